/*
 * Lists one device's fault or alarm records inside a time window, 20 at a time, under a header
 * with a type picker, the window's start and end, and a link to statistics. init sets the window
 * to the last 30 days and builds the DialogHistoryDayBean handed to the date picker. The picker's
 * choice comes back through the event bus as event code 5, which updates the window and requests
 * again. requestData sends the page, the type (1 for fault, 2 for alarm), deviceId and the window
 * as millisecond strings. faultAlarmListView replaces or appends rows and advances mPage. init
 * must run before the header texts are set, since it fills startDayTime and endDayTime.
 */
package com.common.module.ui.devices;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.dialog.DialogHistoryDayBean;
import com.common.module.bean.faultalarm.FaultAlarmBean;
import com.common.module.bean.faultalarm.FaultAlarmItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.BaseFragment;
import com.common.module.ui.devices.adapter.DeviceDetailFaultAlarmListAdapter;
import com.common.module.ui.devices.contact.FaultAlarmListContact;
import com.common.module.ui.devices.presenter.FaultAlarmListPresenter;
import com.common.module.ui.dialog.activity.DateTimeSelectDialogActivity;
import com.common.module.ui.dialog.filterdialog.FilterFaultAlarmOption;
import com.common.module.utils.DateUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.refresh.XRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class DevicesDetailFaultAlarmFragment extends BaseFragment implements View.OnClickListener, BaseAdapter.OnItemClickListener<FaultAlarmItem>, XRecyclerView.LoadingListener, FaultAlarmListContact.View {

    private LinearLayout ll_date_time;
    private TextView tv_fault_alarm_options,tv_start_time,tv_end_time;
    private TextView tv_tv_fault_alarm_statistical_options;
    private XRecyclerView recyclerView;
    private List<FaultAlarmItem> mList;
    private DeviceDetailFaultAlarmListAdapter deviceDetailFaultAlarmListAdapter;
    private String deviceId;
    private FaultAlarmListPresenter faultAlarmListPresenter;
    public static DevicesDetailFaultAlarmFragment newInstance(String title, String devicesId) {

        Bundle bundle = new Bundle();
        // Only the device id is kept, under "DATA", which initBundleData reads.
        bundle.putString("DATA",devicesId);
        DevicesDetailFaultAlarmFragment fragment = new DevicesDetailFaultAlarmFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if(bundle != null){
            deviceId = bundle.getString("DATA");
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_detail_fault_alarm;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        faultAlarmListPresenter = new FaultAlarmListPresenter(this);
        // Runs first so startTime, endTime and the two display strings exist before the header
        // shows them and requestData sends them.
        init();
        mList = new ArrayList<>();

        recyclerView = getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        deviceDetailFaultAlarmListAdapter = new DeviceDetailFaultAlarmListAdapter(getContext());
        recyclerView.setAdapter(deviceDetailFaultAlarmListAdapter);
        deviceDetailFaultAlarmListAdapter.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        // The type picker, statistics link and time views live in this inflated header, so they
        // are found from headerView rather than the fragment layout.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.fragment_detail_fault_alarm_header_view,null);
        tv_fault_alarm_options = (TextView) headerView.findViewById(R.id.tv_fault_alarm_options);
        tv_fault_alarm_options.setOnClickListener(this);
        tv_tv_fault_alarm_statistical_options = (TextView) headerView.findViewById(R.id.tv_tv_fault_alarm_statistical_options);
        tv_tv_fault_alarm_statistical_options.setOnClickListener(this);
        ll_date_time = (LinearLayout) headerView.findViewById(R.id.ll_date_time);
        ll_date_time.setOnClickListener(this);
        tv_start_time = (TextView) headerView.findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) headerView.findViewById(R.id.tv_end_time);
        recyclerView.addHeaderView(headerView);
        tv_start_time.setText(startDayTime);
        tv_end_time.setText(endDayTime);
        requestData();
    }
    /**
     * Window bounds in epoch milliseconds, sent as strings by requestData.
     */
    long startTime = 0;
    long endTime = 0;
    SimpleDateFormat ymd_hms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat hms = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat hm = new SimpleDateFormat("HH:mm");

    private void init(){
        // ymd_hms parses picker strings, so pinning it to GMT+8 makes a given string map to the
        // same instant whatever zone the device uses.
        ymd_hms.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        ymd.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        hms.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        hm.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Whole seconds are used, so both bounds end in 000 once multiplied back by 1000.
        long nowSecond = System.currentTimeMillis()/1000;
        long endDay = nowSecond;
        // 30*24*60*60 is 2,592,000 seconds, which still fits in int before it is subtracted from
        // the long.
        long startDay = nowSecond-30*24*60*60;//30天以前
        startTime = startDay*1000;
        endTime = endDay*1000;
        startDayTime = DateUtils.formatDateByYYMMDDHHmmss(startTime);
        endDayTime = DateUtils.formatDateByYYMMDDHHmmss(endTime);
        // This bean is passed to the picker on each ll_date_time tap and replaced by the picker's
        // result in onMessageEvent.
        bean = new DialogHistoryDayBean();
        bean.setStartGroupPosition(-1);
        bean.setStartChildPosition(-1);
        bean.setEndGroupPosition(-1);
        bean.setEndChildPosition(-1);
        bean.setStartTime(startDayTime);
        bean.setEndTime(endDayTime);
    }

    private String startDayTime,endDayTime;
    DialogHistoryDayBean bean;
    private int mPage = 1;
    private int mPageSize = 20;
    /**
     * Set from the popup. It is sent with each request, given to the adapter and passed on to the
     * detail screen.
     */
    private int FAULT_ALARM_TYPE = 1;//1为故障 2为报警

    private void requestData() {

        // The fourth argument is always null here, and both bounds go as decimal millisecond
        // strings.
        faultAlarmListPresenter.queryFaultAlarmList( mPage, mPageSize,FAULT_ALARM_TYPE, null,  deviceId, startTime+"", endTime+"");// 1为故障 2为报警

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_date_time) {//时间选择
            // Opens the picker with the current bean; its result comes back in onMessageEvent.
            DateTimeSelectDialogActivity.start(mContext, bean, true, 720);
        } else if (id == R.id.tv_fault_alarm_options) {
            // A new popup is built on each tap. Either choice relabels the header, sets the type,
            // goes back to page 1, requests and dismisses the popup.
            FilterFaultAlarmOption option = new FilterFaultAlarmOption(mContext);
            option.findViewById(R.id.tv_fault).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_fault_alarm_options.setText("故障");
                    FAULT_ALARM_TYPE = 1;
                    // Going back to page 1 makes the new type's results replace the old type's
                    // rows instead of being appended.
                    mPage = 1;
                    requestData();
                    option.dismiss();
                }
            });
            option.findViewById(R.id.tv_alarm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_fault_alarm_options.setText("报警");
                    FAULT_ALARM_TYPE = 2;
                    mPage = 1;
                    requestData();
                    option.dismiss();
                }
            });
            option.showPopupWindow(view);
        } else if (id == R.id.tv_tv_fault_alarm_statistical_options) {//故障报警统计
            Bundle bundle = new Bundle();
            bundle.putString("DATA",deviceId);
            // The statistics screen gets the device id under the same "DATA" key this fragment
            // uses.
            UiSkipUtil.gotoDeviceFaultAlarmStatisticalActivity(mContext ,bundle);
        }
    }

    @Override
    public void onItemClick(View view, FaultAlarmItem item, int position) {


        Bundle bundle = new Bundle();
        // The detail screen receives the record id, the currently selected type and the item's own
        // device id.
        bundle.putString("DATA",item.getFaultAlarmId());
        bundle.putInt("DATA2",FAULT_ALARM_TYPE);
        bundle.putString("DATA3",item.getDeviceId());
        UiSkipUtil.gotoFaultAlarmDetail(mContext ,bundle);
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
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);

        if (event == null)
            return;

        // Code 5 is handled as the picker result; for any other code, only the base class's
        // handling runs.
        if (5  == event.eventCode) {

            // Assumes code 5 always carries a DialogHistoryDayBean; the cast fails for any other
            // type.
            bean = (DialogHistoryDayBean) event.data;
            if (bean != null) {

                /***
                 * 获取时间
                 */
                tv_start_time.setText(bean.getStartTime());
                tv_end_time.setText(bean.getEndTime());
                startDayTime = bean.getStartTime();
                endDayTime = bean.getEndTime();
                // If parsing throws, the trace is printed and the request still goes out. If the
                // start string parses but the end does not, only startTime changes.
                try {
                    startTime = ymd_hms.parse(bean.getStartTime()).getTime();
                    endTime = ymd_hms.parse(bean.getEndTime()).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                requestData();
            }
        }
    }

    @Override
    public void faultAlarmListView(FaultAlarmBean faultAlarmBean) {
        if(faultAlarmBean != null){
            // Takes the server's page number, so the page test below follows the response rather
            // than the request.
            mPage = faultAlarmBean.getPageNo();
            int totalPage = faultAlarmBean.getTotalCount();
            ArrayList<FaultAlarmItem> mlList = faultAlarmBean.getData();
            if(mPage == 1){
                recyclerView.refreshComplete();
                mList.clear();
            }else{
                recyclerView.loadMoreComplete();
            }
            mList.addAll(mlList);
            // The type is set before the data, so rows are built with the currently selected fault
            // or alarm type.
            deviceDetailFaultAlarmListAdapter.setFAULT_ALARM_TYPE(FAULT_ALARM_TYPE);
            deviceDetailFaultAlarmListAdapter.setDataList(mList);
            // Last page is totalCount / 20 rounded up, e.g. 61 items gives (61 + 19) / 20 = 4; the
            // 20 must match mPageSize.
            int currentPage = mPage;
            int lastPageNum = (totalPage + 19) / 20;
            if (currentPage < lastPageNum) {
                mPage++;
            } else {
                //加载完所有数据 设置数据加载完毕标志
                recyclerView.setNoMore(true);
            }
        }
    }

    @Override
    public void errorView(String msg, int code, String detailedInfo) {
        // Same rule as a refresh: when mPage is still 1 the refresh spinner stops, otherwise the
        // load-more spinner stops; an empty msg shows no toast.
        if(mPage == 1){
            recyclerView.refreshComplete();
        }else{
            recyclerView.loadMoreComplete();
        }
        if(!TextUtils.isEmpty(msg)){
            ToastUtils.show(mContext,msg);
        }
    }
}
