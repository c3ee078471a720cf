/*
 * Shows a web page inside a CommonWebFragment. The URL, title and top-bar choice are read from the
 * launch Bundle before the view is built. initView then sets the title and back arrow, and adds
 * the fragment once.
 */
package com.common.module.ui.base.activity;

import android.os.Bundle;
import android.view.View;

import com.common.module.R;
import com.common.module.constants.KeyConstants;
import com.common.module.ui.base.BaseActivity;
import com.common.module.ui.base.fragment.CommonWebFragment;

/**
 * 通用网页
 * <p>
 * Bundle: DATA = url, data_title = title, DATA2 = "1" shows the top bar. The page itself is a
 * CommonWebFragment.
 */
public class CommonWebActivity extends BaseActivity {

    private String url;
    private String title;
    /**
     * Read in initBundleData, which BaseActivity runs before it asks isShowToolBar.
     */
    private boolean isShowTopBar;

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null) {
            url = bundle.getString(KeyConstants.DATA);
            title = bundle.getString(KeyConstants.DATA_TITLE);
            // Only the exact string "1" shows the bar; null, a missing key or any other value
            // hides it.
            isShowTopBar = "1".equals(bundle.getString(KeyConstants.DATA_2));
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_common_fragment;
    }

    @Override
    protected boolean isShowToolBar() {
        // Reads the flag set in initBundleData; with no Bundle it stays false.
        return isShowTopBar;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no Bundle, title is null here.
        setCenterTitle(title);
        setBackArrowVisable(View.VISIBLE);
        // After the activity is recreated, the fragment manager may still hold the fragment under
        // this tag, so it is reused instead of being added a second time.
        if (getSupportFragmentManager().findFragmentByTag(CommonWebFragment.class.getSimpleName()) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.root_layout, CommonWebFragment.newInstance(url, title), CommonWebFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }
}
