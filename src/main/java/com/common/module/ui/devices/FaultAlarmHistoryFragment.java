/*
 * Lists the fault or alarm history of one device, 20 records per page, inside a chosen time
 * window. initBundleData fixes the device id and a record type code, and initDateDialog sets a
 * default window covering the last 30 days. initView then builds the list with a header of start
 * and end labels and loads the first page. Tapping a label opens the date-time dialog, and a
 * chosen range arrives as an event bus message that reloads from page 1.
 * getFaultAlarmRecordListView keeps mPage pointing at the next page to fetch; pull-to-refresh
 * resets it and load-more reuses it.
 */
package com.common.module.ui.devices;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.module.R;
import com.common.module.bean.dialog.DialogHistoryDayBean;
import com.common.module.bean.faultalarm.FaultAlarmBean;
import com.common.module.bean.faultalarm.FaultAlarmItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.BaseFragment;
import com.common.module.ui.devices.adapter.FaultAlarmHistoryListAdapter;
import com.common.module.ui.devices.contact.FaultAlarmRecordListContact;
import com.common.module.ui.devices.presenter.FaultAlarmRecordListPresenter;
import com.common.module.ui.dialog.activity.DateTimeSelectDialogActivity;
import com.common.module.utils.DateUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.refresh.XRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 *  设备基础信息  -》 故障  -》 历史 Fragment
 *  设备基础信息  -》 报警   -》 历史 Fragment
 */

public class FaultAlarmHistoryFragment extends BaseFragment implements View.OnClickListener, BaseAdapter.OnItemClickListener<FaultAlarmItem>, XRecyclerView.LoadingListener, FaultAlarmRecordListContact.View {
    /**
     * Record type sent to the presenter and to the detail page; initBundleData turns it into 101
     * or 102, and it stays 1 only when no arguments are set.
     */
    private int FAULT_ALARM_TYPE = 1;

    private String devicesId;
    private TextView tv_starttime;
    private TextView tv_endtime;
    /**
     * Page to request next, counted from 1.
     */
    private int mPage = 1;
    private FaultAlarmRecordListPresenter faultAlarmRecordListPresenter; //故障历史列表
    private XRecyclerView recyclerView;
    private List<FaultAlarmItem> mList;
    private FaultAlarmHistoryListAdapter faultAlarmHistoryListAdapter;
    /**
     * All four formats are switched to GMT+8 in initDateDialog; ymd_hms parses the dialog's range
     * strings, so those strings must match yyyy-MM-dd HH:mm:ss.
     */
    SimpleDateFormat ymd_hms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat hms = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
    private long startTime;//开始时间时间戳 毫秒值
    private long endTime;//结束时间时间戳 毫秒值
    private String startDayTime; //开始时间日期格式
    private String endDayTime; //结束时间日期格式
    /**
     * Range state handed to the date dialog; it is replaced by each range received from the event
     * bus, so the next dialog opening is given the last chosen range.
     */
    DialogHistoryDayBean bean;

    /**
     * param3 selects fault or alarm history; see initBundleData for how it is mapped.
     */
    public static FaultAlarmHistoryFragment newInstance(String param1, String param2, int param3) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", param1);
        bundle.putString("DATA2", param2);
        bundle.putInt("DATA3", param3);
        FaultAlarmHistoryFragment fragment = new FaultAlarmHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (null != bundle) {
            devicesId = bundle.getString("DATA2");
            // Mapping of DATA3: 1 gives 101, 2 or 102 gives 102, and anything else, including a
            // missing key read as 0, gives 101.
            if (1 == bundle.getInt("DATA3")) { //查询故障
                FAULT_ALARM_TYPE = 101;
            } else if (2 == bundle.getInt("DATA3")) { //查询报警
                FAULT_ALARM_TYPE = 102;
            } else if (102 == bundle.getInt("DATA3")) { //查询报警
                FAULT_ALARM_TYPE = 102;
            } else {
                FAULT_ALARM_TYPE = 101;
            }
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (null == event){
            return;
        }
        // Code 5 carries the dialog's chosen range as a DialogHistoryDayBean.
        if (5 == event.eventCode) {
            bean = (DialogHistoryDayBean) event.data;
            if (null != bean) {
                tv_starttime.setText(bean.getStartTime());
                tv_endtime.setText(bean.getEndTime());
                startDayTime = bean.getStartTime();
                endDayTime = bean.getEndTime();
                // If a parse fails, that time keeps its previous millisecond value while the
                // labels already show the new text; if only the end fails, startTime is updated
                // but endTime is not.
                try {
                    startTime = ymd_hms.parse(bean.getStartTime()).getTime();
                    endTime = ymd_hms.parse(bean.getEndTime()).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                showLoadingView();
                // A new range always restarts from page 1, so the result callback clears the old
                // list.
                mPage = 1;
                requestData();
            }
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Must run first: it sets the time zones and the default window used by the header labels
        // and the first request.
        initDateDialog();
        faultAlarmRecordListPresenter = new FaultAlarmRecordListPresenter(this);
        recyclerView = getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        faultAlarmHistoryListAdapter = new FaultAlarmHistoryListAdapter(getContext());
        recyclerView.setAdapter(faultAlarmHistoryListAdapter);
        faultAlarmHistoryListAdapter.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);

        // Inflated without a parent and attached as a list header, so the range labels scroll with
        // the records.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.fragment_fault_alarm_history_header_view, null);
        tv_starttime = headView.findViewById(R.id.tv_starttime);
        tv_starttime.setOnClickListener(this);
        tv_endtime = headView.findViewById(R.id.tv_endtime);
        tv_endtime.setOnClickListener(this);
        recyclerView.addHeaderView(headView);

        tv_starttime.setText(startDayTime);
        tv_endtime.setText(endDayTime);

        // The adapter and the result callback share this one list instance.
        mList = new ArrayList<>();

        faultAlarmHistoryListAdapter.setDataList(mList);

        showLoadingView();
        requestData();
    }

    /**
     * 获取历史故障数据
     */
    private void requestData() {
        // Times are sent as millisecond strings built by concatenation, so 5000 becomes "5000".
        faultAlarmRecordListPresenter.getFaultAlarmRecordList(FAULT_ALARM_TYPE, devicesId, mPage, 20, startTime + "", endTime + "");
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_fault_alarm_history_list;
    }

    /**
     * 初始化时间弹框
     */
    private void initDateDialog() {
        ymd_hms.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        ymd.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        hms.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        hm.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        Calendar.getInstance().getTime();
        // Worked in seconds and then scaled: 24*3600*30 = 2,592,000 s is 30 days, so for current =
        // 3,000,000 s the window runs from 408,000,000 ms to 3,000,000,000 ms.
        long current = System.currentTimeMillis() / 1000;//获取当前时间戳 s
        startTime = (current - (24 * 3600 * 30L)) * 1000;//起始时间时间戳 ms
        endTime = current * 1000;//结束时间时间戳 ms
        startDayTime = DateUtils.formatDateByYYMMDDHHmmss(startTime);
        endDayTime = DateUtils.formatDateByYYMMDDHHmmss(endTime);
        // Positions start at -1 and the strings match the default window; this bean is what the
        // first dialog opening receives.
        bean = new DialogHistoryDayBean();
        bean.setStartGroupPosition(-1);
        bean.setStartChildPosition(-1);
        bean.setEndGroupPosition(-1);
        bean.setEndChildPosition(-1);
        bean.setStartTime(startDayTime);
        bean.setEndTime(endDayTime);
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_starttime:
            case R.id.tv_endtime:
                // Both labels open the same dialog with the current bean; its result is applied in
                // onMessageEvent.
                DateTimeSelectDialogActivity.start(mContext, bean, true, 720);
                break;
        }
    }

    @Override
    public void onItemClick(View view, FaultAlarmItem entity, int position) {
        Bundle bundle = new Bundle();
        // The detail page gets the record id, the 101/102 type code and the record's own device
        // id.
        bundle.putString("DATA", entity.getFaultAlarmId());
        bundle.putInt("DATA2", FAULT_ALARM_TYPE);
        bundle.putString("DATA3", entity.getDeviceId());
        UiSkipUtil.gotoFaultAlarmDetail(mContext, bundle);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        requestData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getFaultAlarmRecordListView(FaultAlarmBean bean) {
        showContentView();
        if (null != bean) {
            // The page number is taken from the response rather than from the request, so the
            // first-page check follows what the server returned.
            mPage = bean.getPageNo();
            int totalCount = bean.getTotalCount();
            if (mPage == 1) { //第一页需要清空数据
                recyclerView.refreshComplete();
                mList.clear();
            } else {
                recyclerView.loadMoreComplete();
            }
            mList.addAll(bean.getData());
            faultAlarmHistoryListAdapter.setDataList(mList);

            // Ceiling division into pages of 20: totalCount 45 gives (45+19)/20 = 3, so after page
            // 1 mPage becomes 2 and page 3 sets no-more; totalCount 0 gives 0 pages and sets
            // no-more at once.
            int size = (totalCount + 20 - 1) / 20;
            if (mPage < size) {
                mPage++;
            } else {
                recyclerView.setNoMore(true);
            }
        } else {
            // A null result ends paging and leaves the list as it was.
            recyclerView.setNoMore(true);
        }
    }

    @Override
    public void errorView(String msg, int errorCode, String httpStatusCode) {
        // Both indicators are stopped because the failed request may have come from either refresh
        // or load-more; mPage is unchanged, so a retry asks for the same page.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(mContext, msg);
        }
    }
}
