/*
 * Horizontal bar of four BottomTabItemView tabs inflated from a layout, keeping one selected
 * position and reporting it to an optional listener. Clicks pass a time-based filter, map the
 * clicked view's id to a position from 0 to 3, and go through setSelect, which highlights the
 * matching tab and notifies the listener. A thin gradient strip is painted along the top edge
 * before the children.
 */
package com.common.module.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.common.module.R;

public class BottomTabLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Minimum gap in milliseconds between accepted tab clicks; see isValidClick.
     */
    private static final long CLICK_TAB_MAX_INTERVAL = 200;


    public interface OnTabClickListener {

        /**
         * tab 切换点击
         * @param position tab index
         */
        void onTabClick(int position);
    }

    private GradientDrawable mGradientDrawable;
    private BottomTabItemView mTab1;
    private BottomTabItemView mTab2;
    private BottomTabItemView mTab3;
    private BottomTabItemView mTab4;

    /**
     * Selected tab index, 0 to 3; starts at the first tab.
     */
    private int mCurrentPosition = 0;

    /**
     * Wall-clock time of the last accepted click. It is 0 before any click, so the first click
     * passes.
     */
    private long mLastClickTime;

    private OnTabClickListener mOnTabClickListener;

    public BottomTabLayout(Context context) {
        this(context, null);
    }

    public BottomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public BottomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.bottom_tab_layout, this);

        setOrientation(HORIZONTAL);

        mTab1 = findViewById(R.id.bottom_item_1);
        mTab2 = findViewById(R.id.bottom_item_2);
        mTab3 = findViewById(R.id.bottom_item_3);
        mTab4 = findViewById(R.id.bottom_item_4);

        mTab1.setOnClickListener(this);
        mTab2.setOnClickListener(this);
        mTab3.setOnClickListener(this);
        mTab4.setOnClickListener(this);

        // Runs before any listener can be set, so this initial selection highlights the first tab
        // without a callback.
        setSelect(mCurrentPosition);

        // Three-stop gradient drawn bottom to top; its bounds are set on every draw.
        mGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0xffff0000, 0xff3e7492, 0xffa6c0cd});
        mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
    }

    /**
     * Takes a View visibility constant and applies it to the second tab only.
     */
    public void setDeviceTabVisibility(int gone) {
        mTab2.setVisibility(gone);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The strip is 8 px tall and starts at this view's top edge. It is drawn before super so
        // the tabs paint over it.
        mGradientDrawable.setBounds(0, 0, getWidth(), 8);
        canvas.save();
        mGradientDrawable.draw(canvas);
        canvas.restore();

        super.dispatchDraw(canvas);
    }

    @Override
    public void onClick(View v) {
        // 点击速度过快，不进行响应
        if(!isValidClick()){
            return;
        }
        // Ids other than the four tabs leave mCurrentPosition unchanged, so setSelect re-applies
        // the current tab.
        switch (v.getId()){
            case R.id.bottom_item_1:
                mCurrentPosition = 0;
                break;
            case R.id.bottom_item_2:
                mCurrentPosition = 1;
                break;
            case R.id.bottom_item_3:
                mCurrentPosition = 2;
                break;
            case R.id.bottom_item_4:
                mCurrentPosition = 3;
            default:
                break;
        }
        // Called even when the same tab is clicked again, so the listener also fires on repeated
        // clicks.
        setSelect(mCurrentPosition);
    }

    /**
     * A tab is selected only when its index matches. A value outside 0 to 3 leaves all four tabs
     * unselected but is still stored and sent to the listener.
     */
    public void setSelect(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
        mTab1.setSelect(mCurrentPosition == 0);
        mTab2.setSelect(mCurrentPosition == 1);
        mTab3.setSelect(mCurrentPosition == 2);
        mTab4.setSelect(mCurrentPosition == 3);

        if(mOnTabClickListener != null){
            mOnTabClickListener.onTabClick(mCurrentPosition);
        }
    }

    /**
     * 判断是否有效的点击事件
     */
    private boolean isValidClick(){
        // With clicks at 1000 ms and 1150 ms, the second gives 150, which is not over 200, so it
        // is ignored. The stored time changes only on accepted clicks, so a third click at 1250 ms
        // is accepted (250 > 200).
        long now = System.currentTimeMillis();
        if(now - mLastClickTime > CLICK_TAB_MAX_INTERVAL){
            mLastClickTime = now;
            return true;
        }else {
            return false;
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.mOnTabClickListener = listener;
    }

    /**
     * Fills tabs from the first in array order. Arrays of one to four entries set that many
     * labels, while null, empty or longer arrays change nothing.
     */
    public void initText(String[] str) {
        if(str == null || str.length == 0){
            return;
        }

        int length = str.length;
        switch (length){
            case 4:
                mTab1.setText(str[0]);
                mTab2.setText(str[1]);
                mTab3.setText(str[2]);
                mTab4.setText(str[3]);
                break;
            case 3:
                mTab1.setText(str[0]);
                mTab2.setText(str[1]);
                mTab3.setText(str[2]);
                break;
            case 2:
                mTab1.setText(str[0]);
                mTab2.setText(str[1]);
                break;
            case 1:
                mTab1.setText(str[0]);
            default:
                break;
        }
    }

    /**
     * Parcelable state holding a tab position after the superclass state; writeToParcel and the
     * Parcel constructor must keep the same order.
     */
    private static class SavedState extends BaseSavedState{
        public int position;

        private SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }

        private SavedState(Parcel source){
            super(source);
            position = source.readInt();
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
