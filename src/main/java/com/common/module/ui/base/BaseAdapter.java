/*
 * Holds the data list for a RecyclerView and derives the row count from it. getItem returns null
 * for any position out of range. The click listeners are only stored here; subclasses call them
 * from onBindViewHolder. The default holder wraps a plain empty View, so subclasses that need real
 * rows override onCreateViewHolder.
 */
package com.common.module.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * @desc BaseAdapter
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.WrapperHolder> {
    protected Context mContext;
    protected List<T> mDataList;
    protected LayoutInflater mInflater;

    protected OnItemClickListener<T> mOnItemClickListener;
    protected OnLongItemClickListener<T> mOnLongItemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T data, int position);
    }

    public interface OnLongItemClickListener<T> {
        void onLongItemClick(View view, T data, int position);
    }

    public BaseAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setDataList(List<T> mDataList) {
        // Keeps the given list itself rather than a copy, then redraws every row. Passing null is
        // allowed and gives 0 rows.
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return this.mDataList;
    }

    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The item view is a bare View with no layout or size.
        WrapperHolder<T> viewHolder = new WrapperHolder<>(new View(mContext));
        return viewHolder;
    }

    @Override
    public abstract void onBindViewHolder(WrapperHolder wholder, int i);

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows.
        return this.mDataList == null ? 0 : this.mDataList.size();
    }

    protected T getItem(int position) {
        // For an out-of-range position it returns null instead of throwing: position 5 with 3
        // items gives null, and so does position -1.
        if (mDataList != null && position >= 0 && position < mDataList.size()) {
            return mDataList.get(position);
        } else {
            return null;
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> clickListener) {
        this.mOnItemClickListener = clickListener;
    }

    public void setOnLongItemClickListener(OnLongItemClickListener<T> clickListener) {
        this.mOnLongItemClickListener = clickListener;
    }

    public static class WrapperHolder<T> extends RecyclerView.ViewHolder {
        public WrapperHolder(View itemView) {
            super(itemView);
        }

        /**
         * Default does nothing; subclasses override it to fill their views.
         */
        public void bindData(T data) {
        }
    }

}
