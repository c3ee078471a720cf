/*
 * Shows a three-page guide in a ViewPager above a row of indicator dots, one dot per page. The
 * selected dot is 9 dp and uses the select drawable; the others are 7 dp with the unselect
 * drawable. Both buttons call gotoMainHome and close the screen.
 */
package com.common.module.ui.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.common.module.R;
import com.common.module.ui.base.BaseActivity;
import com.common.module.ui.base.adapter.WelcomeAdapter;
import com.common.module.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private Button mBtnLogin;

    private Button mBtnRegister;

    private ViewPager mViewPager;

    private LinearLayout mIndicator;

    private int mSelectPointSize;

    private int mUnSelectPointSize;


    @Override
    protected void initView(Bundle savedInstanceState) {
        mViewPager = findViewById(R.id.view_pager);
        mIndicator = findViewById(R.id.indicator);
        mBtnLogin  = findViewById(R.id.btn_login);
        mBtnRegister = findViewById(R.id.btn_register);
        mBtnLogin.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
        // Page order follows this list, and the dot loop below takes its count from the same list,
        // so adding a layout adds a dot.
        List<Integer> guideLayoutList = new ArrayList<>();
        guideLayoutList.add(R.layout.welcome_layout_1);
        guideLayoutList.add(R.layout.welcome_layout_2);
        guideLayoutList.add(R.layout.welcome_layout_3);
        WelcomeAdapter mAdapter = new WelcomeAdapter(this, guideLayoutList);
        mViewPager.setAdapter(mAdapter);
        // Both dot sizes are converted to pixels once here and reused on every page change.
        mSelectPointSize = ScreenUtils.dpToPxInt(this, 9);
        mUnSelectPointSize = ScreenUtils.dpToPxInt(this, 7);
        int count = guideLayoutList.size();
        for (int i = 0; i < count; i++) {
            // Inflating without attaching and then calling addView gives each dot
            // LinearLayout.LayoutParams, which setIndicator casts to.
            View point = LayoutInflater.from(this).inflate(R.layout.welcome_page_indicator, mIndicator, false);
            mIndicator.addView(point);
        }
        // The first page is marked by hand, since onPageSelected does not fire for the page shown
        // at start.
        setIndicator(0);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                gotoMainHome();
                break;
            case R.id.btn_register:
                gotoMainHome();
                break;
            default:
                break;
        }
        // Every click finishes the screen, whichever branch ran.
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Resizes and restyles every dot: with three dots and select 1, dots 0 and 2 become 7 dp
     * unselected and dot 1 becomes 9 dp selected. Calling setLayoutParams makes the new size take
     * effect on the next layout.
     */
    private void setIndicator(int select) {
        int childCount = mIndicator.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View point = mIndicator.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) point.getLayoutParams();
            if (select == i) {
                layoutParams.width = layoutParams.height = mSelectPointSize;
            } else {
                layoutParams.width = layoutParams.height = mUnSelectPointSize;
            }
            point.setLayoutParams(layoutParams);
            point.setBackgroundResource(select == i ? R.drawable.welcome_indicator_select : R.drawable.welcome_indicator_unselect);
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }
}
