package com.pl.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Working replacement of the wheelview library's WheelView, written for this app's calls: a
 * scrolling picker of strings built on the platform NumberPicker. It reports each value passed
 * while scrolling through selecting and the value it comes to rest on through endSelect.
 */
public class WheelView extends NumberPicker {

    private final List<String> data = new ArrayList<>();
    private OnSelectListener onSelectListener;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private int lastEndSelect = -1;
    private Paint dividerPaint;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onSelectListener != null) {
                    onSelectListener.selecting(newVal, getSelectedText());
                }
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    notifyEndSelect();
                }
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int state) {
                scrollState = state;
                if (state == SCROLL_STATE_IDLE && getValue() != lastEndSelect) {
                    notifyEndSelect();
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    /**
     * Replaces the entries; the first one becomes selected.
     */
    public void setData(ArrayList<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, data.size() - 1));
        setDisplayedValues(data.isEmpty() ? new String[]{""} : data.toArray(new String[0]));
        setWrapSelectorWheel(false);
        setValue(0);
        lastEndSelect = 0;
    }

    /**
     * Moves the wheel to the given index without reporting it to the listener.
     */
    public void setDefault(int index) {
        if (index >= 0 && index < data.size()) {
            setValue(index);
            lastEndSelect = index;
        }
    }

    public int getSelected() {
        return data.isEmpty() ? -1 : getValue();
    }

    public String getSelectedText() {
        return data.isEmpty() ? "" : data.get(getValue());
    }

    /**
     * Draws the two lines around the selected row in this colour instead of the theme's divider.
     */
    public void setDividerColor(int color) {
        dividerPaint = new Paint();
        dividerPaint.setColor(color);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        setSelectionDividerHeight(0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dividerPaint != null) {
            float top = getHeight() / 3f;
            float bottom = getHeight() * 2 / 3f;
            canvas.drawLine(0, top, getWidth(), top, dividerPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
        }
    }

    private void notifyEndSelect() {
        lastEndSelect = getValue();
        if (onSelectListener != null && !data.isEmpty()) {
            onSelectListener.endSelect(lastEndSelect, getSelectedText());
        }
    }

    public interface OnSelectListener {
        /**
         * The wheel came to rest on this entry.
         */
        void endSelect(int id, String text);

        /**
         * The wheel is passing this entry while it scrolls.
         */
        void selecting(int id, String text);
    }
}
