/*
 * Shows landscape history curves for a device's measure items on a line chart, and extends them by
 * one day whenever the user drags past either edge. The launch bundle supplies the measure items,
 * their selection and the first time range. initView then builds the tag row and the chart, and
 * setData turns the selected items into data sets whose x values are milliseconds after startTime.
 * A drag to an edge calls edgeLoad, which asks the presenter for the next day; the answer arrives
 * in queryDeviceRunningInfoView, which parses it and hands it to addData to merge into both the
 * chart and mList. startTime, endTime, _left and the request range are shared across these steps,
 * so a response is applied to whichever edge was dragged last.
 */
package com.common.module.ui.devices.activity;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.devices.DevicePowerItem;
import com.common.module.bean.devices.HisDataTypesItem;
import com.common.module.bean.devices.MeasureStatusItem;
import com.common.module.bean.dialog.DialogHistoryDayBean;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.adapter.DeviceHistoryFilterOptionAdapter;
import com.common.module.ui.devices.contact.DevicesHistoryContact;
import com.common.module.ui.devices.presenter.DevicesHistoryPresenter;
import com.common.module.ui.dialog.filterdialog.DeviceHistoryCruveFilterOption;
import com.common.module.utils.ChartFingerTouchListener;
import com.common.module.utils.DateUtils;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ReflectUtils;
import com.common.module.utils.StringUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.widget.MyCircleTextView;
import com.common.module.widget.MyMarkerView;
import com.common.module.widget.chart.CoupleChartGestureListener;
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
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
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

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 横屏历史数据
 */
public class DeviceHistoryDataLandActivity extends LoadingActivity implements View.OnClickListener, CoupleChartGestureListener.OnEdgeListener, DevicesHistoryContact.View {

    /**
     * Parses the "DATA3" and "DATA4" bundle strings into epoch milliseconds; hms supplies the time
     * line of each x-axis label.
     */
    private SimpleDateFormat ymd_hms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat hms = new SimpleDateFormat("HH:mm:ss");
    private LineChart chart;
    private TagFlowLayout mFlowLayout;
    /**
     * All measure items from the bundle. It holds each item's selection flag and its growing data
     * list, and it is what the filter popup edits and what addData merges into.
     */
    private ArrayList<MeasureStatusItem> mList;
    /**
     * Only the selected items. This same instance backs the TagAdapter, so onItemClick clears and
     * refills it in place and then calls onChanged, rather than replacing it.
     */
    private ArrayList<MeasureStatusItem> tempList;
    private RelativeLayout rl_date_time;
    private RecyclerView recyclerView;

    private DeviceHistoryFilterOptionAdapter deviceHistoryFilterOptionAdapter;
    private String startDayTime;
    private String endDayTime;
    private int timeInterval;
    private String measureIds;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private String deviceId;
    private String statusIds;
    private DialogHistoryDayBean bean;
    private ArrayList<MeasureStatusItem> mListAdd;
    private DevicesHistoryPresenter devicesHistoryPresenter;
    protected TextView tv_title;
    @Override
    protected void initBundleData(Bundle bundLedata) {
        super.initBundleData(bundLedata);
        if(bundLedata != null){
            tempList = new ArrayList<>();
            mList = bundLedata.getParcelableArrayList("DATA");
            // Copies the selected items into tempList; a null or empty list leaves tempList empty.
            if(!ListUtils.isEmpty(mList)){
                for(int i = 0; i < mList.size(); i++){
                    if(mList.get(i).isSelect()){
                        tempList.add(mList.get(i));
                    }
                }
            }
            startDayTime = bundLedata.getString("DATA3");
            endDayTime = bundLedata.getString("DATA4");
            timeInterval = bundLedata.getInt("DATA5",3);
            deviceId = bundLedata.getString("DATA6");
            measureIds = bundLedata.getString("DATA7");
            statusIds = bundLedata.getString("DATA_8");
            // A parse failure is only logged, which leaves startTime or endTime at 0 for the axis
            // range and the labels.
            try {
                if(!TextUtils.isEmpty(startDayTime)) startTime = ymd_hms.parse(startDayTime).getTime();
                if(!TextUtils.isEmpty(endDayTime)) endTime = ymd_hms.parse(endDayTime).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        devicesHistoryPresenter = new DevicesHistoryPresenter(this);
        tv_title = getView(R.id.tv_title_land);
        tv_title.setText(R.string.devices_history_land_title);
        // The title uses the item's name only when the bundle held exactly one item, whatever its
        // selection; onItemClick later decides by the count of selected items instead.
        if(!ListUtils.isEmpty(mList) && mList.size() == 1){
            tv_title.setText(mList.get(0).getFname());
        }
        getView(R.id.iv_back_land).setOnClickListener(this);
        getView(R.id.iv_his_type_select).setOnClickListener(this);
        mFlowLayout = getView(R.id.flowlayout_measure);
        rl_date_time = getView(R.id.rl_date_time);
        tv_start_time = getView(R.id.tv_start_time);
        tv_end_time = getView(R.id.tv_end_time);
        chart = getView(R.id.device_list_chart);
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        mFlowLayout.setAdapter(new TagAdapter<MeasureStatusItem>(tempList) {
            @Override
            public View getView(FlowLayout parent, int position, MeasureStatusItem infoEntity) {
                String fname = infoEntity.getFname();
                int resColorId = infoEntity.getResColorId();
                View view = mInflater.inflate(R.layout.item_chart_type, mFlowLayout, false);
                MyCircleTextView view_type_color = (MyCircleTextView) view.findViewById(R.id.view_type_color);
                TextView tv_chart_type_name = view.findViewById(R.id.tv_chart_type_name);
                tv_chart_type_name.setText(fname);
                // A non-positive colour id leaves the dot in the layout's own colour.
                if(resColorId > 0){
                    view_type_color.setColor(mContext.getResources().getColor(resColorId));
                }
                return view;
            }
        });
        // The date row stays hidden unless at least one bound was supplied, and each label shows
        // the parsed millisecond value.
        rl_date_time.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(startDayTime)){
            rl_date_time.setVisibility(View.VISIBLE);
            tv_start_time.setText(DateUtils.formatDateByYYMMDD(startTime));
        }
        if(!TextUtils.isEmpty(endDayTime)){
            rl_date_time.setVisibility(View.VISIBLE);
            tv_end_time.setText(DateUtils.formatDateByYYMMDD(endTime));
        }
        // initChart sizes the x axis from startTime and endTime, so initBundleData has to have run
        // first.
        initChart();
        if(!ListUtils.isEmpty(mList)){
            setData(mList);
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_land_history;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_land:
                finish();
                break;
            case R.id.iv_his_type_select:
                // A new popup and adapter are built on every tap and fed the current mList.
                DeviceHistoryCruveFilterOption deviceHistoryCruveFilterOption = new DeviceHistoryCruveFilterOption(mContext);
                View viewC = deviceHistoryCruveFilterOption.findViewById(R.id.recyclerView);
                recyclerView = (RecyclerView) viewC;
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
                deviceHistoryFilterOptionAdapter = new DeviceHistoryFilterOptionAdapter(mContext);
                deviceHistoryFilterOptionAdapter.setOnItemClickListener(new DeviceHistoryFilterOptionAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(int position, MeasureStatusItem infoEntity) {
                        // position indexes mList directly, which lines up because the adapter is
                        // given mList itself just below.
                        mList.get(position).setSelect(!infoEntity.isSelect());
                        deviceHistoryFilterOptionAdapter.setChartTypeVOS(mList);
                        // The chart is rebuilt from mList, so data that addData already merged
                        // into mList's lists is kept when an item is switched back on.
                        chart.clear();
                        setData(mList);
                        tempList.clear();

                        int select = 0;

                        for(int i = 0; i < mList.size(); i ++) {
                            if(mList.get(i).isSelect()) {
                                select ++;
                                tempList.add(mList.get(i));
                            }
                        }
                        mFlowLayout.onChanged();

                        // With exactly one curve selected, the title becomes its name; otherwise
                        // it shows the generic title.
                        if(select == 1) {
                            tv_title.setText(tempList.get(0).getFname());
                        }else {
                            tv_title.setText(R.string.devices_history_land_title);
                        }

                    }
                });
                recyclerView.setAdapter(deviceHistoryFilterOptionAdapter);
                deviceHistoryFilterOptionAdapter.setChartTypeVOS(mList);
                deviceHistoryCruveFilterOption.showPopupWindow(view);
                break;
        }
    }


    /**
     * Epoch-millisecond bounds of the plotted data. Every entry's x is its timestamp minus
     * startTime, so startTime sits at x = 0 and endTime - startTime is the axis maximum.
     */
    long startTime = 0L, endTime = 0L;
    /**
     * Direction of the most recent edge request; addData reads it to decide whether to prepend or
     * append.
     */
    boolean _left = false;
    /**
     * Range of the pending request. It is committed to startTime or endTime only once addData
     * receives non-empty data.
     */
    private long requestStartTime = 0, requestendTime = 0;

    @Override
    public void edgeLoad(float heightX, boolean left) {
        _left = left;
        if (left) { // 左
            requestStartTime = startTime - 24 * 60 * 60 * 1000L;
            requestendTime = startTime - 1;
            requestData(requestStartTime, requestendTime);
            // startTime moves back in addData once the response arrives, before it subtracts the
            // new startTime from both new and existing points.
        } else {

            // Once endTime is past the current time there is no later day to fetch, so only a
            // toast is shown; _left has already been set to false.
            if ( endTime > System.currentTimeMillis()) {
                ToastUtils.show(mContext,"已展示到最新一天数据曲线");
                return;
            }

            // With endTime E the request covers E + 1 to E + 86,400,000.
            requestStartTime = endTime + 1L;
            requestendTime = endTime + 24 * 60 * 60 * 1000L;
            requestData(requestStartTime, requestendTime);
        }
    }

    private void requestData(long requestStartTime, long requestendTime) {
        // The loading dialog is dismissed by either queryDeviceRunningInfoView or errorView.
        showWaitLoadingDialog("加载中...");
        devicesHistoryPresenter.queryDeviceRunningInfoByMeasureIds(measureIds,requestStartTime + "",requestendTime + "");
    }

    @Override
    public void queryDeviceRunningInfoView(String response) {
        mListAdd = new ArrayList<>();
        // The dialog is dismissed before parsing, so it also closes on an empty or malformed
        // response.
        dismissDialog();
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                Iterator<String> it = json.keys();
                String key = "";
                while (it.hasNext()) {
                    key = it.next();
                    String dataJsonArrayList = json.optString(key);
                    List<DevicePowerItem> list = new ArrayList<>();
                    // An empty value yields an empty list, but the item is still added.
                    if (!TextUtils.isEmpty(dataJsonArrayList)) {
                        Gson gson = new Gson();
                        TypeToken<List<DevicePowerItem>> token = new TypeToken<List<DevicePowerItem>>() {};
                        list = gson.fromJson(dataJsonArrayList, token.getType());
                    }
                    //创建属性实体类
                    MeasureStatusItem a = new MeasureStatusItem();
                    a.setFmeasureId(key);
                    a.setDataList(list);
                    for(int i = 0; i<mList.size() ; i++){
                        if(key.equals(mList.get(i).getFmeasureId())){
                            a.setFname(mList.get(i).getFname());
                            a.setfUnit(mList.get(i).getfUnit());
                            // a is added once for every mList entry that shares its id.
                            mListAdd.add(a);
                        }
                    }
                }
            } catch (JSONException e) {
                // A malformed response skips addData, so startTime and endTime keep their old
                // values and the next drag requests the same day again.
                showToastDialog("查询历史数据出错，请重新尝试");
                return;
            }
            addData(mListAdd);
        }
    }

    @Override
    public void errorView(String why, int errorCode, String errorType) {
        // A failed request also leaves the range untouched.
        dismissDialog();
        if(!TextUtils.isEmpty(why)){
            ToastUtils.show(mContext,why);
        }
    }

    /**
     * Merges one day of data into the chart's data sets and then into mList. An empty input
     * returns before any state changes, so the range is not extended.
     */
    private void addData(List<MeasureStatusItem> mListAdd) {

        if (ListUtils.isEmpty(mListAdd)) return;
        // Only now is the requested range committed, so a left load moves startTime, which shifts
        // the x origin for every point.
        if (_left) {
            startTime = requestStartTime;
            tv_start_time.setText(DateUtils.formatDateByYYMMDD(startTime));
        } else {
            endTime = requestendTime;
            tv_end_time.setText(DateUtils.formatDateByYYMMDD(endTime));
        }
        for (int i = 0; i < mListAdd.size(); i++) {
            MeasureStatusItem item = mListAdd.get(i);
            // New data finds its data set by display name, because createLineDataSet labels each
            // set with getFname. Unselected items have no set and reach only mList, in the second
            // loop.
            List<ILineDataSet> list = chart.getLineData().getDataSets();
            List<Entry> entries = new ArrayList<Entry>();
            for (int j = 0; j < list.size(); j++) {
                LineDataSet set1 = (LineDataSet) list.get(j);
                if (item.getFname().equals(set1.getLabel())) {
                    for (int k = 0; k < item.getDataList().size(); k++) {
                        DevicePowerItem temp = item.getDataList().get(k);
                        // Unlike createLineDataSet, which skips points with an empty value, this
                        // path plots them as 0.
                        final float value = Float.parseFloat(StringUtils.isEmpty(temp.getValue())?"0":temp.getValue());
                        // The index records each point's position in the merged series. Prepended
                        // points take 0 to n-1, and appended points continue after the existing
                        // count, so 100 existing and 5 new points give 100 to 104.
                        if (_left) {
                            temp.setIndex(k);
                        } else {
                            temp.setIndex(set1.getValues().size() + k );
                        }
                        entries.add(new Entry(Long.parseLong(temp.getName()) - startTime, value, temp));
                    }
                    // Existing entries are re-based on the current startTime. After a left load
                    // startTime is one day earlier, so a point at x = 3,600,000 moves to
                    // 90,000,000, and each index shifts by the number of prepended points.
                    for (int k = 0; k < set1.getValues().size(); k++) {
                        Entry value = set1.getValues().get(k);
                        set1.getValues().get(k).setX(Long.parseLong( ((DevicePowerItem) value.getData()).getName()) - startTime);
                        if (_left) {
                            ((DevicePowerItem) set1.getValues().get(k).getData()).setIndex(entries.size() + k);
                        }
                    }
                    // New points lie entirely before or after the existing ones, so prepending or
                    // appending keeps the entries sorted by x, as the line chart expects.
                    if (_left) {
                        set1.getValues().addAll(0, entries);
                    } else {
                        set1.getValues().addAll(entries);
                    }

                }
            }
        }

        // Also extends mList's own lists, so a later rebuild through setData in onItemClick, and
        // the marker, both see the full range.
        for (int i = 0; i < mListAdd.size(); i++) {
            MeasureStatusItem item = mListAdd.get(i);
            for (int j = 0; j < mList.size(); j++) {
                String fmeasureId = mList.get(j).getFmeasureId();
                if (item.getFmeasureId().equals(fmeasureId)) {
                    if (_left) {
                        mList.get(j).getDataList().addAll(0, item.getDataList());
                    } else {
                        mList.get(j).getDataList().addAll(item.getDataList());
                    }
                }
            }
        }

        // The marker is given all of mList and the new startTime, so it can turn x offsets back
        // into times.
        MyMarkerView myMarkerView = (MyMarkerView) chart.getMarker();
        myMarkerView.setLineData(mList);
        myMarkerView.setStartTime(startTime);
        // The axis maximum grows by one day for each successful load.
        long time = endTime - startTime;
        chart.getXAxis().setAxisMaximum(time);
        // Resetting the y limits lets auto-scaling take in the new values.
        chart.getAxisLeft().resetAxisMaximum();
        chart.getAxisLeft().resetAxisMinimum();
        chart.getAxisLeft().setLabelCount(4);
        ((LineData) chart.getData()).notifyDataChanged();
        chart.notifyDataSetChanged();
        // The visible window is one day divided by 3, which is 28,800,000 ms or 8 hours.
        chart.setVisibleXRangeMaximum(TimeUnit.DAYS.toMillis(1) / 3f);

        // stop the fling so the view can be repositioned after loading
        BarLineChartTouchListener listener =
                (BarLineChartTouchListener)ReflectUtils.getField(chart, "mChartTouchListener");
        // ReflectUtils looks up the private field and method by name; an exception from invoke is
        // only logged, and the view is still moved.
        Method method = ReflectUtils.getMethod(listener.getClass(), "stopDeceleration");
        try {
            method.invoke(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // moveViewToX sets the left edge of the window. After a left load the old start sits at x
        // = 86,400,000, so the view begins there. After a right load, time minus one day is the
        // old end, and subtracting the 8-hour window places that old end at the right edge.
        if (_left) {
            chart.moveViewToX(TimeUnit.DAYS.toMillis(1L));
        } else {
            chart.moveViewToX(time - TimeUnit.DAYS.toMillis(1L) - TimeUnit.HOURS.toMillis(8L));
        }
    }

    /**
     * Replaces the chart data with one set per selected item, and installs a new marker built from
     * the selected items and startTime. An empty list returns and leaves the chart as it is.
     */
    private void setData(List<MeasureStatusItem> list) {

        if (ListUtils.isEmpty(list))
            return;

        ArrayList<ILineDataSet> dataSets = createLineDataSet(list);
        List<MeasureStatusItem> selectList = new ArrayList<>();
        for(int i = 0; i < list.size(); i ++) {
            if(list.get(i).isSelect()) {
                selectList.add(list.get(i));
            }
        }
        MyMarkerView mv = new MyMarkerView(mContext, R.layout.custom_marker_view, selectList,startTime);
        mv.setChartView(chart); // For bounds control
        mv.setCOME_FROM_PAGE("DeviceHistoryDataLandActivity");
        chart.setMarker(mv);
        LineData data = new LineData(dataSets);
        chart.setData(data);
        chart.invalidate();
    }

    /**
     * Drag is on and scaling is off, so the window stays 8 hours wide. CoupleChartGestureListener
     * receives this activity as its OnEdgeListener.
     */
    private void initChart() {
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setAutoScaleMinMaxEnabled(true);
        chart.setOnChartGestureListener(new CoupleChartGestureListener(this, chart));

        // Both highlight callbacks are empty, so these notifications change nothing on this
        // screen.
        chart.setOnTouchListener(new ChartFingerTouchListener(chart, new ChartFingerTouchListener.HighlightListener() {
            @Override
            public void disableHighlight() {

            }

            @Override
            public void enableHighlight() {

            }
        }));
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        chart.setExtraBottomOffset(16f);
        chart.setExtraRightOffset(20f);
        xAxis.setTextSize(10);
        // The renderer uses the left-axis transformer and draws the two-line labels that the
        // formatter returns.
        chart.setXAxisRenderer(new CustomXAxisRenderer(
                chart.getViewPortHandler(),
                chart.getXAxis(),
                chart.getTransformer(YAxis.AxisDependency.LEFT)));

        chart.setAutoScaleMinMaxEnabled(true);
        // The x axis runs in milliseconds from 0 to endTime - startTime, with a granularity of 1
        // ms.
        long time = endTime - startTime;
        xAxis.setAxisMaximum(time);
        xAxis.setAxisMinimum(0);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        long xTime = time / 2;
        chart.setVisibleXRangeMaximum(TimeUnit.DAYS.toMillis(1) / 3f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Turns an x offset back into wall time by adding startTime. An offset of
                // 3,600,000 gives the date and time one hour after startTime, formatted "MM-dd"
                // and "HH:mm:ss" with a newline between them.
                int offset = Math.round(value);
                SimpleDateFormat mm_dd = new SimpleDateFormat("MM-dd");
                String hms1 = hms.format(startTime + offset);
                String format = mm_dd.format(startTime + offset);
                return format + "\n" + hms1;
            }
        });
        xAxis.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(4);
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // One decimal place, so 3.14159 shows as 3.1 and 5 shows as 5.0.
                DecimalFormat f = new DecimalFormat("0.0");
                return f.format(value);
            }
        });
        chart.getAxisRight().setEnabled(false);
        chart.animateX(100);
        chart.getLegend().setEnabled(false);
        chart.setNoDataText("无曲线数据");
        chart.setNoDataTextColor(mContext.getResources().getColor(R.color.color_9BA1B5));
    }

    /**
     * Used for the x axis so that the newline in each label from the formatter becomes two
     * separate drawn lines.
     */
    public class CustomXAxisRenderer extends XAxisRenderer {

        public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis,
                                   Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        // draws each line of a multi-line label below the previous one
        @Override
        protected void drawLabel(Canvas c, String formattedLabel, float x, float y,
                                 MPPointF anchor, float angleDegrees) {
            String[] lines = formattedLabel.split("\n");
            for (int i = 0; i < lines.length; i++) {
                // Line i moves down by i text sizes, so the time line sits one text height below
                // the date.
                float vOffset = i * mAxisLabelPaint.getTextSize();
                Utils.drawXAxisValue(c, lines[i], x, y + vOffset, mAxisLabelPaint, anchor, angleDegrees);
            }
        }
    }

    /**
     * Builds one LineDataSet per selected item, labelled with the item's name; addData later finds
     * each set by that label.
     */
    private ArrayList<ILineDataSet> createLineDataSet(List<MeasureStatusItem> list) {

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).isSelect()){
                ArrayList<Entry> values = new ArrayList<>();
                MeasureStatusItem item = list.get(i);
                if(!ListUtils.isEmpty(item.getDataList())) {
                    for (int j = 0; j < item.getDataList().size(); j++) {
                        DevicePowerItem temp = item.getDataList().get(j);
                        // The index is set before the empty-value check, so it equals the point's
                        // position in the data list even when earlier points were skipped.
                        temp.setIndex(j);
                        if(TextUtils.isEmpty(temp.getValue()))continue;
                        float value = Float.parseFloat(temp.getValue() );
                        // The name is parsed as an epoch-millisecond timestamp and shifted by
                        // startTime to give x.
                        values.add(new Entry(Long.parseLong(temp.getName()) - startTime, value,temp));
                    }
                }
                LineDataSet d = new LineDataSet(values, item.getFname());
                d.setDrawValues(false);
                d.setDrawIcons(false);
                d.setMode(LineDataSet.Mode.LINEAR);
                int resColorId = item.getResColorId();
                // Items with no colour id fall back to color_00FFB0 for the line and circles.
                if(resColorId <= 0){
                    resColorId = R.color.color_00FFB0;
                }
                d.setColor(mContext.getResources().getColor(resColorId));
                d.setCircleColor(mContext.getResources().getColor(resColorId));
                d.setLineWidth(1f);
                d.setCircleRadius(3f);
                d.setDrawCircleHole(false);
                d.setDrawCircles(false);
                d.setFormLineWidth(1f);
                d.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                d.setFormSize(15.f);
                d.setValueTextSize(9f);
                d.enableDashedHighlightLine(10f, 5f, 0f);
                d.setDrawFilled(true);
                d.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        // The fill reaches down to the left axis minimum, read each time the
                        // formatter is called, so it follows auto-scaling.
                        return chart.getAxisLeft().getAxisMinimum();
                    }
                });
                // Drawable fills need API 18 or later; older versions fall back to a flat fill
                // colour.
                if (Utils.getSDKInt() >= 18) {
                    int localImRes = R.drawable.devices_detail_line_chart;
                    // The gradient is chosen by the item's own colour id, not the fallback. An
                    // item with no colour therefore keeps the generic devices_detail_line_chart
                    // fill, while its line uses color_00FFB0.
                    switch (item.getResColorId()) {

                        case R.color.color_00FFB0:
                            localImRes = R.drawable.devices_detail_history_curve_00ffb0;
                            break;
                        case R.color.color_3CC0FF:
                            localImRes = R.drawable.devices_detail_history_curve_3cc0ff;
                            break;
                        case R.color.color_FFA900:
                            localImRes = R.drawable.devices_detail_history_curve_ffa900;
                            break;
                        case R.color.color_FF2661:
                            localImRes = R.drawable.devices_detail_history_curve_ff2661;
                            break;
                        case R.color.color_F8E700:
                            localImRes = R.drawable.devices_detail_history_curve_f8e700;
                            break;
                    }
                    Drawable drawable = ContextCompat.getDrawable(mContext, localImRes);
                    d.setFillDrawable(drawable);
                }
                else {
                    d.setFillColor(mContext.getResources().getColor(resColorId));
                }
                dataSets.add(d);
            }

        }

        return dataSets ;
    }

    @Override
    public void queryMeasureListView(List<HisDataTypesItem> list) {

    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

}
