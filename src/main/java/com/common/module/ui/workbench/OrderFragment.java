/*
 * Shows work orders as ViewPager pages with one tab per order status, led by an extra all-orders
 * tab. newInstance puts the start tab index and the status list into the arguments; initBundleData
 * reads them, and initView adds the leading entry, names each status and builds the page adapter.
 * onFragmentVisibleChange attaches that adapter, installs a custom text view on each tab and
 * selects the start tab. The views gathered in mTabViewList are shared state: onPageSelected
 * recolours them and the scroll helpers measure them, so a visible change must fill them before
 * either does useful work.
 */
package com.common.module.ui.workbench;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.common.module.R;
import com.common.module.bean.order.OrderStatus;
import com.common.module.ui.base.BaseFragment;
import com.common.module.ui.workbench.adapter.OrderPageAdapter;
import com.common.module.utils.ListUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/*
 * 工单
 */
public class OrderFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private OrderPageAdapter mOrderPageAdapter;
    /**
     * Index i holds the custom view of tab i; it is cleared and refilled on each visible change
     * and is empty before the first one.
     */
    private List<TextView> mTabViewList;
    /**
     * Tab to select when shown, read from DATA; stays 0 when the key is absent and is checked
     * against the list size before use.
     */
    private int postition = 0;
    /**
     * Read from DATA2; initView inserts into it and renames its entries in place.
     */
    private ArrayList<OrderStatus> orderStatusList;

    /**
     * position counts tabs after the all entry is inserted, so 0 means the all tab and 1 the first
     * status passed in.
     */
    public static OrderFragment newInstance(int position, ArrayList<OrderStatus> orderStatusArrayList) {
        Bundle bundle = new Bundle();
        bundle.putInt("DATA", position);
        bundle.putParcelableArrayList("DATA2", orderStatusArrayList);
        OrderFragment orderFragment = new OrderFragment();
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        // postition stays 0 if DATA is absent; initView expects orderStatusList to be set by this
        // point.
        super.initBundleData(bundle);
        if (bundle != null) {
            postition = bundle.getInt("DATA");
            orderStatusList = bundle.getParcelableArrayList("DATA2");
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTabLayout = getView(R.id.tab_layout);
        mViewPager = getView(R.id.view_pager);
        // Mutates the list from the arguments: "全部" with workStatus -1 is inserted at index 0,
        // unless it is already there, and every other status shifts by one.
        if (orderStatusList.isEmpty() || orderStatusList.get(0).getWorkStatus() != -1) {
            orderStatusList.add(0, new OrderStatus(-1, "全部"));
        }
        // Statuses 0 to 7 get fixed names; any other value, including the inserted -1, keeps the
        // name it already had. Example: a list of statuses 3 and 0 becomes -1 全部, 3 执行中, 0 待分配,
        // giving three tabs in that order.
        for (int i = 0; i < orderStatusList.size(); i++) {
            switch (orderStatusList.get(i).getWorkStatus()) {
                case 0: //待分配
                    orderStatusList.get(i).setName("待分配");
                    break;
                case 1:  //待派单
                    orderStatusList.get(i).setName("待派单");
                    break;
                case 2:  //已派单
                    orderStatusList.get(i).setName("已派单");
                    break;
                case 3:  //执行中
                    orderStatusList.get(i).setName("执行中");
                    break;
                case 4: //已完工
                    orderStatusList.get(i).setName("已完工");
                    break;
                case 5: //已审核
                    orderStatusList.get(i).setName("已审核");
                    break;
                case 6: //已完成
                    orderStatusList.get(i).setName("已完成");
                    break;
                case 7: //已取消
                    orderStatusList.get(i).setName("已取消");
                    break;
            }
            // The tab text views are collected later, in onFragmentVisibleChange, which clears and
            // refills this list.
            mTabViewList = new ArrayList<TextView>();
            // Built on the child fragment manager, so the order pages are nested under this
            // fragment.
            mOrderPageAdapter = new OrderPageAdapter(getChildFragmentManager(), mContext, orderStatusList);
            // Lets onPageSelected recolour the tab texts on every swipe or tab tap.
            mViewPager.addOnPageChangeListener(this);
            if (!ListUtils.isEmpty(mTabViewList)) {
                mTabViewList.get(0).setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            }
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // The adapter is attached here rather than in initView, so it is attached again each
            // time the fragment becomes visible, and setupWithViewPager rebuilds the tabs from the
            // adapter each time.
            mViewPager.setAdapter(mOrderPageAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
            mTabViewList.clear();
            // Only tabs that exist get a view, so indexes in mTabViewList match tab indexes only
            // while every tab is present.
            for (int i = 0; i < orderStatusList.size(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    TextView textView = mOrderPageAdapter.getTabView(i);
                    mTabViewList.add(textView);
                    tab.setCustomView(textView);
                }
            }
        }

        // Runs on both visible and hidden changes. Example: with three tabs, postition 2 selects
        // the third tab and scrolls to it, while postition 5 takes the else branch and only
        // whitens the first tab's text.
        if (postition >= 0 && postition < orderStatusList.size()) {
            mTabLayout.getTabAt(postition).select();
            tabSmoothScrollTo(postition);
            // The first tab is already selected after setup, so selecting it again may raise no
            // page change; its colour is therefore set here directly.
            if (postition == 0 && !ListUtils.isEmpty(mTabViewList)) {
                mTabViewList.get(0).setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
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
        // Positions with no collected view are ignored, which covers the case where no tab views
        // exist yet and size is 0.
        int size = mTabViewList.size();
        if (position < 0 || position > size - 1) {
            return;
        }
        for (int i = 0; i < size; i++) {
            TextView textView = mTabViewList.get(i);
            // Only the selected tab is white; every other tab gets the grey colour.
            textView.setTextColor(i == position ? ContextCompat.getColor(mContext, R.color.color_ffffff) : ContextCompat.getColor(mContext, R.color.color_9BA1B5));

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void tabSmoothScrollTo(final int position) {
        // A missing tab is skipped for selection, but its offset is still computed and scrolled
        // to.
        if (mTabLayout.getTabAt(position) != null) mTabLayout.getTabAt(position).select();
        final int tabWidth = getTablayoutOffsetWidth(position);
        // Posted so the scroll runs after the pending layout pass, when the tab strip can move to
        // the measured offset.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                mTabLayout.smoothScrollTo(tabWidth, 0);
            }
        });
    }

    private int getTablayoutOffsetWidth(int position) {
        int tabLayoutOffsetWidth = 0; //目标tab之前所有tab的总宽度
        // Needs at least position views in mTabViewList. Example: views measuring 120 and 90 give
        // 210 for position 2, where the third tab's text starts if tabs add no space around their
        // views.
        for (int i = 0; i < position; i++) {
            // UNSPECIFIED measures each text view at its natural width, whatever the tab strip
            // allows; any padding a tab adds around its custom view is not counted.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED); //这个是没有限制的
            mTabViewList.get(i).measure(widthMeasureSpec, widthMeasureSpec);
            tabLayoutOffsetWidth = tabLayoutOffsetWidth + mTabViewList.get(i).getMeasuredWidth();
        }
        return tabLayoutOffsetWidth;
    }

}
