package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Working replacement of the flowlayout library's TagAdapter, written for this app's calls: it
 * holds the caller's list (by reference) and makes one tag view per entry.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
