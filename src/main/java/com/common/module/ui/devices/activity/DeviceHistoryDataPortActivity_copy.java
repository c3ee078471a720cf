/*
 * Shows a device's history curves in portrait. The device id and info come from the launching
 * bundle, and the default range is today's full day in GMT+8. Time-range results (event code 5)
 * and measure selections (event code 6) arrive over the event bus and update the shared time and
 * id fields, then call requestData. That method asks the presenter for data, which answers through
 * queryDeviceRunningInfoView or errorView. The parsed per-measure series fill mList for the curve
 * adapter, and the curve button forwards the same state to a landscape screen.
 */
package com.common.module.ui.devices.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.module.R;
import com.common.module.bean.devices.ChartTypeChildVO;
import com.common.module.bean.devices.ChartTypeSelectVO;
import com.common.module.bean.devices.DevicePowerItem;
import com.common.module.bean.devices.DevicesInfo;
import com.common.module.bean.devices.HisDataTypesItem;
import com.common.module.bean.devices.MeasureStatusItem;
import com.common.module.bean.dialog.DialogHistoryDayBean;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.adapter.DevicesHistoryCurveAdapter;
import com.common.module.ui.devices.contact.DevicesHistoryContact;
import com.common.module.ui.devices.presenter.DevicesHistoryPresenter;
import com.common.module.ui.dialog.activity.DateTimeSelectDialogActivity;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.MyCircleTextView;
import com.common.module.widget.refresh.XRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备运行情况历史数据(竖屏)
 */
public class DeviceHistoryDataPortActivity_copy extends LoadingActivity implements View.OnClickListener, DevicesHistoryContact.View {
    /**
     * Read from bundle key "DATA"; sent with every query and forwarded to the landscape screen.
     */
    private String deviceId;
    /**
     * Read from bundle key "DATA2" and may stay null; when null, the header keeps its default logo
     * and model text.
     */
    private DevicesInfo devicesInfo;
    private LinearLayout ll_measure_type;
    private LinearLayout ll_date_time;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private TextView tv_device_curve_operate;

    private XRecyclerView recyclerView;

    private DevicesHistoryCurveAdapter devicesHistoryCurveAdapter;


    private View headView;
    private ImageView iv_device_logo;
    private TextView tv_device_model;
    private TagFlowLayout mFlowLayout;
    private DevicesHistoryPresenter devicesHistoryPresenter;
    /**
     * Backing list handed to the TagAdapter in initView; it is changed in place and followed by
     * mFlowLayout.onChanged(), so replacing the object would leave the tags showing stale data.
     */
    private List<ChartTypeChildVO> mChartTypeList = new ArrayList<>();
    /**
     * Set only by event 6. requestData runs only once an id list is non-empty, which needs a
     * non-empty event 6, so this list is set before any response arrives.
     */
    ArrayList<ChartTypeChildVO> measureList;
    ArrayList<ChartTypeSelectVO> chartTypeParents;
    /**
     * Epoch milliseconds parsed from "yyyy-MM-dd HH:mm:ss" strings in GMT+8; both are sent to the
     * server as decimal strings.
     */
    long startTime = 0;
    long endTime = 0;
    /**
     * Span of the range in whole minutes, filled by timeIntervalCatcu.
     */
    long timeSub = 0;
    int timeInterval = 1;// 测量数据时间间隔类型,1：毫秒 ;2：分钟; 3：小时;4：天; 5:月
    /**
     * Ids whose getDataOrStatus is not 1; serialized to measureIds before each request.
     */
    List<String> measureIdsList = new ArrayList<>();
    /**
     * Ids whose getDataOrStatus is 1; serialized to statusIds.
     */
    List<String> statusIdsList = new ArrayList<>();
    /**
     * JSON array forms of the two id lists, e.g. ["a","b"] or "[]"; kept so the landscape screen
     * gets the exact strings last sent.
     */
    String measureIds;
    String statusIds;
    /**
     * Time zones are set to GMT+8 in initView, so parsing before initView would use the device
     * default.
     */
    SimpleDateFormat ymd_hms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat hms = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
    /**
     * Carries the chosen range and list positions to and from the date dialog; -1 positions mean
     * nothing has been picked yet.
     */
    DialogHistoryDayBean bean;

    //设备运行状态
    private Animation circle_anim;  //转动动画
    private LinearInterpolator interpolator;  //线性插值器
    /**
     * Text form of the current range, shown in the header and forwarded to the landscape screen.
     */
    private String startDayTime, endDayTime;
    /**
     * Result of the last successful query; the adapter holds this same list, and an empty list
     * keeps the curve button inert.
     */
    private ArrayList<MeasureStatusItem> mList;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_devices_history;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null) {
            deviceId = bundle.getString("DATA");
            devicesInfo = bundle.getParcelable("DATA2");
        }
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event == null) return;
        // 5: 时间选择结果
        if (5 == event.eventCode) {
            // Keeping the dialog's returned bean means the next dialog opens from the previous
            // choice, since onClick passes this field back.
            bean = (DialogHistoryDayBean) event.data;
            if (bean != null) {
                tv_start_time.setText(bean.getStartTime());
                tv_end_time.setText(bean.getEndTime());
                startDayTime = bean.getStartTime();
                endDayTime = bean.getEndTime();
                try {
                    startTime = ymd_hms.parse(bean.getStartTime()).getTime();
                    endTime = ymd_hms.parse(bean.getEndTime()).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A time change reloads only when at least one measure or status id is chosen.
                if (ListUtils.isEmpty(measureIdsList) && ListUtils.isEmpty(statusIdsList)) {
                    return;
                }
                requestData();
            }
        // 6: 测量类型选择结果
        } else if (6 == event.eventCode) {
            measureList = (ArrayList<ChartTypeChildVO>) event.data;
            chartTypeParents = (ArrayList<ChartTypeSelectVO>) event.data1;
            // An empty selection returns early, so the previous selection, ids and curves stay as
            // they were.
            if (ListUtils.isEmpty(measureList)) return;
            mChartTypeList.clear();
            mChartTypeList.addAll(measureList);
            measureIdsList.clear();
            statusIdsList.clear();
            // Splits the choice by type. For example, items with flags 0, 1 and 0 give two measure
            // ids and one status id, both in selection order.
            for (int i = 0; i < measureList.size(); i++) {
                if (1 == measureList.get(i).getDataOrStatus()) {
                    statusIdsList.add(measureList.get(i).getFmeasureId());
                } else {
                    measureIdsList.add(measureList.get(i).getFmeasureId());
                }
            }
            // Redraws the tags from mChartTypeList, which now holds the new selection.
            mFlowLayout.onChanged();
            requestData();
        }
    }


    private void requestData() {
        // The adapter gets the range before the request so curves drawn from the reply use the
        // same bounds.
        devicesHistoryCurveAdapter.setTime(startTime, endTime);
        // The interval must be computed before it is sent, because timeInterval is part of the
        // query.
        timeIntervalCatcu();
        measureIds = new Gson().toJson(measureIdsList);
        statusIds = new Gson().toJson(statusIdsList);
        showWaitLoadingDialog("加载中...");

        // The reply comes back through queryDeviceRunningInfoView or errorView, and both close the
        // loading dialog opened above.
        devicesHistoryPresenter.queryDeviceRunningInfoByMeasureIds(deviceId, measureIds,statusIds, startTime + "", endTime + "", timeInterval + "");

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCenterTitle(R.string.devices_history_title);
        setBackArrowVisable(View.VISIBLE);

        // Zones must be set before the parses below, so that the date and its day boundaries are
        // both taken in GMT+8.
        ymd_hms.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        ymd.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        hms.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        hm.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date todyDay = Calendar.getInstance().getTime();
        // Builds the current GMT+8 date with " 00:00:00" and " 23:59:59". The span is 86399000 ms,
        // or 1439 whole minutes, which gives hourly interval 3.
        startDayTime = ymd.format(todyDay.getTime()) + " 00:00:00";
        endDayTime = ymd.format(todyDay.getTime()) + " 23:59:59";
        try {
            startTime = ymd_hms.parse(startDayTime).getTime();
            endTime = ymd_hms.parse(endDayTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Positions start at -1 so the date dialog opens with no preselected entry.
        bean = new DialogHistoryDayBean();
        bean.setStartGroupPosition(-1);
        bean.setStartChildPosition(-1);
        bean.setEndGroupPosition(-1);
        bean.setEndChildPosition(-1);
        devicesHistoryPresenter = new DevicesHistoryPresenter(this);
        recyclerView = (XRecyclerView) getView(R.id.recyclerView);
        tv_device_curve_operate = (TextView) getView(R.id.tv_device_curve_operate);
        tv_device_curve_operate.setOnClickListener(this);
        // Inflated without a parent and attached later as the list header; its child views are
        // looked up on headView, not on the activity.
        headView = LayoutInflater.from(mContext).inflate(R.layout.activity_device_history_head_view, null);
        iv_device_logo = (ImageView) headView.findViewById(R.id.iv_device_logo);
        tv_device_model = (TextView) headView.findViewById(R.id.tv_device_model);
        ll_date_time = (LinearLayout) headView.findViewById(R.id.ll_date_time);
        ll_date_time.setOnClickListener(this);
        ll_measure_type = (LinearLayout) headView.findViewById(R.id.ll_measure_type);
        ll_measure_type.setOnClickListener(this);
        mFlowLayout = (TagFlowLayout) headView.findViewById(R.id.flowlayout_measure);
        tv_start_time = (TextView) headView.findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) headView.findViewById(R.id.tv_end_time);


        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        mFlowLayout.setAdapter(new TagAdapter<ChartTypeChildVO>(mChartTypeList) {
            @Override
            public View getView(FlowLayout parent, int position, ChartTypeChildVO data) {
                String name = data.getFname();
                int colorResId = data.getColorResId();
                View view = mInflater.inflate(R.layout.item_chart_type, mFlowLayout, false);
                MyCircleTextView viewTypeColor = view.findViewById(R.id.view_type_color);
                TextView tvChartTypeName = (TextView) view.findViewById(R.id.tv_chart_type_name);
                tvChartTypeName.setText(name);
                // Only a positive resource id is applied; otherwise the dot keeps
                // MyCircleTextView's own color.
                if (colorResId > 0) {
                    viewTypeColor.setColor(mContext.getResources().getColor(colorResId));
                }
                return view;
            }
        });


        devicesHistoryCurveAdapter = new DevicesHistoryCurveAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(devicesHistoryCurveAdapter);
        // Paging and pull refresh are off because each query returns the whole range at once.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.addHeaderView(headView);
        mList = new ArrayList<>();
        // Must follow the view lookups above, since init writes into tv_start_time and
        // tv_end_time.
        init();

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, such as returning from the dialogs, so the logo animation is
        // reloaded and restarted each time.
        if (hasFocus) initDeviceRunStatus();
    }

    private void init() {
        bean.setStartTime(startDayTime);
        bean.setEndTime(endDayTime);
        tv_start_time.setText(startDayTime);
        tv_end_time.setText(endDayTime);
    }

    @Override
    protected void onResume() {
        super.onResume();


    }


    /**
     * 初始化设备运行状态
     */
    private void initDeviceRunStatus() {
        //加载动画
        circle_anim = AnimationUtils.loadAnimation(this, R.anim.home_list_anim_round_rotate);
        //线性插值器
        interpolator = new LinearInterpolator();
        // 防止旋转时动画效果重叠,每次设置之前都清除动画
        iv_device_logo.clearAnimation();
        if (devicesInfo != null) {
            // Run status 2 shows the rotating round icon; any other value shows the static stop
            // icon.
            if (Integer.valueOf(devicesInfo.getRunStatus()) == 2) {
                iv_device_logo.setImageResource(R.mipmap.ic_launcher_round);
                circle_anim.setInterpolator(interpolator);
                //开始动画
                if (circle_anim != null) iv_device_logo.startAnimation(circle_anim);
            } else {
                iv_device_logo.setImageResource(R.mipmap.icon_item_stop);
            }
            if (!TextUtils.isEmpty(devicesInfo.getDeviceModel())) {
                tv_device_model.setText(devicesInfo.getDeviceModel());
            }
        }

    }

    //测量数据时间间隔类型,1：毫秒 ;2：分钟; 3：小时;4：天; 5:月
    private void timeIntervalCatcu() {

        // Integer minutes. A span of 1–60 gives 2 (minutes), 61–1440 gives 3 (hours) and over 1440
        // gives 4 (days). A zero or negative span keeps 3. For example, 1439 gives 3 and a two-day
        // span of 2879 gives 4.
        timeSub = (endTime - startTime) / 60000;
        timeInterval = 3;
        if (timeSub > 0 && timeSub <= 60) {
            timeInterval = 2;
        } else if (timeSub > 60 && timeSub <= 1440) {
            timeInterval = 3;
        } else if (timeSub > 1440) {
            timeInterval = 4;
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_date_time) {
            // Opens the range dialog seeded with bean; the handler for event code 5 takes the
            // chosen range.
            DateTimeSelectDialogActivity.start(mContext, bean, true, 168);
        } else if (i == R.id.ll_measure_type) {
        } else if (i == R.id.tv_device_curve_operate) {
            // Enabled only after a successful reply has filled mList.
            if (!ListUtils.isEmpty(mList)) {
                Bundle bundle = new Bundle();
                // The landscape screen must read these same keys; the last key is spelled
                // "DATA_8", unlike the rest.
                bundle.putParcelableArrayList("DATA", mList);
                bundle.putParcelableArrayList("DATA2", measureList);
                bundle.putString("DATA3", startDayTime);
                bundle.putString("DATA4", endDayTime);
                bundle.putInt("DATA5", timeInterval);
                bundle.putString("DATA6", deviceId);
                bundle.putString("DATA7", measureIds);
                bundle.putString("DATA_8", statusIds);
                UiSkipUtil.gotoDeviceHistoryDataLandActivity(mContext, bundle);
            }
        }
    }

    @Override
    public void queryDeviceRunningInfoView(String data) {
        // Closes the loading dialog first so it also closes when the reply is empty.
        dismissDialog();
        if (TextUtils.isEmpty(data)) return;
        // Builds one selected item per chosen measure in selection order, copying color, name and
        // id; series are attached below by matching fmeasureId.
        List<MeasureStatusItem> mtList = new ArrayList<>();
        for (int i = 0; i < measureList.size(); i++) {
            MeasureStatusItem measureStatusItem = new MeasureStatusItem();
            ChartTypeChildVO chartTypeChildVO = measureList.get(i);
            measureStatusItem.setSelect(true);
            measureStatusItem.setResColorId(chartTypeChildVO.getColorResId());
            measureStatusItem.setFname(chartTypeChildVO.getFname());
            measureStatusItem.setFmeasureId(chartTypeChildVO.getFmeasureId());
            mtList.add(measureStatusItem);
        }
        List<DevicePowerItem> devicePowerItemList = new ArrayList<>();
        List<DevicePowerItem> statusPowerItemList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(data);

            // The reply is an object with optional "dataMap" and "statusMap", each mapping an id
            // to a JSON array. optString returns that array's JSON text, which Gson then parses
            // into DevicePowerItem objects.
            JSONObject dataMap = jsonObject.optJSONObject("dataMap");
            JSONObject statusMap = jsonObject.optJSONObject("statusMap");
            if (dataMap != null) {
                Iterator<String> its = dataMap.keys();
                while (its.hasNext()) {
                    String key = its.next();
                    String measureData = dataMap.optString(key);
                    List<DevicePowerItem> powerItemList = null;
                    if (!TextUtils.isEmpty(measureData)) {
                        powerItemList = new Gson().fromJson(measureData, new TypeToken<List<DevicePowerItem>>() {
                        }.getType());
                    }
                    MeasureStatusItem measureStatusItem = new MeasureStatusItem();
                    measureStatusItem.setFmeasureId(key);
                    measureStatusItem.setDataList(powerItemList);
                    // Reply keys that were not selected are ignored, and selected ids missing from
                    // the reply keep a null data list.
                    for (int k = 0; k < mtList.size(); k++) {
                        if (key.equals(mtList.get(k).getFmeasureId())) {
                            mtList.get(k).setDataList(powerItemList);
                        }
                    }

                }
            }
            if (statusMap != null) {
                Iterator<String> its = statusMap.keys();
                while (its.hasNext()) {
                    String key = its.next();
                    String measureData = statusMap.optString(key);
                    List<DevicePowerItem> powerItemList = null;
                    if (!TextUtils.isEmpty(measureData)) {
                        powerItemList = new Gson().fromJson(measureData, new TypeToken<List<DevicePowerItem>>() {
                        }.getType());
                    }
                    MeasureStatusItem measureStatusItem = new MeasureStatusItem();
                    measureStatusItem.setFmeasureId(key);
                    measureStatusItem.setDataList(powerItemList);
                    for (int k = 0; k < mtList.size(); k++) {
                        if (key.equals(mtList.get(k).getFmeasureId())) {
                            mtList.get(k).setDataList(powerItemList);
                        }
                    }


                }
            }


        } catch (JSONException e) {
            // On malformed JSON, returns before touching mList, so the previously shown curves
            // remain.
            ToastUtils.show(mContext, "获取曲线数据出错");
            return;
        }


        // Refilled in place because the adapter and the landscape bundle refer to this same list
        // object.
        mList.clear();
        mList.addAll(mtList);
        // The interval is set before the data so the adapter uses the matching granularity when it
        // rebinds.
        devicesHistoryCurveAdapter.setTimeInterval(timeInterval);
        devicesHistoryCurveAdapter.setDataList(mList);
    }

    @Override
    public void queryMeasureListView(List<HisDataTypesItem> list) {

    }

    @Override
    public void errorView(String message, int statusCode, String url) {
        // Leaves mList and the curves unchanged; only the dialog is closed and any message is
        // shown.
        dismissDialog();
        if (!TextUtils.isEmpty(message)) ToastUtils.show(mContext, message);
    }
}
