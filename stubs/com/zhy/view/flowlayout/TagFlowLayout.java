package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Working replacement of the flowlayout library's TagFlowLayout, written for this app's calls: a
 * FlowLayout whose children come from a TagAdapter and are rebuilt by onChanged.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter tagAdapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        onChanged();
    }

    /**
     * Drops the tag views and makes them again from the adapter's current list.
     */
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        if (tagAdapter == null) {
            return;
        }
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            addView(tagAdapter.getView(this, i, tagAdapter.getItem(i)));
        }
    }
}
