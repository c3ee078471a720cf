package com.common.module.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that measures every item, so a wrap_content RecyclerView nested in a
 * scrolling parent (with nested scrolling off) takes the full size of its content.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        boolean vertical = getOrientation() == VERTICAL;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            // Each item is measured unbounded along the list and within the parent across it. A row
            // shown already is measured in place (a fixed header view can have only one holder);
            // any other is handed back to the recycler for the layout pass.
            View shown = findViewByPosition(i);
            View child = shown != null ? shown : recycler.getViewForPosition(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            child.measure(
                    ViewGroup.getChildMeasureSpec(vertical ? widthSpec : unspecified, paddingH, lp.width),
                    ViewGroup.getChildMeasureSpec(vertical ? unspecified : heightSpec, paddingV, lp.height));
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (shown == null) {
                recycler.recycleView(child);
            }
            if (vertical) {
                width = Math.max(width, childWidth);
                height += childHeight;
            } else {
                width += childWidth;
                height = Math.max(height, childHeight);
            }
        }
        setMeasuredDimension(View.resolveSize(width + paddingH, widthSpec), View.resolveSize(height + paddingV, heightSpec));
    }
}
