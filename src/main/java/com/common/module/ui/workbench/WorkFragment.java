/*
 * Shows work orders in a ViewPager with one tab per order status, built from a start position and
 * a status list passed as arguments. initView puts an "all" entry at the front, gives the known
 * status codes their labels and creates the page adapter. When the fragment becomes visible, the
 * adapter is attached, one custom TextView per tab is kept in mTabViewList, and the tab at
 * postition is selected and scrolled into view. onPageSelected then uses mTabViewList to paint the
 * selected tab white and the others grey.
 */
package com.common.module.ui.workbench;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.common.module.R;
import com.common.module.bean.order.OrderStatus;
import com.common.module.ui.base.BaseFragment;
import com.common.module.ui.workbench.adapter.WorkPageAdapter;
import com.common.module.utils.ListUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 按工单状态分页的工单列表
 */
public class WorkFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private List<TextView> mTabViewList;
    private WorkPageAdapter mWorkPageAdapter;
    private ArrayList<OrderStatus> orderStatusList;

    /**
     * Index of the tab to select when the fragment is shown; an index outside the tab range leaves
     * selection alone and only paints tab 0.
     */
    private int postition = 0;


    public static WorkFragment newInstance(int postition, ArrayList<OrderStatus> orderStatusList) {
        Bundle bundle = new Bundle();
        bundle.putInt("DATA", postition);
        bundle.putParcelableArrayList("DATA2", orderStatusList);
        WorkFragment workFragment = new WorkFragment();
        workFragment.setArguments(bundle);
        return workFragment;
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (null != bundle) {
            // initView reads orderStatusList without a null check, so callers must supply a list
            // under "DATA2".
            postition = bundle.getInt("DATA");
            orderStatusList = bundle.getParcelableArrayList("DATA2");
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(View mRootView, Bundle savedInstanceState) {
        mTabLayout = getView(R.id.tab_layout);
        mViewPager = getView(R.id.view_pager);
        // Inserts "全部" with status -1 at index 0 of the list received as an argument, unless a
        // recreated fragment got the same list back with it already there. Every tab index is
        // therefore one past the position of its status in the incoming list.
        if (orderStatusList.isEmpty() || orderStatusList.get(0).getWorkStatus() != -1) {
            orderStatusList.add(0, new OrderStatus(-1, "全部"));
        }

        // Codes 0 through 7 get fixed labels; any other code, including the -1 "全部" entry, keeps
        // the name it already has.
        for (int i = 0; i < orderStatusList.size(); i++) {
            switch (orderStatusList.get(i).getWorkStatus()) {
                case 0:
                    orderStatusList.get(i).setName("待分配");
                    break;
                case 1:
                    orderStatusList.get(i).setName("待派单");
                    break;
                case 2:
                    orderStatusList.get(i).setName("已派单");
                    break;
                case 3:
                    orderStatusList.get(i).setName("执行中");
                    break;
                case 4:
                    orderStatusList.get(i).setName("已完工");
                    break;
                case 5:
                    orderStatusList.get(i).setName("已审核");
                    break;
                case 6:
                    orderStatusList.get(i).setName("已完成");
                    break;
                case 7:
                    orderStatusList.get(i).setName("已取消");
                    break;
            }


            mTabViewList = new ArrayList<>();

            // The adapter gets the same list, with the "全部" entry, so page and tab indices match
            // positions in orderStatusList.
            mWorkPageAdapter = new WorkPageAdapter(getChildFragmentManager(), mContext, orderStatusList);
            mViewPager.addOnPageChangeListener(this);
            //默认第一个选中
            if (!ListUtils.isEmpty(mTabViewList)) {
                mTabViewList.get(0).setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            }
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Adapter and tabs are set up each time the fragment becomes visible, and mTabViewList
            // is cleared first so it holds exactly one view per tab that exists.
            mViewPager.setAdapter(mWorkPageAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
            mTabViewList.clear();

            for (int i = 0; i < orderStatusList.size(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    TextView customView = mWorkPageAdapter.getTabView(i);
                    mTabViewList.add(customView);
                    tab.setCustomView(customView);
                }
            }
        }
        // Runs on hide as well as show. For example, a header tap on status item 2 arrives as 3
        // and selects the fourth tab, and the offset scroll brings it into view.
        if (postition >= 0 && postition < orderStatusList.size()) {
            mTabLayout.getTabAt(postition).select();
            tabSmoothScrollTo(postition);
            // Tab 0 is painted directly here instead of being left to onPageSelected.
            if (postition == 0) {
                if (!ListUtils.isEmpty(mTabViewList)) {
                    mTabViewList.get(0).setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                }
            }
        } else {
            if (!ListUtils.isEmpty(mTabViewList)) {
                mTabViewList.get(0).setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            }
        }
    }




    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside the kept tab views are ignored; otherwise only the matching index is
        // painted white and every other tab grey.
        int mSize = mTabViewList.size();
        if (position >= 0 && position <= (mSize - 1)) {
            for (int i = 0; i < mSize; i++) {
                TextView textView = mTabViewList.get(i);
                Context mContext = this.mContext;
                textView.setTextColor(i == position ? ContextCompat.getColor(mContext, R.color.color_ffffff) :
                        ContextCompat.getColor(mContext, R.color.color_9BA1B5));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 滚动Tab标签到指定位置，使其全部显示
     *
     * @param index tab标签的索引
     */
    private void tabSmoothScrollTo(final int index) {
        // Selects the tab, then posts the scroll so it runs later from the view's message queue
        // with the width computed now.
        if (mTabLayout.getTabAt(index) != null) {
            mTabLayout.getTabAt(index).select();
        }
        final int scrollX = getTablayoutOffsetWidth(index);
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                mTabLayout.smoothScrollTo(scrollX, 0);
            }
        });
    }

    /**
     * 获取tablayout的偏移量
     *
     * @param index tab标签的索引，计算其之前所有标签的宽度
     */
    private int getTablayoutOffsetWidth(int index) {
        // Sums the unconstrained measured widths of the tab views before index: widths 80 and 100
        // with index 2 give 180, and index 0 gives 0. index must not exceed the size of
        // mTabViewList.
        int left;
        int w = 0;
        for (int i = 0; i < index; i++) {
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mTabViewList.get(i).measure(makeMeasureSpec, makeMeasureSpec);
            w += mTabViewList.get(i).getMeasuredWidth();
        }
        left = w;
        return left;
    }



}
