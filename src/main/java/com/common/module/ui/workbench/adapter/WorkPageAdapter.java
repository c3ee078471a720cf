/*
 * Supplies one work list fragment per order status to a pager, plus a tab label for each page.
 * Fragments are kept through weak references indexed by page position. A page asked for again
 * reuses its fragment while that fragment is still alive, and otherwise gets a new one built from
 * that status's work status. The page count and the tab texts both come from the titles list given
 * at construction.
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
import com.common.module.ui.workbench.WorkListFragment;
import com.common.module.utils.ListUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WorkPageAdapter extends FragmentPagerAdapter {


    private ArrayList<OrderStatus> mTitles;
    private Context context;
    /**
     * An entry may be null or hold a cleared reference; in both cases getItem builds a new
     * fragment.
     */
    private List<WeakReference<WorkListFragment>> mFragmentList;

    public WorkPageAdapter(FragmentManager fm, Context context, ArrayList<OrderStatus> titles) {
        super(fm);
        this.context = context;
        mTitles = titles;
        mFragmentList = new ArrayList<>();
    }


    @Override
    public Fragment getItem(int position) {
        if (!ListUtils.isEmpty(mFragmentList)) {
            if (position < mFragmentList.size() && mFragmentList.get(position) != null) {
                WorkListFragment cached = mFragmentList.get(position).get();
                if (cached != null) {
                    return cached;
                }
            }
        }
        WorkListFragment workListFragment = WorkListFragment.newInstance(mTitles.get(position).getWorkStatus());
        // Each new fragment is stored at its page position, so the list holds at most one entry per page.
        while (mFragmentList.size() <= position) {
            mFragmentList.add(null);
        }
        mFragmentList.set(position, new WeakReference<>(workListFragment));
        return workListFragment;
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    public TextView getTabView(int position) {
        // Inflated without a parent and cast to TextView, so the root of this layout must be a
        // TextView.
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.common_tab_item_layout, null);
        item.setText(mTitles.get(position).getName());
        return item;
    }

}
