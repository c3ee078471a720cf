/*
 * Shows a device's historical measurement curves in portrait for a chosen time range and a chosen
 * set of measure types. initView sets the range to today from 00:00:00 to 23:59:59 in GMT+8,
 * builds a header with the device status, the range labels and a tag row of measure types, and
 * attaches the curve adapter. Events with code 5 (a new range) and code 6 (new measure types)
 * update the shared startTime, endTime and measureIds fields, then call requestData, which asks
 * the presenter for data. The presenter answers through queryDeviceRunningInfoView or errorView,
 * and the rows it fills in mList are later bundled into the landscape screen.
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
import com.common.module.bean.devices.DevicePowerItem;
import com.common.module.bean.devices.DevicesInfo;
import com.common.module.bean.devices.HisDataTypesBean;
import com.common.module.bean.devices.HisDataTypesItem;
import com.common.module.bean.devices.MeasureStatusItem;
import com.common.module.bean.dialog.DialogHistoryDayBean;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.adapter.DevicesHistoryCurveAdapter;
import com.common.module.ui.devices.contact.DevicesHistoryContact;
import com.common.module.ui.devices.presenter.DevicesHistoryPresenter;
import com.common.module.ui.dialog.activity.DateTimeSelectDialogActivity;
import com.common.module.ui.dialog.activity.DialogDevicesHistoryMeasureActivity;
import com.common.module.utils.DateUtils;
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
 * 设备历史数据（竖手机）
 */
public class DeviceHistoryDataPortActivity extends LoadingActivity implements View.OnClickListener, DevicesHistoryContact.View {
    /**
     * Both are set only by event 6 and handed back to the measure dialog;
     * queryDeviceRunningInfoView builds one curve row per item of measureList.
     */
    HisDataTypesBean hisDataTypesBean;
    ArrayList<HisDataTypesItem> measureList;
    String statusIds;
    private DevicesInfo devicesInfo;
    private XRecyclerView recyclerView;
    private DevicesHistoryCurveAdapter devicesHistoryCurveAdapter;
    private TextView tv_device_curve_operate;
    private DevicesHistoryPresenter devicesHistoryPresenter;
    /**
     * Holds the current range strings and the picker positions; it is passed to the date dialog
     * and replaced by the bean that arrives with event 5.
     */
    DialogHistoryDayBean bean;
    private View headView;
    private ImageView iv_device_logo;
    private TextView tv_device_model;
    private Animation circle_anim;
    private LinearInterpolator interpolator;
    private LinearLayout ll_date_time;
    private LinearLayout ll_measure_type;
    private TagFlowLayout mFlowLayout;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private String startDayTime;
    private String endDayTime;
    private String deviceId;
    /**
     * The rows shown by the curve adapter and forwarded to the landscape screen; the list is
     * refilled in place after each successful query.
     */
    private ArrayList<MeasureStatusItem> mList;
    /**
     * Passed as-is to the TagAdapter in initView, so it is cleared and refilled rather than
     * reassigned, and mFlowLayout.onChanged() then redraws the tags from it.
     */
    private List<HisDataTypesItem> mChartTypeList = new ArrayList<>();
    /**
     * startTime and endTime are epoch milliseconds parsed from the GMT+8 strings; timeSub is the
     * whole number of minutes between them.
     */
    long startTime = 0;
    long endTime = 0;
    long timeSub = 0;
    /**
     * 查询时间间隔标识
     */
    int timeInterval = 1;

    /**
     * Codes of the selected measure types; event 5 only checks whether it is empty, while
     * measureIds carries the same codes joined by commas for the query.
     */
    List<String> measureIdsList = new ArrayList<>();
    List<String> statusIdsList = new ArrayList<>();
    /**
     * 监测点ID
     */
    String measureIds = "";
    /**
     * 获取年-月-日时间格式 示例：2019-01-01 00:00:00
     */
    SimpleDateFormat ymd_hms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * 获取年-月-日时间格式 示例：2019-01-01
     */
    SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 时分秒
     */
    SimpleDateFormat hms = new SimpleDateFormat("HH:mm:ss");
    /**
     * 时分
     */
    SimpleDateFormat hm = new SimpleDateFormat("HH:mm");

    @Override
    protected int getViewLayout() {
        return R.layout.activity_devices_history;
    }

    @Override
    protected void initBundleData(Bundle data) {
        // The key "DATA" gives the device id and "DATA2" the parcelled DevicesInfo; a null bundle
        // leaves both null, so initDeviceRunStatus draws nothing.
        super.initBundleData(data);
        if (data != null) {
            deviceId = data.getString("DATA");
            devicesInfo = data.getParcelable("DATA2");
        }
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
    public void onMessageEvent(BaseEvent p) {
        super.onMessageEvent(p);
        if (p == null) {
            return;
        }
        // Code 5 carries a DialogHistoryDayBean in data; code 6 carries the measure list in data
        // and a HisDataTypesBean in data1; any other code is ignored.
        if (5 == p.eventCode) {
            // 返回的时间数据
            bean = (DialogHistoryDayBean) p.data;
            if (bean != null) {
                startDayTime = bean.getStartTime();
                endDayTime = bean.getEndTime();

                // If parsing fails, the millisecond fields keep their old values (or only
                // startTime changes), while startDayTime and endDayTime already hold the new
                // strings.
                try {
                    startTime = ymd_hms.parse(bean.getStartTime()).getTime();
                    endTime = ymd_hms.parse(bean.getEndTime()).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                tv_start_time.setText(DateUtils.formatDateByYYMMDD(startTime));
                tv_end_time.setText(DateUtils.formatDateByYYMMDD(endTime));
                // With no measure types chosen there is nothing to query; the new range is only
                // stored, so the next code 6 event queries with it.
                if(ListUtils.isEmpty(measureIdsList)){
                    return;
                }
                // 重新查询数据
                requestData();
            }
        } else if (6 == p.eventCode) {
            // 返回的Measure类型列表
            measureIds = "";
            measureList = (ArrayList<HisDataTypesItem>) p.data;
            hisDataTypesBean = (HisDataTypesBean) p.data1;

            // An empty list returns here after measureIds, mChartTypeList and measureIdsList have
            // been reset and measureList replaced.
            mChartTypeList.clear();
            measureIdsList.clear();
            if (ListUtils.isEmpty(measureList)) {
                mFlowLayout.onChanged();
                return;
            }
            mChartTypeList.addAll(measureList);
            // Joins the codes with commas and no trailing comma, e.g. codes A, B, C give "A,B,C";
            // measureIds was reset to "" above so codes never pile up across events.
            for (int i = 0; i < measureList.size(); i++) {
                HisDataTypesItem typesItem = measureList.get(i);
                measureIdsList.add(measureList.get(i).getCode());
                if (i == measureList.size() - 1) {
                    measureIds += measureList.get(i).getCode();
                } else {
                    measureIds += measureList.get(i).getCode() + ",";
                }
            }
            mFlowLayout.onChanged();
            // 重新查询数据
            requestData();
        }
    }

    /**
     * The order matters: the adapter gets its x-axis range first, then timeIntervalCatcu sets
     * timeInterval, and only then the loading dialog opens and the query is sent.
     */
    private void requestData() {
        // 1.设置x轴初始范围值
        devicesHistoryCurveAdapter.setTime(startTime, endTime);
        // 2.时间间隔
        timeIntervalCatcu();
        // 3.显示加载框并查询数据
        showWaitLoadingDialog("");
        // The times go out as decimal millisecond strings, e.g. 1546272000000 becomes
        // "1546272000000".
        devicesHistoryPresenter.queryDeviceRunningInfoByMeasureIds(measureIds, startTime + "", endTime + "");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCenterTitle(R.string.devices_history_title);
        setBackArrowVisable(0);
        // Pinning all four formats to GMT+8 makes the day boundaries below fall on GMT+8 midnight
        // whatever the phone's own zone is.
        ymd_hms.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        ymd.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        hms.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        hm.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        //数据时间范围
        Date curdate = Calendar.getInstance().getTime();
        //设置开始时间、结束时间
        startDayTime = ymd.format(curdate.getTime()) + " 00:00:00";
        // Today's range spans 86,399,000 ms, which is 1439 whole minutes, so the first query uses
        // interval 3.
        endDayTime = ymd.format(curdate.getTime()) + " 23:59:59";
        try {
            startTime = ymd_hms.parse(startDayTime).getTime();
            endTime = ymd_hms.parse(endDayTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // All four positions start at -1, and the bean is later given to
        // DateTimeSelectDialogActivity as its starting state.
        bean = new DialogHistoryDayBean();
        bean.setStartGroupPosition(-1);
        bean.setStartChildPosition(-1);
        bean.setEndGroupPosition(-1);
        bean.setEndChildPosition(-1);

        devicesHistoryPresenter = new DevicesHistoryPresenter(this);

        recyclerView = (XRecyclerView) getView(R.id.recyclerView);
        tv_device_curve_operate = (TextView) getView(R.id.tv_device_curve_operate);
        tv_device_curve_operate.setOnClickListener(this);

        // Inflated with no parent and added below as the recycler's header, so these controls
        // scroll together with the curves.
        headView = LayoutInflater.from(mContext).inflate(R.layout.activity_device_history_head_view, null);
        iv_device_logo = headView.findViewById(R.id.iv_device_logo);
        tv_device_model = headView.findViewById(R.id.tv_device_model);
        ll_date_time = headView.findViewById(R.id.ll_date_time);
        ll_date_time.setOnClickListener(this);
        ll_measure_type = headView.findViewById(R.id.ll_measure_type);
        ll_measure_type.setOnClickListener(this);
        mFlowLayout = (TagFlowLayout) headView.findViewById(R.id.flowlayout_measure);
        tv_start_time = headView.findViewById(R.id.tv_start_time);
        tv_end_time = headView.findViewById(R.id.tv_end_time);
        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Each tag shows the type's name; the dot is recoloured only when colorResId is above 0,
        // so a 0 keeps the layout's default colour.
        mFlowLayout.setAdapter(new TagAdapter<HisDataTypesItem>(mChartTypeList) {
            @Override
            public View getView(FlowLayout parent, int position, HisDataTypesItem recordsBean) {
                String name = recordsBean.getName();
                int colorId = recordsBean.getColorResId();
                View convertView = mInflater.inflate(R.layout.item_chart_type, mFlowLayout, false);
                MyCircleTextView view_type_color = (MyCircleTextView) convertView.findViewById(R.id.view_type_color);
                TextView tv_type_name = convertView.findViewById(R.id.tv_chart_type_name);
                tv_type_name.setText(name);
                if (colorId > 0) {
                    view_type_color.setColor(mContext.getResources().getColor(colorId));
                }
                return convertView;
            }
        });
        devicesHistoryCurveAdapter = new DevicesHistoryCurveAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(devicesHistoryCurveAdapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.addHeaderView(headView);

        // Marks as selected only the row whose fmeasureId matches the tapped item and clears all
        // the others, then opens the landscape screen with the same extras as the curve button.
        devicesHistoryCurveAdapter.setOnOperationListener(new DevicesHistoryCurveAdapter.OnOperationListener() {

            @Override
            public void onItemMoreClick(MeasureStatusItem info, int pos) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(false);
                    if (info.getFmeasureId().equals(mList.get(i).getFmeasureId())) {
                        mList.get(i).setSelect(true);
                    }
                }
                Bundle bundle = new Bundle();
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
        });

        mList = new ArrayList<>();

        // Copies the range strings into bean and fills the two date labels; it runs after those
        // labels are looked up above.
        init();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            initDeviceRunStatus();
        }
    }

    private void init() {
        bean.setStartTime(startDayTime);
        bean.setEndTime(endDayTime);
        tv_start_time.setText(DateUtils.formatDateByYYMMDD(startTime));
        tv_end_time.setText(DateUtils.formatDateByYYMMDD(endTime));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 显示设备的运行状态
     */
    private void initDeviceRunStatus() {
        // A fresh animation is loaded on each call, and clearAnimation stops any earlier rotation
        // before a new one may start.
        circle_anim = AnimationUtils.loadAnimation(DeviceHistoryDataPortActivity.this, R.anim.home_list_anim_round_rotate);
        interpolator = new LinearInterpolator();
        iv_device_logo.clearAnimation();
        if (devicesInfo != null) {
            // runStatus is parsed as an integer; 2 shows the rotating logo and any other value
            // shows the stop icon without animation.
            if (Integer.valueOf(devicesInfo.getRunStatus()) == 2) {
                iv_device_logo.setImageResource(R.mipmap.ic_launcher_round);
                circle_anim.setInterpolator(interpolator);
                if (circle_anim != null) {
                    iv_device_logo.startAnimation(circle_anim);
                }
            } else {
                iv_device_logo.setImageResource(R.mipmap.icon_item_stop);
            }
            // An empty model keeps the label's previous text.
            if (!TextUtils.isEmpty(devicesInfo.getDeviceModel())) {
                tv_device_model.setText(devicesInfo.getDeviceModel());
            }
        }
    }



    private void timeIntervalCatcu() {
        // Integer division by 60000 truncates, so 59,999 ms gives 0 minutes and keeps the default
        // interval of 3.
        timeSub = (endTime - startTime) / (1000 * 60); // 分钟数
        timeInterval = 3;
        // Buckets by minutes: 1 to 60 gives 2, 61 to 1440 gives 3, over 1440 gives 4, and 0 or
        // negative gives 3; e.g. two full days less one second gives 2879 minutes, so 4.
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
        int id = v.getId();
        // Opening landscape needs a non-empty mList, which is only the case after a successful
        // query has filled it.
        if (id == R.id.tv_device_curve_operate) {
            //跳转到横屏查看历史曲线
            if (!ListUtils.isEmpty(mList)) {
                Bundle bundle = new Bundle();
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
        } else if (id == R.id.ll_date_time) {
            //选择时间段
            DateTimeSelectDialogActivity.start(mContext, bean, true, 24);
        } else if (id == R.id.ll_measure_type) {
            //选择监测点
            DialogDevicesHistoryMeasureActivity.start(mContext, deviceId, hisDataTypesBean, measureList);
        }
    }

    @Override
    public void queryMeasureListView(List<HisDataTypesItem> list) {
    }

    @Override
    public void queryDeviceRunningInfoView(String data) {
        dismissDialog();
        if (!TextUtils.isEmpty(data)) {
            List<MeasureStatusItem> list = new ArrayList<>();
            // One row per selected type, all marked selected, with its colour, name, code and
            // unit; the response only fills in the data lists.
            for (int i = 0; i < measureList.size(); i++) {
                MeasureStatusItem item = new MeasureStatusItem();
                HisDataTypesItem typesItem = measureList.get(i);
                item.setSelect(true);
                item.setResColorId(typesItem.getColorResId());
                item.setFname(typesItem.getName());
                item.setFmeasureId(typesItem.getCode());
                item.setfUnit(typesItem.getUnit());
                list.add(item);
            }
            try {
                JSONObject jsonObject = new JSONObject(data);
                // The response is a JSON object keyed by measure code, with each value holding a
                // JSON array of DevicePowerItem, e.g. {"A":[...],"B":[]}.
                Iterator<String> iterator = jsonObject.keys();
                String key = null;
                String value = null;
                List<DevicePowerItem> listdata = null;
                while (iterator.hasNext()) {
                    key = iterator.next();
                    value = jsonObject.optString(key);

                    // An empty value or "[]" becomes an empty list, so that type draws a blank
                    // curve instead of failing in Gson.
                    if (!TextUtils.isEmpty(value) && !"[]".equals(value)) {
                        listdata = new Gson().fromJson(value, new TypeToken<List<DevicePowerItem>>() {
                        }.getType());
                    } else {
                        listdata = new ArrayList<>();
                    }
                    MeasureStatusItem item = new MeasureStatusItem();
                    item.setFmeasureId(key);
                    item.setDataList(listdata);

                    // Keys that match no selected code are dropped, and a row with no key in the
                    // response keeps its default data list.
                    for (int i = 0; i < list.size(); i++) {
                        if (key.equals(list.get(i).getFmeasureId())) {
                            list.get(i).setDataList(listdata);
                        }
                    }
                }
            } catch (JSONException e) {
                // On malformed JSON the method returns before mList is touched, so the earlier
                // curves stay on screen.
                ToastUtils.show(mContext, "获取曲线数据出错");
                return;
            }
            mList.clear();
            mList.addAll(list);
            // The interval is set before the data so the adapter draws the new rows with the
            // interval that matches this range.
            devicesHistoryCurveAdapter.setTimeInterval(timeInterval);
            devicesHistoryCurveAdapter.setDataList(mList);
        }
    }

    @Override
    public void errorView(String mgs, int errorCode, String data) {
        // The dialog closes and the message is shown only when present; mList keeps its previous
        // rows.
        dismissDialog();
        if (!TextUtils.isEmpty(mgs)) {
            ToastUtils.show(mContext, mgs);
        }
    }

}
