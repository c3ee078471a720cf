/*
 * Supplies the main pager's pages: positions 0 to 3 each map to one fragment class. Each fragment
 * is created once and cached in a sparse array keyed by position, so repeated getItem calls return
 * the same instance.
 */
package com.common.module.ui.main.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.common.module.ui.base.BaseFragment;
import com.common.module.ui.devices.DevicesHomeFragment;
import com.common.module.ui.find.FindFragment;
import com.common.module.ui.mine.MineFragment;
import com.common.module.ui.workbench.WorkBenchFragment;

/**
 * 首页页面适配器
 */
public class MainAdapter extends FragmentPagerAdapter {

    private final String[] mTabArray;
    private SparseArray<BaseFragment> mFragments;


    public MainAdapter(FragmentManager fm, String[] tabArray) {
        super(fm);
        mTabArray = tabArray;
        mFragments = new SparseArray<>(mTabArray.length);
    }

    @Override
    public Fragment getItem(int position) {
        // A cached fragment is returned without creating a new one.
        BaseFragment fragment = mFragments.get(position);
        if (fragment != null) {
            return fragment;
        }
        switch (position) {
            case 0:
                fragment = WorkBenchFragment.newInstance("工作台");
                break;
            case 1:
                fragment = DevicesHomeFragment.newInstance("设备");
                break;
            case 2:
                fragment = FindFragment.newInstance("发现");
                break;
            case 3:
                fragment = MineFragment.newInstance("我的");
                break;

        }
        mFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the tab label array passed in, not the number of switch cases.
        return mTabArray.length;
    }
}
