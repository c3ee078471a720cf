/*
 * Collects a search keyword, keeps a most-recent-first history of up to ten keywords in MMKV, and
 * forwards every non-empty keyword to the result screen picked by the caller's tag. initBundleData
 * reads the caller tag and page type. initView wires the buttons and the keyboard search action,
 * then loads the stored history. The search path, the clear button and the history rows all change
 * the in-memory list, write it back with saveHistory and redraw it with showHistory. The keywords
 * field is the one copy the screen edits, and MMKV holds the copy read on the next opening.
 */
package com.common.module.ui.devices.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.SearchKeywordBean;
import com.common.module.constants.KeyConstants;
import com.common.module.ui.base.BaseActivity;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 * <p>
 * Bundle: DATA = the caller's tag, DATA2 = the caller's page type (device collections and the
 * devices tab). The keyword goes to the result screen that belongs to the caller, and the last
 * keywords are kept in MMKV as a SearchKeywordBean.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Number of keywords kept in the history.
     */
    private static final int MAX_HISTORY = 10;

    private EditText et_search;
    private LinearLayout ll_history;
    /**
     * Tag of the screen that opened this one; when the bundle lacks it, it stays null and searches
     * go to the general result screen.
     */
    private String fromPage;
    /**
     * Passed on only to the collection and devices-tab result screens; getInt gives 0 when the
     * bundle has no such entry.
     */
    private int pageType;
    /**
     * History, most recent first, with no duplicates and at most MAX_HISTORY entries; both the
     * rows and the MMKV entry are built from it.
     */
    private List<String> keywords;

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null) {
            fromPage = bundle.getString(KeyConstants.DATA);
            pageType = bundle.getInt(KeyConstants.DATA_2);
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getView(R.id.tv_search_cancel).setOnClickListener(this);
        getView(R.id.tv_search).setOnClickListener(this);
        getView(R.id.tv_clear_history).setOnClickListener(this);
        ll_history = getView(R.id.ll_history);
        et_search = getView(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key runs a search; returning true consumes it, while
                // other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(et_search.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        keywords = new ArrayList<>();
        // A missing entry or an empty stored list leaves the history empty, which hides the
        // history title.
        SearchKeywordBean bean = MMKV.defaultMMKV().decodeParcelable(KeyConstants.SEARCH_KEYWORDS, SearchKeywordBean.class);
        if (bean != null && !ListUtils.isEmpty(bean.getKeywords())) {
            keywords.addAll(bean.getKeywords());
        }
        showHistory();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_cancel:
                finish();
                break;
            case R.id.tv_search:
                search(et_search.getText().toString().trim());
                break;
            case R.id.tv_clear_history:
                // Clearing also writes the empty list to MMKV, so the history is still empty on
                // the next opening.
                keywords.clear();
                saveHistory();
                showHistory();
                break;
        }
    }

    /**
     * Stores the keyword first in the history, then opens the result screen of the caller.
     */
    private void search(String keyword) {
        // Callers trim the input first, so blank input counts as empty here; it only shows a
        // notice, and nothing is stored or opened.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.show(mContext, getString(R.string.search_keyword_empty_notice));
            return;
        }
        // Removing before inserting moves a repeated keyword to the front instead of adding it
        // twice, e.g. history [a, b, c] searched for b becomes [b, a, c].
        keywords.remove(keyword);
        keywords.add(0, keyword);
        // Trims from the end, so with ten keywords already stored a new one drops the oldest.
        while (keywords.size() > MAX_HISTORY) {
            keywords.remove(keywords.size() - 1);
        }
        saveHistory();
        showHistory();

        Bundle bundle = new Bundle();
        bundle.putString(KeyConstants.DATA, keyword);
        // Calling equals on the literal lets a null tag through without error; a null tag reaches
        // the last branch.
        if ("OrderListHomeActivity".equals(fromPage)) {
            UiSkipUtil.gotoSearchOrderList(mContext, bundle);
        } else if ("DevicesCollectionActivity".equals(fromPage)) {
            bundle.putInt(KeyConstants.DATA_2, pageType);
            UiSkipUtil.gotoSearchCollectionDevicesList(mContext, bundle);
        } else if ("DevicesWarningActivity".equals(fromPage)) {
            UiSkipUtil.gotoDevicesWarningHomeActivity(mContext, bundle);
        } else if ("DevicesHomeFragment".equals(fromPage)) {
            // 0 opens the inverter list, any other value the list of that product type.
            bundle.putInt(KeyConstants.DATA_2, pageType);
            UiSkipUtil.gotoSearchCompanyZinvert(mContext, bundle);
        } else {
            // WorkbenchFragment: customers, faults and alarms.
            UiSkipUtil.gotoSearchResult(mContext, bundle);
        }
    }

    private void saveHistory() {
        SearchKeywordBean bean = new SearchKeywordBean();
        bean.setKeywords(keywords);
        MMKV.defaultMMKV().encode(KeyConstants.SEARCH_KEYWORDS, bean);
    }

    /**
     * One row per keyword; a tap searches it again.
     */
    private void showHistory() {
        // Rows are rebuilt from scratch each time, so their order matches keywords after every
        // change.
        ll_history.removeAllViews();
        getView(R.id.ll_history_title).setVisibility(keywords.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < keywords.size(); i++) {
            final String keyword = keywords.get(i);
            // Inflated with the container as parent but not attached, so the row gets the
            // container's layout params; addView attaches it below.
            TextView itemView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.adapter_search_history_item, ll_history, false);
            itemView.setText(keyword);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Puts the keyword in the box with the cursor at its end before searching, so
                    // the box shows what was searched.
                    et_search.setText(keyword);
                    et_search.setSelection(keyword.length());
                    search(keyword);
                }
            });
            ll_history.addView(itemView);
        }
    }
}
