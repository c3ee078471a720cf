/*
 * Hosts four device-warning list fragments in one container and switches between them from four
 * tab labels, with a search icon in the toolbar. initView binds the views and then calls
 * initDefault, which builds the fragments for indexes 0 to 3, adds index 0 and immediately
 * switches to index 1 through setIndexSelected. Each tab tap first resets every tab's look in
 * clearBtnbg; the matching case then swaps the visible fragment and highlights its own tab. mIndex
 * is the shared record of which fragment is showing, so every switch has to go through
 * setIndexSelected to keep it accurate.
 */
package com.common.module.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.common.module.R;
import com.common.module.ui.base.BaseActivity;
import com.common.module.ui.mine.DevicesWarningListFragment;
import com.common.module.utils.UiSkipUtil;

/**
 * 设备预警，四个列表Fragment切换
 */
public class DevicesWarningActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Fragments in the order of the tabs tv_devices_warn_all, tv_devices_warn_health,
     * tv_devices_warn_life and tv_devices_warn_iocard, matching the indexes 0 to 3 that onClick
     * passes to setIndexSelected.
     */
    private Fragment[] mFragments;
    /**
     * Index of the fragment currently shown. It starts at 0, which is the fragment initDefault
     * adds first, so the first hide in setIndexSelected acts on an added fragment.
     */
    private int mIndex;
    private TextView tv_devices_warn_all;
    private TextView tv_devices_warn_health;
    private TextView tv_devices_warn_life;
    private TextView tv_devices_warn_iocard;
    private FrameLayout rl_content;
    private ImageView iv_right_option;
    DevicesWarningListFragment devicesWarningListFragment;
    DevicesWarningListFragment devicesWarningListFragment2;
    DevicesWarningListFragment devicesWarningListFragment3;
    DevicesWarningListFragment devicesWarningListFragment4;

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
    }

    @Override
    protected void initView(Bundle bundle) {
        setCenterTitle(getString(R.string.devices_warning_title));
        setBackArrowVisable(View.VISIBLE);

        iv_right_option = getView(R.id.iv_right_option);
        iv_right_option.setVisibility(View.VISIBLE);
        iv_right_option.setImageResource(R.mipmap.search_icon);
        iv_right_option.setOnClickListener(this);
        tv_devices_warn_all = getView(R.id.tv_devices_warn_all);
        tv_devices_warn_all.setOnClickListener(this);
        tv_devices_warn_health = getView(R.id.tv_devices_warn_health);
        tv_devices_warn_health.setOnClickListener(this);
        tv_devices_warn_life = getView(R.id.tv_devices_warn_life);
        tv_devices_warn_life.setOnClickListener(this);
        tv_devices_warn_iocard = getView(R.id.tv_devices_warn_iocard);
        tv_devices_warn_iocard.setOnClickListener(this);
        // This field holds the root_layout view, while the fragments are placed in the
        // R.id.rl_content container.
        rl_content = getView(R.id.root_layout);
        initDefault();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_devices_warning;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // A tab tap resets all four tabs to the unselected colours before the matching case
        // highlights one.
        if (v.getId() != R.id.iv_right_option) {
            clearBtnbg();
        }
        switch (v.getId()) {
            // The search screen receives the name of this screen under the DATA key.
            case R.id.iv_right_option://搜索
                Bundle bundle = new Bundle();
                bundle.putString("DATA", "DevicesWarningActivity");
                UiSkipUtil.gotoSearch(mContext, bundle);
                break;
            case R.id.tv_devices_warn_all:
                // setIndexSelected does nothing for the tab already showing, but the styling below
                // is still reapplied after clearBtnbg.
                setIndexSelected(0);
                tv_devices_warn_all.setTextColor(getResources().getColor(R.color.color_ffffff));
                tv_devices_warn_all.setBackgroundResource(R.drawable.search_result_tab_select_bg);
                break;
            case R.id.tv_devices_warn_health:
                setIndexSelected(1);
                tv_devices_warn_health.setTextColor(getResources().getColor(R.color.color_ffffff));
                tv_devices_warn_health.setBackgroundResource(R.drawable.search_result_tab_select_bg);
                break;
            case R.id.tv_devices_warn_life:
                setIndexSelected(2);
                tv_devices_warn_life.setTextColor(getResources().getColor(R.color.color_ffffff));
                tv_devices_warn_life.setBackgroundResource(R.drawable.search_result_tab_select_bg);
                break;
            case R.id.tv_devices_warn_iocard:
                setIndexSelected(3);
                tv_devices_warn_iocard.setTextColor(getResources().getColor(R.color.color_ffffff));
                tv_devices_warn_iocard.setBackgroundResource(R.drawable.search_result_tab_select_bg);
                break;

        }

    }

    /**
     * Puts all four tabs back to the unselected text colour and background colour, so that after
     * onClick only the tapped tab carries the selected drawable.
     */
    private void clearBtnbg() {
        tv_devices_warn_all.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        tv_devices_warn_all.setBackgroundColor(getResources().getColor(R.color.color_00000000));
        tv_devices_warn_health.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        tv_devices_warn_health.setBackgroundColor(getResources().getColor(R.color.color_00000000));
        tv_devices_warn_life.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        tv_devices_warn_life.setBackgroundColor(getResources().getColor(R.color.color_00000000));
        tv_devices_warn_iocard.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        tv_devices_warn_iocard.setBackgroundColor(getResources().getColor(R.color.color_00000000));
    }


    /**
     * Order matters: mFragments must be filled before setIndexSelected indexes into it, and
     * fragment 0 is added first so the later hide of mFragments[0] has something to act on. E.g.
     * with mIndex 0, setIndexSelected(1) hides fragment 0 and adds fragment 1, so the screen opens
     * on index 1 while index 0 stays added but hidden.
     */
    private void initDefault() {
         devicesWarningListFragment = DevicesWarningListFragment.newInstance(0);
         devicesWarningListFragment2 = DevicesWarningListFragment.newInstance(1);
         devicesWarningListFragment3 = DevicesWarningListFragment.newInstance(2);
         devicesWarningListFragment4 = DevicesWarningListFragment.newInstance(3);

        mFragments = new Fragment[]{devicesWarningListFragment, devicesWarningListFragment2, devicesWarningListFragment3, devicesWarningListFragment4};
        beginTransactionWithoutRestored(R.id.rl_content).add(R.id.rl_content, devicesWarningListFragment).commit();
        setIndexSelected(1);
    }


    /**
     * Hides the fragment at mIndex and shows the one at index in a single transaction. A fragment
     * is added to rl_content only the first time it is shown; later switches just show it again,
     * so each list keeps its state. Passing the current index does nothing. index must be 0 to 3,
     * or the array access throws.
     */
    private void setIndexSelected(int index) {

        if (mIndex == index) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hide  fragment
        ft.hide(mFragments[mIndex]);
        // 判断是否添加
        if (!mFragments[index].isAdded()) {
            ft.add(R.id.rl_content, mFragments[index]).show(mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }
        ft.commit();
        // mIndex changes only after the commit is queued, so the next call hides the fragment
        // shown here.
        mIndex = index;
    }

}
