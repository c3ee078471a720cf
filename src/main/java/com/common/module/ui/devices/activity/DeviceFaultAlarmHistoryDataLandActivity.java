/*
 * Shows a landscape line chart of a device's historical measurement values around a fault or
 * alarm, with a filter popup for choosing which parameters are drawn. The bundle supplies the
 * fault or alarm id, a fault/alarm flag, the event time and a section item that seeds the first
 * parameter. The presenter is asked for the tree of parameter groups and children, and for the
 * series of the ids in fullPids. Series are stored on the matching entries of mList, and setData
 * redraws the chart from the selected entries. Every x value is a millisecond offset from
 * startTime.
 */
package com.common.module.ui.devices.activity;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.devices.DevicePowerItem;
import com.common.module.bean.devices.HisDataTypesItem;
import com.common.module.bean.devices.MeasureStatusItem;
import com.common.module.bean.faultalarm.FaultAlarmSectionItem;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.adapter.DeviceFaultAlarmHisDataFilterOptionChildAdapter;
import com.common.module.ui.devices.adapter.DeviceFaultAlarmHisDataFilterOptionGroupAdapter;
import com.common.module.ui.devices.contact.DeviceHisSecondDataContact;
import com.common.module.ui.devices.presenter.DeviceHisSecondDataPresenter;
import com.common.module.ui.dialog.filterdialog.DeviceFaultAlarmHisDataFilterOption;
import com.common.module.utils.CurveColorUtil;
import com.common.module.utils.DateUtils;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.widget.MyCircleTextView;
import com.common.module.widget.MyMarkerView;
import com.common.module.widget.chart.BaseLineChartRenderer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the DeviceHisSecondDataContact view, so the presenter reports back through
 * getHisFaultAlarmDataTypesView, getDeviceHisSecondDataView and errorView.
 */
public class DeviceFaultAlarmHistoryDataLandActivity extends LoadingActivity implements View.OnClickListener, DeviceHisSecondDataContact.View {
    private LineChart chart;
    private SimpleDateFormat ymd_hms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Used by the x-axis formatter to turn offsets back into hour:minute labels.
     */
    private SimpleDateFormat hms = new SimpleDateFormat("HH:mm");
    private DeviceHisSecondDataPresenter deviceHisSecondDataPresenter;
    /**
     * Holds only the selected parameters and is the exact list handed to the TagAdapter, so it
     * must be changed in place and followed by mFlowLayout.onChanged().
     */
    private ArrayList<MeasureStatusItem> tagList;
    /**
     * Holds every parameter added on this screen, selected or not, so its color and downloaded
     * series survive being switched off and on again; an entry's position here also picks its
     * color from mColors.
     */
    private ArrayList<MeasureStatusItem> mList;
    private TagFlowLayout mFlowLayout;
    /**
     * Group list from the presenter; the selection flags set on its groups and children persist
     * across popup openings.
     */
    private ArrayList<HisDataTypesItem> groupTypeList;
    /**
     * The children of the currently chosen group, shown in the popup's right pane.
     */
    private ArrayList<HisDataTypesItem> childTypeList;

    private String startDayTime;
    private String endDayTime;
    private TextView tv_start_time;
    private TextView tv_end_time;
    /**
     * Window bounds in epoch milliseconds; they are sent to the presenter and used as the origin
     * for chart x values.
     */
    private long startTime = 0l;
    private long endTime = 0l;
    /**
     * Id to request on the next requestData call; it is emptied at the start of each toggle and
     * set only when a parameter still needs its series.
     */
    private String fullPids;
    private String faultAlarmId;
    private boolean isFault = true;//true 为故障 false 为报警
    /**
     * Set to true during a child click when the clicked code already exists in mList, and reset to
     * false at the end of that click.
     */
    private static boolean isAlreadyAdd;//该参数是否已匹配
    private long faultAlarmTime = 0l;
    private FaultAlarmSectionItem faultAlarmSectionItem;

    private RecyclerView recyclerView;
    private RecyclerView recyclerViewChild;
    private DeviceFaultAlarmHisDataFilterOptionGroupAdapter groupAdapter;
    private DeviceFaultAlarmHisDataFilterOptionChildAdapter childAdapter;
    /**
     * Handed to BaseLineChartRenderer; it is 900 (60 × 15) when an event time is given and 0
     * otherwise.
     */
    private int faultAlarmIndex = 0;
    /**
     * Index of the group chosen in the popup; it is kept between popup openings so the same group
     * is reselected.
     */
    private int groupIndex = 0;

    @Override
    protected void initBundleData(Bundle data) {
        super.initBundleData(data);
        if (null != data) {
            faultAlarmId = data.getString("DATA");
            isFault = data.getBoolean("DATA2");
            faultAlarmTime = data.getLong("DATA3");//展示对应的时分秒
            faultAlarmSectionItem = data.getParcelable("DATA4");
            if (faultAlarmTime > 0) {
                startTime = faultAlarmTime - 1000l * 60 * 15;
                endTime = faultAlarmTime + 1000l * 60 * 5;
                faultAlarmIndex = 60 * 15;
            } else {
                startTime = System.currentTimeMillis() - 1000l * 60 * 20;
                endTime = System.currentTimeMillis();
            }
            startDayTime = DateUtils.formatDateByYYMMDDHHmmss(startTime);
            endDayTime = DateUtils.formatDateByYYMMDDHHmmss(endTime);
        }
    }


    @Override
    protected int getViewLayout() {
        return R.layout.activity_land_fault_alarm_his_data;
    }

    /**
     * Color resource ids for curves; a newly added parameter takes mColors.get(mList.size()), so
     * with the seeded item at index 0 the first added one gets entry 1.
     */
    private List<Integer> mColors = new ArrayList<>();

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mColors.addAll(CurveColorUtil.initCurveColorMore());
        deviceHisSecondDataPresenter = new DeviceHisSecondDataPresenter(this);
        groupTypeList = new ArrayList<>();
        childTypeList = new ArrayList<>();
        tagList = new ArrayList<>();
        mList = new ArrayList<>();
        iv_back = (ImageView) findViewById(R.id.iv_back_land);
        tv_title = (TextView) findViewById(R.id.tv_title_land);
        if (isFault) {
            tv_title.setText(R.string.devices_his_second_data_fault_title);
        } else {
            tv_title.setText(R.string.devices_his_second_data_alarm_title);
        }
        iv_back.setOnClickListener(this);
        getView(R.id.iv_his_type_select).setOnClickListener(this);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);

        //创建FlowLayout数据
        mFlowLayout = findViewById(R.id.flowlayout_fault_alarm);
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // The adapter keeps a reference to tagList and rebuilds its chips from it each time
        // onChanged() is called.
        mFlowLayout.setAdapter(new TagAdapter(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                MeasureStatusItem measureStatusItem = (MeasureStatusItem) o;
                String name = measureStatusItem.getFname();
                int colorRes = measureStatusItem.getResColorId();
                View v = mInflater.inflate(R.layout.item_chart_type, mFlowLayout, false);
                MyCircleTextView mRoundView = v.findViewById(R.id.view_type_color);
                TextView textView = v.findViewById(R.id.tv_chart_type_name);
                textView.setText(name);
                // Items created after mColors runs out have no color id and keep the chip's
                // default circle color.
                if (colorRes > 0)
                    mRoundView.setColor(mContext.getResources().getColor(colorRes));
                return v;
            }
        });

        chart = (LineChart) findViewById(R.id.device_list_chart);
        initChart();
        tv_start_time.setText(DateUtils.formatDateByYYMMDDHHmmss(startTime));
        tv_end_time.setText(DateUtils.formatDateByYYMMDDHHmmss(endTime));
        // Seeds the parameter from the fault or alarm section as selected, with the fixed 00FFB0
        // color, and puts its id in fullPids so the first request loads its curve. Without a
        // section item, fullPids stays null.
        if (null != faultAlarmSectionItem) {
            fullPids = faultAlarmSectionItem.getFullPid();
            MeasureStatusItem measureStatusItem = new MeasureStatusItem();
            measureStatusItem.setSelect(true);
            measureStatusItem.setFmeasureId(faultAlarmSectionItem.getFullPid());
            measureStatusItem.setFname(faultAlarmSectionItem.getName());
            measureStatusItem.setfUnit(faultAlarmSectionItem.getUnit());
            measureStatusItem.setResColorId(R.color.color_00FFB0);
            mList.add(measureStatusItem);
            tagList.add(measureStatusItem);
        }
        mFlowLayout.onChanged();
        // The two requests run independently; when the types arrive, the child whose code equals
        // fullPids is marked selected in the tree.
        deviceHisSecondDataPresenter.getHisFaultAlarmDataTypes(faultAlarmId, isFault);
        requestData(startTime, endTime);
    }

    /**
     * Shows a loading dialog that getDeviceHisSecondDataView or errorView dismisses, and sends
     * both bounds as decimal strings of epoch milliseconds.
     */
    private void requestData(long startTime, long endTime) {
        showWaitLoadingDialog("");
        deviceHisSecondDataPresenter.getDeviceHisSecondData(fullPids,
                "" + startTime,
                "" + endTime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_land:
                finish();
                break;
            // The popup and both adapters are rebuilt on every click, while the selection state
            // lives in groupTypeList and its children.
            case R.id.iv_his_type_select://选择查看历史数据类型
                DeviceFaultAlarmHisDataFilterOption filterOption = new DeviceFaultAlarmHisDataFilterOption(mContext);
                recyclerView = filterOption.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                groupAdapter = new DeviceFaultAlarmHisDataFilterOptionGroupAdapter(mContext);
                groupAdapter.setOnItemClickListener(new DeviceFaultAlarmHisDataFilterOptionGroupAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(int position, HisDataTypesItem typesItem) {
                        for(int i=0;i<groupTypeList.size();i++){
                            groupTypeList.get(i).setSeclect(false);
                        }
                        groupTypeList.get(position).setSeclect(true);
                        groupIndex=position;
                        groupAdapter.setChartTypeVOS(groupTypeList);
                        childTypeList.clear();
                        childTypeList.addAll(groupTypeList.get(position).getChildren());
                        childAdapter.setChartTypeVOS(childTypeList);
                    }
                });
                recyclerView.setAdapter(groupAdapter);
                // Restores the group chosen last time, or the one matched by fullPids, and fills
                // the right pane before the popup opens.
                if (!ListUtils.isEmpty(groupTypeList) && groupTypeList.size() > 0) {
                    groupTypeList.get(groupIndex).setSeclect(true);
                    childTypeList.clear();
                    childTypeList.addAll(groupTypeList.get(groupIndex).getChildren());
                }
                groupAdapter.setChartTypeVOS(groupTypeList);

                //初始化右侧显示
                recyclerViewChild = filterOption.findViewById(R.id.recyclerViewChild);
                recyclerViewChild.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                childAdapter = new DeviceFaultAlarmHisDataFilterOptionChildAdapter(mContext);
                childAdapter.setOnItemClickListener(new DeviceFaultAlarmHisDataFilterOptionChildAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(int position, HisDataTypesItem typesItem) {
                        // A new selection is refused once 17 chips are shown, but a deselection is
                        // always allowed.
                        if (!typesItem.isSeclect() && tagList.size() >= 17) {
                            ToastUtils.show(mContext, "不能选择超过17个参数");
                            return;
                        }
                        boolean currentPosition = typesItem.isSeclect();
                        // Flips the flag on the child inside groupTypeList itself, so the state
                        // persists after the popup closes.
                        groupTypeList.get(groupIndex).getChildren().get(position).setSeclect(!currentPosition);
                        childAdapter.setChartTypeVOS(groupTypeList.get(groupIndex).getChildren());
                        //点击对应就进行增条件
                        fullPids = "";
                        // Rebuilds tagList from mList in order; the matched entry is flipped
                        // before its isSelect check, so the chips show the new state.
                        tagList.clear();
                        MeasureStatusItem measureStatusItem = null;
                        for (int i = 0; i < mList.size(); i++) {
                            if (typesItem.getCode().equals(mList.get(i).getFmeasureId())) {
                                isAlreadyAdd = true;
                                mList.get(i).setSelect(!currentPosition);
                                measureStatusItem = mList.get(i);
                            }
                            if (mList.get(i).isSelect()) {
                                tagList.add(mList.get(i));
                            }
                        }

                        // The code is new, so an entry is appended already selected and fullPids
                        // is set so that only its series is requested.
                        if (!isAlreadyAdd) {
                            fullPids = typesItem.getCode();
                            MeasureStatusItem item = new MeasureStatusItem();
                            item.setSelect(true);
                            if (mColors.size() > mList.size()) {
                                item.setResColorId(mColors.get(mList.size()));
                            }
                            item.setfUnit(typesItem.getUnit());
                            item.setFname(typesItem.getName());
                            item.setFmeasureId(typesItem.getCode());
                            mList.add(item);
                            tagList.add(item);
                        } else {
                            //更新列表
                            if (null != measureStatusItem && measureStatusItem.isSelect() && ListUtils.isEmpty(measureStatusItem.getDataList())) {//那么就刷新对应数据
                                fullPids = measureStatusItem.getFmeasureId();
                            } else {
                                //设置曲线图
                                chart.clear();
                                setData(mList);
                            }
                        }
                        mFlowLayout.onChanged();
                        // Cleared so the next click starts matching from false.
                        isAlreadyAdd = false;
                        // Requests only the single id in fullPids; the response is merged into
                        // mList and the whole chart is redrawn.
                        if (!TextUtils.isEmpty(fullPids))
                            requestData(startTime, endTime);
                    }
                });
                recyclerViewChild.setAdapter(childAdapter);
                childAdapter.setChartTypeVOS(childTypeList);

                filterOption.showPopupWindow(v);
                break;
        }
    }

    @Override
    public void getHisFaultAlarmDataTypesView(List<HisDataTypesItem> data) {
        if (ListUtils.isEmpty(data)) return;
        groupTypeList.clear();
        groupTypeList.addAll(data);
        // 初始化子集
        for (int i = 0; i < groupTypeList.size(); i++) {
            if (!ListUtils.isEmpty(groupTypeList.get(i).getChildren())) {
                for (int j = 0; j < groupTypeList.get(i).getChildren().size(); j++) {
                    if (!TextUtils.isEmpty(fullPids) && fullPids.equals(groupTypeList.get(i).getChildren().get(j).getCode())) {
                        groupIndex = i;
                        groupTypeList.get(i).setSeclect(true);
                        groupTypeList.get(i).getChildren().get(j).setSeclect(true);
                    }
                }
            }
        }
    }

    @Override
    public void getDeviceHisSecondDataView(String s, String data) {
        dismissDialog();
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {// 遍历所有fullpid的数据
                    String key = it.next();
                    String values = jsonObject.optString(key);
                    List<DevicePowerItem> childList = null;
                    if (!TextUtils.isEmpty(values)) {
                        Type type = new TypeToken<List<DevicePowerItem>>() {
                        }.getType();
                        childList = new Gson().fromJson(values, type);
                    }
                    MeasureStatusItem item = new MeasureStatusItem();
                    item.setFmeasureId(key);
                    item.setDataList(childList);
                    for (int i = 0; i < mList.size(); i++) {
                        if (key.equals(mList.get(i).getFmeasureId())) {
                            mList.get(i).setDataList(childList);
                        }
                    }
                }
            } catch (JSONException e) {
                ToastUtils.show(mContext, "获取曲线数据出错");
                return;
            }
            chart.clear();
            setData(mList);
        }
    }

    @Override
    public void errorView(String msg, int code, String url) {
        dismissDialog();
        if (!isActivityValid()) return;
        if (!TextUtils.isEmpty(msg))
            ToastUtils.show(mContext, msg);
    }

    /**
     * Dragging is enabled but scaling and pinch zoom are off, so the full window stays visible.
     */
    private void initChart() {
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setRenderer(new BaseLineChartRenderer(mContext, faultAlarmIndex,chart, chart.getAnimator(), chart.getViewPortHandler()));
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.enableGridDashedLine(10, 10, 0);
        chart.setExtraBottomOffset(16);//X轴字体与图表的距离
        chart.setExtraRightOffset(20);//右边距离
        xAxis.setTextSize(10f);

        chart.setXAxisRenderer(new CustomXAxisRenderer(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));
        // The axis spans 0 to the window length in milliseconds, which is 1,200,000 for the
        // 20-minute window.
        xAxis.setAxisMaximum(endTime - startTime);
        xAxis.setAxisMinimum(0);
        xAxis.setGranularity(1f);
        // Ten labels are forced at even spacing, so the label times are fractions of the window
        // rather than round minutes.
        xAxis.setLabelCount(10, true);
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Adds startTime back to the offset. For example, an offset of 450,000 with
                // startTime at 10:00:00 is labelled 10:07.
                long timeLong = Math.round(value);
                SimpleDateFormat mformat = new SimpleDateFormat("MM-dd");
                //根据时间戳转化日期
                long currentlong = timeLong + startTime;
                return "" + hms.format(currentlong);
            }
        });
        xAxis.setTextColor(getResources().getColor(R.color.color_9BA1B5));

        YAxis leftAxis = chart.getAxisLeft();
        // The left axis is not pinned to zero, so the scale follows the data range; its labels
        // show one decimal place.
        leftAxis.setStartAtZero(false);
        leftAxis.setLabelCount(4);
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10, 10, 0);
        leftAxis.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            /**
             * 格式化值
             */
            public String getFormattedValue(float value) {
                return new DecimalFormat("0.0").format(value);
            }
        });

        YAxis axisRight = chart.getAxisRight();
        axisRight.setStartAtZero(true);
        axisRight.setEnabled(false);
        chart.animateX(100);
        chart.getLegend().setEnabled(false);
        chart.setNoDataText("无曲线数据");
        chart.setNoDataTextColor(mContext.getResources().getColor(R.color.color_9BA1B5));
    }


    /**
     * An empty list returns without touching the chart. The marker gets only the selected entries
     * plus startTime, so it can map highlighted points back to their parameters and times.
     */
    private void setData(List<MeasureStatusItem> childList) {
        if (ListUtils.isEmpty(childList)) return;
        ArrayList<ILineDataSet> dataSets = createLineDataSet(childList);
        ArrayList<MeasureStatusItem> list = new ArrayList<>();
        for (int j = 0; j < childList.size(); j++) {
            if (childList.get(j).isSelect()) {
                list.add(childList.get(j));
            }
        }

        MyMarkerView mv = new MyMarkerView(mContext, R.layout.custom_marker_view, list, startTime);
        mv.setChartView(chart); // For bounds control
        mv.setCOME_FROM_PAGE("DeviceFaultAlarmHistoryDataLandActivity");
        chart.setMarker(mv);
        LineData data = new LineData(dataSets);
        chart.setData(data);
        chart.invalidate();

    }

    /**
     * Builds one data set for each selected entry, in mList order. A selected entry without data
     * still yields an empty set, so its curve is simply absent.
     */
    private ArrayList<ILineDataSet> createLineDataSet(List<MeasureStatusItem> list) {

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).isSelect()) {
                ArrayList<Entry> values = new ArrayList<>();
                MeasureStatusItem item = list.get(j);
                List<DevicePowerItem> childList = item.getDataList();
                if (!ListUtils.isEmpty(childList)) {
                    for (int i = 0; i < childList.size(); i++) {
                        DevicePowerItem powerItem = childList.get(i);
                        String value = powerItem.getValue();
                        // Points with an empty value are skipped; setIndex still records the
                        // point's position in the raw list, skipped points included.
                        if (!TextUtils.isEmpty(value)) {
                            float val = Float.parseFloat(value);
                            childList.get(i).setIndex(i);
                            String key = powerItem.getName();
                            // The point's name holds its timestamp in milliseconds, and x is that
                            // timestamp minus startTime, matching the axis range.
                            long cuttentlind = Long.parseLong(key);
                            values.add(new Entry(cuttentlind - startTime, val, powerItem));
                        }
                    }
                }

                LineDataSet set1;
                set1 = new LineDataSet(values, item.getFname());
                set1.setDrawValues(false);
                set1.setDrawIcons(true);
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set1.setCubicIntensity(0.2f);
                int colorRes = item.getResColorId();
                // Entries without a color id are drawn in 00FFB0.
                if (colorRes <= 0)
                    colorRes = R.color.color_00FFB0;
                set1.setColor(mContext.getResources().getColor(colorRes));
                set1.setCircleColor(mContext.getResources().getColor(R.color.color_ff3f31));
                set1.setLineWidth(1f);
                set1.setCircleRadius(5f);
                set1.setDrawCircleHole(true);
                set1.setDrawCircles(true);
                set1.setFormLineWidth(1f);
                set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                set1.setFormSize(15.f);
                set1.setValueTextSize(9f);
                set1.enableDashedHighlightLine(10f, 5f, 0f);
                set1.setDrawFilled(true);
                // Fills down to the left axis minimum rather than zero, because that axis does not
                // start at zero.
                set1.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        return chart.getAxisLeft().getAxisMinimum();
                    }
                });
                // On newer platforms a gradient drawable is chosen for the five known curve
                // colors, and any other color gets the generic line-chart drawable; the switch
                // reads the entry's own color id, so an entry without one gets the generic
                // drawable. Older platforms get a flat fill color.
                if (Utils.getSDKInt() >= 18) {
                    int drawableRes = R.drawable.devices_detail_line_chart;
                    switch (item.getResColorId()) {
                        case R.color.color_00FFB0:
                            drawableRes = R.drawable.devices_detail_history_curve_00ffb0;
                            break;
                        case R.color.color_F8E700:
                            drawableRes = R.drawable.devices_detail_history_curve_f8e700;
                            break;
                        case R.color.color_FFA900:
                            drawableRes = R.drawable.devices_detail_history_curve_ffa900;
                            break;
                        case R.color.color_FF2661:
                            drawableRes = R.drawable.devices_detail_history_curve_ff2661;
                            break;
                        case R.color.color_3CC0FF:
                            drawableRes = R.drawable.devices_detail_history_curve_3cc0ff;
                            break;
                    }
                    Drawable drawable = ContextCompat.getDrawable(mContext, drawableRes);
                    set1.setFillDrawable(drawable);
                } else {
                    set1.setFillColor(mContext.getResources().getColor(colorRes));
                }
                dataSets.add(set1);
            }
        }

        return dataSets;
    }

    /**
     * 自定义X轴字体格式化
     */
    public class CustomXAxisRenderer extends XAxisRenderer {
        public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        @Override
        protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
            Log.e("drawLabel", x + " " + formattedLabel);
            String line[] = formattedLabel.split("\n");
            for (int i = 0; i < line.length; i++) {
                float vOffset = i * mAxisLabelPaint.getTextSize();
                Utils.drawXAxisValue(c, line[i], x, y + vOffset, mAxisLabelPaint, anchor, angleDegrees);
            }
        }
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }
}
