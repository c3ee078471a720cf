/*
 * Drives a pager with one OrderListFragment per order status. The titles list sets the page count,
 * each page's fragment is built from the work status at its position, and getTabView makes the
 * matching tab label. Fragments that have been created are kept through weak references by
 * position, so a live one is reused while the garbage collector can still reclaim it.
 */
package com.common.module.ui.workbench.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.common.module.R;
import com.common.module.bean.order.OrderStatus;
import com.common.module.ui.workbench.OrderListFragment;
import com.common.module.utils.ListUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OrderPageAdapter extends FragmentPagerAdapter {
    private ArrayList<OrderStatus> mTitles;
    /**
     * Indexed by page position; an entry is null for a position never built, or holds a reference
     * whose fragment may have been collected.
     */
    private List<WeakReference<OrderListFragment>> mFragmentList;
    private Context context;

    public OrderPageAdapter(FragmentManager fm, Context context, ArrayList<OrderStatus> mTitles) {
        super(fm);
        this.context = context;
        this.mTitles = mTitles;
        this.mFragmentList = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        if (!ListUtils.isEmpty(mFragmentList) && position < mFragmentList.size()
                && mFragmentList.get(position) != null && mFragmentList.get(position).get() != null) {
            return mFragmentList.get(position).get();
        }
        // Reached when no live fragment is cached for this position, so a fresh one is built from
        // that status's work status.
        OrderListFragment fragment = OrderListFragment.newInstance(mTitles.get(position).getWorkStatus());
        // A new fragment is created and recorded at the requested position.
        while (mFragmentList.size() <= position) {
            mFragmentList.add(null);
        }
        mFragmentList.set(position, new WeakReference<OrderListFragment>(fragment));
        return fragment;
    }


    @Override
    public int getCount() {
        return mTitles.size();
    }
    public TextView getTabView(int position) {
        // Inflated without a parent, so the root's layout attributes in the XML are not applied
        // until the caller attaches the view.
        TextView txtTitle = (TextView) LayoutInflater.from(context).inflate(R.layout.common_tab_item_layout, null);
        txtTitle.setText(mTitles.get(position).getName());
        return txtTitle;
    }
}
