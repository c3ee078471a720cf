/*
 * Shows one option level in a Dialog below the caller's layout, whereas Android-PickerView offers
 * up to three linked levels and, unless dialog mode is chosen, draws inside the activity's decor
 * view instead of a Dialog.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;
import com.pl.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Working replacement of Android-PickerView's OptionsPickerView, written for this app's calls: a
 * one-level option picker in a Dialog. The caller's custom layout sits on top and an option wheel
 * below it; returnData reports the wheel's index to the OnOptionsSelectListener.
 */
public class OptionsPickerView<T> {

    private final OnOptionsSelectListener listener;
    private final Dialog dialog;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final WheelView wheel;
    private int selectedOption;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes,
                             CustomListener customListener, int bgColor, int textColorCenter,
                             int dividerColor, int contentTextSize, boolean outSideCancelable) {
        this.listener = listener;
        rootView = new FrameLayout(context);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setClickable(true);
        if (bgColor != 0) {
            contentContainer.setBackgroundColor(bgColor);
        }
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (layoutRes != 0) {
            View customView = LayoutInflater.from(context).inflate(layoutRes, contentContainer, false);
            contentContainer.addView(customView);
            if (customListener != null) {
                customListener.customLayout(customView);
            }
        }
        wheel = new WheelView(context);
        if (textColorCenter != 0) {
            wheel.setTextColor(textColorCenter);
        }
        if (dividerColor != 0) {
            wheel.setDividerColor(dividerColor);
        }
        if (contentTextSize > 0) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize,
                    context.getResources().getDisplayMetrics()));
        }
        contentContainer.addView(wheel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Made in every case, so getDialog never returns null here; in Android-PickerView it is
        // null outside dialog mode.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Sets the options; each shows getPickerViewText() when it is an IPickerViewData, else its
     * toString().
     */
    public void setPicker(List<T> options) {
        ArrayList<String> labels = new ArrayList<>();
        if (options != null) {
            for (T option : options) {
                labels.add(option instanceof IPickerViewData
                        ? ((IPickerViewData) option).getPickerViewText() : String.valueOf(option));
            }
        }
        wheel.setData(labels);
        wheel.setDefault(selectedOption);
    }

    public void setSelectOptions(int option1) {
        selectedOption = option1;
        wheel.setDefault(option1);
    }

    /**
     * Reports the wheel's current index to the OnOptionsSelectListener.
     */
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(wheel.getSelected(), 0, 0, rootView);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * The panel holding the custom layout and the wheel; its parent is a FrameLayout.
     */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
