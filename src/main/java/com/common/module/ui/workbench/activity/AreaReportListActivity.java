/*
 * Lists area reports page by page, optionally filtered by a start and end time, and opens a
 * report's detail page when it is tapped. requestData sends startTime, endTime, mPage and
 * mPageSize to the list presenter, which answers in queryReportWorksView or errorView. A time
 * range is picked in DateTimeSelectDialogActivity and comes back as event 5, which sets the times
 * and reloads from page 1; event 38 also reloads from page 1. queryReportWorksView leaves mPage
 * pointing at the next page to fetch, so onLoadMore only has to call requestData.
 */
package com.common.module.ui.workbench.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.dialog.DialogHistoryDayBean;
import com.common.module.bean.order.AreaReportBean;
import com.common.module.bean.order.AreaReportItem;
import com.common.module.db.UserStore;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.dialog.activity.DateTimeSelectDialogActivity;
import com.common.module.ui.workbench.adapter.AreaReportListAdapter;
import com.common.module.ui.workbench.contact.AreaReportListContact;
import com.common.module.ui.workbench.presenter.AreaReportListPresenter;
import com.common.module.utils.DateUtils;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.refresh.XRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * @Description 区域上报列表
 */
public class AreaReportListActivity extends LoadingActivity implements View.OnClickListener, BaseAdapter.OnItemClickListener<AreaReportItem>, XRecyclerView.LoadingListener, AreaReportListContact.View {

    private AreaReportListPresenter areaReportListPresenter;//区域上报列表presenter
    private LinearLayout ll_date_time;//筛选时间
    private TextView tv_start_time;//开始时间
    private TextView tv_reset_time;//重置时间
    private TextView tv_end_time;//结束时间

    private XRecyclerView recyclerView;
    private AreaReportListAdapter areaReportListAdapter;
    /**
     * Holds every loaded page; it is cleared when page 1 arrives and handed whole to the adapter
     * each time.
     */
    private List<AreaReportItem> mList;
    /**
     * After each response this holds the next page to request, or the last page once no more
     * remain.
     */
    private int mPage = 1;
    private int mPageSize = 20;
    private TextView tv_area_report_btn;//区域上报

    /**
     * Parses the dialog's time strings; its time zone is set to GMT+8 the first time the date row
     * is tapped with no range yet, and it stays set for later parses.
     */
    private SimpleDateFormat ymd_hms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//时间格式化器
    private SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");//时间格式化器
    /**
     * 0 for both means no time filter; they are sent to the presenter as the strings "0".
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Keeps the last chosen range so the dialog reopens on it; reset does not clear it.
     */
    private DialogHistoryDayBean bean;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_area_reoprt_list;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event == null) {
            return;
        }
        if (5 == event.eventCode) {
            bean = (DialogHistoryDayBean) event.data;
            if (bean != null) {
                try {
                    // The dialog sends times as yyyy-MM-dd HH:mm:ss; if parsing fails the stack
                    // trace is printed, any time not yet parsed keeps its old value, and the
                    // labels and request still go ahead.
                    startTime = ymd_hms.parse((bean.getStartTime())).getTime();
                    endTime = ymd_hms.parse((bean.getEndTime())).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tv_start_time.setText(DateUtils.formatDateByYYMMDDHHmm(startTime));
                tv_end_time.setText(DateUtils.formatDateByYYMMDDHHmm(endTime));
                showWaitLoadingDialog("");
                // A new range restarts paging at page 1 so the old pages are replaced, not
                // appended to.
                mPage = 1;
                requestData();
            }
        } else if (38 == event.eventCode) {//刷新列表数据
            mPage = 1;
            requestData();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        areaReportListPresenter = new AreaReportListPresenter(this);
        mList = new ArrayList<>();
        setCenterTitle(R.string.mine_area_report_list_title);
        setBackArrowVisable(View.VISIBLE);
        bean = new DialogHistoryDayBean();
        //筛选框
        ll_date_time = (LinearLayout) getView(R.id.ll_date_time);
        tv_start_time = (TextView) getView(R.id.tv_start_time);
        tv_reset_time = (TextView) getView(R.id.tv_reset_time);
        tv_end_time = (TextView) getView(R.id.tv_end_time);
        ll_date_time.setOnClickListener(this);
        tv_reset_time.setOnClickListener(this);
        tv_area_report_btn = (TextView) getView(R.id.tv_area_report_btn);
        tv_area_report_btn.setOnClickListener(this);
        //recycleView
        recyclerView = (XRecyclerView) getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        areaReportListAdapter = new AreaReportListAdapter(this);
        recyclerView.setAdapter(areaReportListAdapter);
        areaReportListAdapter.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        // The bottom options area is hidden for users without the reportworks operation.
        if (!UserStore.getInstances().hasOperation("reportworks")) {
            getView(R.id.rl_bottom_options).setVisibility(View.GONE);
        }
        showWaitLoadingDialog("");
        requestData();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_date_time://筛选时间
                // With no range chosen yet, the dialog opens on today from 00:00:00 to 23:59:59 in
                // GMT+8, with all four list positions at -1.
                if (TextUtils.isEmpty(bean.getStartTime())) {
                    ymd_hms.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                    ymd.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                    Date date = Calendar.getInstance().getTime();
                    String stime = ymd.format(date.getTime()) + " 00:00:00";
                    String etime = ymd.format(date.getTime()) + " 23:59:59";
                    bean.setStartGroupPosition(-1);
                    bean.setStartChildPosition(-1);
                    bean.setEndGroupPosition(-1);
                    bean.setEndChildPosition(-1);
                    bean.setStartTime(stime);
                    bean.setEndTime(etime);
                }
                DateTimeSelectDialogActivity.start(mContext, bean, false, 43800);
                break;
            case R.id.tv_reset_time://重置时间
                // Reset clears the filter and reloads page 1 but keeps bean, so the dialog still
                // opens on the previous range.
                startTime = 0;
                endTime = 0;
                tv_start_time.setText("");
                tv_end_time.setText("");
                tv_start_time.setHint("开始时间");
                tv_end_time.setHint("结束时间");
                showWaitLoadingDialog("");
                mPage = 1;
                requestData();
                break;
            case R.id.tv_area_report_btn://区域上报
                UiSkipUtil.gotoAreaReportActivity(mContext, new Bundle());
                break;
        }

    }

    @Override
    public void onItemClick(View view, AreaReportItem item, int pos) {
        //区域上报详情
        Bundle bundle = new Bundle();
        // The id goes as a String under DATA, the key the detail page reads as its report id.
        bundle.putString("DATA", item.getId() + "");
        UiSkipUtil.gotoAreaReportDetailActivity(mContext, bundle);
    }

    private void requestData() {
        areaReportListPresenter.queryReportWorks(startTime + "", endTime + "", mPage, mPageSize);
    }

    @Override
    public void onRefresh() {
        // Pull refresh restarts at page 1 so the list is rebuilt.
        mPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // mPage was already advanced by queryReportWorksView, so this fetches the next page.
        requestData();
    }

    @Override
    public void queryReportWorksView(AreaReportBean object) {
        dismissDialog();
        if (object != null) {
            // The page number comes from the response, so the choice between ending refresh and
            // ending load more follows the page the server reports.
            mPage = object.getPageNo();
            int total = object.getTotalCount();
            List<AreaReportItem> list = object.getData();
            if (mPage == 1) {
                recyclerView.refreshComplete();
                mList.clear();
            } else {
                recyclerView.loadMoreComplete();
            }
            if (!ListUtils.isEmpty(list)) {
                mList.addAll(list);
            }
            areaReportListAdapter.setDataList(mList);
            // Rounds up, e.g. total 45 gives (45 + 19) / 20 = 3 and total 0 gives 0.
            int pageCount = (total + 19) / 20;
            // The divisor 20 matches mPageSize; with 45 items, page 2 advances mPage to 3, while
            // page 3 sets no more.
            if (mPage < pageCount) {
                mPage = mPage + 1;
            } else {
                recyclerView.setNoMore(true);
            }
        }
    }

    @Override
    public void errorView(String msg, int code, String action) {
        dismissDialog();
        // A failed call leaves mPage unchanged, so page 1 ends the refresh spinner and any later
        // page ends the load more footer.
        if (mPage == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(this, msg);
        }
    }
}
