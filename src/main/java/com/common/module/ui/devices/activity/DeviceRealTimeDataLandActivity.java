/*
 * Shows a landscape line chart of one device measurement over a time window that comes in through
 * the launching Bundle. On start it asks the presenter for the device's measurement types. That
 * callback turns them into selectable entries in mList, picks a default, and requests its
 * readings. The readings callback attaches them to the matching entry and redraws the chart. A
 * popup list lets the user switch measurements, which repeats the readings request. Every x value
 * is a millisecond offset from startTime, so initChart must parse the window before data arrives,
 * and the axis formatter, data sets and marker all work from that origin.
 */
package com.common.module.ui.devices.activity;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.TypeItem;
import com.common.module.bean.devices.DevicePowerItem;
import com.common.module.bean.devices.MeasureStatusItem;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.adapter.DeviceHistoryFilterOptionAdapter;
import com.common.module.ui.devices.contact.DeviceRealTimeDataContact;
import com.common.module.ui.devices.presenter.DeviceRealTimeDataPresenter;
import com.common.module.ui.dialog.filterdialog.DeviceHistoryCruveFilterOption;
import com.common.module.utils.DateUtils;
import com.common.module.utils.ListUtils;
import com.common.module.utils.StringUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.widget.MyMarkerView;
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

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DeviceRealTimeDataLandActivity extends LoadingActivity implements View.OnClickListener, DeviceRealTimeDataContact.View {
    private LineChart chart;
    private LinearLayout ll_data_empty;
    /**
     * deviceId keys the measurement-type request; startDayTime and endDayTime must be in
     * yyyy-MM-dd HH:mm:ss form, because initChart parses them with ymd_hms.
     */
    private String deviceId, startDayTime, endDayTime;
    private TextView tv_time;
    DeviceRealTimeDataPresenter deviceRealTimeDataPresenter;
    DeviceHistoryFilterOptionAdapter deviceHistoryFilterOptionAdapter;
    RecyclerView recyclerView;
    /**
     * ymd_hms only parses the window bounds, while hms turns an axis value back into an
     * hour:minute label, so axis labels carry no date.
     */
    SimpleDateFormat ymd_hms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat hms = new SimpleDateFormat("HH:mm");
    /**
     * Epoch milliseconds of the window bounds; a bound that fails to parse in initChart stays 0,
     * and startTime is the origin every plotted x value is measured from.
     */
    long startTime = 0;
    long endTime = 0;
    /**
     * Shared by the type-list callback, the popup click handler, the readings callback and
     * setData; each entry's select flag decides whether createLineDataSet draws it.
     */
    private ArrayList<MeasureStatusItem> mList;

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null) {
            // Missing keys leave these fields null, as Bundle.getString returns null for an absent
            // key.
            deviceId = bundle.getString("DATA");
            startDayTime = bundle.getString("DATA3");
            endDayTime = bundle.getString("DATA4");
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_land_realtime_data;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    protected void initView(Bundle bundle) {
        deviceRealTimeDataPresenter = new DeviceRealTimeDataPresenter(this);
        mList = new ArrayList<>();

        tv_title = (TextView) getView(R.id.tv_title_land);
        tv_title.setText(R.string.devices_realtime_data_title);

        getView(R.id.iv_back_land).setOnClickListener(this);
        getView(R.id.iv_his_type_select).setOnClickListener(this);
        tv_time = (TextView) this.findViewById(R.id.tv_time);
        chart = this.findViewById(R.id.device_list_chart);
        ll_data_empty = this.findViewById(R.id.ll_data_empty);
        // initChart runs before the first request so startTime and the axis range are set before
        // any readings come back.
        initChart();

        String cur = DateUtils.formatDateByYYMMDDHHmm(System.currentTimeMillis());
        tv_time.setText("当前时间：" + cur);

        showWaitLoadingDialog("");
        deviceRealTimeDataPresenter.realTimeDataPidList(deviceId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_land:
                finish();
                break;
            case R.id.iv_his_type_select:
                // A new popup and adapter are built on each tap, both fed the shared mList, so the
                // selection made last time is shown again.
                DeviceHistoryCruveFilterOption deviceHistoryWell = new DeviceHistoryCruveFilterOption(mContext);
                recyclerView = deviceHistoryWell.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                deviceHistoryFilterOptionAdapter = new DeviceHistoryFilterOptionAdapter(mContext);
                deviceHistoryFilterOptionAdapter.setOnItemClickListener(new DeviceHistoryFilterOptionAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(int position, MeasureStatusItem item) {
                        // Clearing every flag first leaves at most one entry selected after the
                        // next line, so only one curve is drawn at a time.
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setSelect(false);
                        }
                        mList.get(position).setSelect(!item.isSelect());
                        deviceHistoryFilterOptionAdapter.setChartTypeVOS(mList);
                        //选择以后先清除上一条曲线的数据后再获取数据画图
                        chart.clear();

                        // The request carries the tapped item's id and name; the readings callback
                        // finds the entry to fill by that name.
                        setCenterTitle(item.getFname());
                        showWaitLoadingDialog("");
                        deviceRealTimeDataPresenter.getRealTimeDataByPid(item.getFmeasureId(), item.getFname());
                    }
                });
                recyclerView.setAdapter(deviceHistoryFilterOptionAdapter);
                deviceHistoryFilterOptionAdapter.setChartTypeVOS(mList);
                deviceHistoryWell.showPopupWindow(view);
                break;
        }
    }

    @Override
    public void realTimeDataPidListView(List<TypeItem> list) {
        // A null or empty list closes the loading dialog and returns early, leaving mList and the
        // chart as they were.
        if (ListUtils.isEmpty(list)) {
            dismissDialog();
            return;
        }
        // Rebuilding the list drops any readings attached to earlier entries.
        mList.clear();
        String pid = null, pname = null;
        for (int i = 0; i < list.size(); i++) {
            TypeItem typeItem = list.get(i);
            MeasureStatusItem item = new MeasureStatusItem();
            item.setFmeasureId(typeItem.getCode());
            item.setFname(typeItem.getName());
            // An entry whose name equals this fixed label is preselected; if several match, each
            // is selected and the last one's id and name are requested.
            if (typeItem.getName().equals("功率")) {
                item.setSelect(true);
                pid = typeItem.getCode();
                pname = typeItem.getName();
            } else {
                item.setSelect(false);
            }

            item.setfUnit(typeItem.getUnit());
            // Every entry built here gets the same color, which createLineDataSet maps to its
            // matching gradient drawable.
            item.setResColorId(R.color.color_00FFB0);
            mList.add(item);
        }
        // With no preselected match, the first entry's id and name are requested instead.
        if (TextUtils.isEmpty(pid) && mList.size() > 0) {
            pid = mList.get(0).getFmeasureId();
            pname = mList.get(0).getFname();
        }

        deviceRealTimeDataPresenter.getRealTimeDataByPid(pid, pname);
    }

    @Override
    public void getRealTimeDataByPidView(String pid, List<DevicePowerItem> list) {
        // The dialog opened before either request is closed here or in errorView.
        // realTimeDataPidListView closes it only when the id list is empty.
        dismissDialog();
        if (!ListUtils.isEmpty(list)) {
            // The first parameter is compared with entry names, not ids, and every entry with that
            // name receives the list.
            for (int i = 0; i < mList.size(); i++) {
                if (pid.equals(mList.get(i).getFname())) {
                    mList.get(i).setDataList(list);
                }
            }
            chart.setVisibility(View.VISIBLE);
            ll_data_empty.setVisibility(View.GONE);
            // setData rebuilds data sets for all selected entries, not only the one just loaded.
            setData(mList);
        } else {
            // A null or empty result hides the chart and shows the empty-state layout in its
            // place.
            chart.setVisibility(View.GONE);
            ll_data_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void errorView(String message, int requestType, String httpStatus) {
        // The dialog is closed before the validity check so it is dismissed even when the activity
        // is finishing; only a non-empty message is toasted.
        dismissDialog();
        if (!isActivityValid()) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(mContext, message);
        }
    }

    /**
     * 初始化曲线控件
     */
    private void initChart() {
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(true);

        chart.setDragEnabled(true);//是否可以拖动
        chart.setScaleEnabled(false);
        chart.setPinchZoom(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//将x轴标签位置设在底部
        //网格虚线
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        chart.setExtraBottomOffset(16);//下偏移
        chart.setExtraRightOffset(20);//右偏移
        xAxis.setTextSize(10f);

        // The custom renderer draws labels that contain newlines as stacked lines; it uses the
        // left-axis transformer to map x values to pixels.
        chart.setXAxisRenderer(new CustomXAxisRenderer(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));

        try {
            startTime = ymd_hms.parse(startDayTime).getTime();
            endTime = ymd_hms.parse(endDayTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The axis spans the window length in milliseconds, e.g. an 08:00 to 20:00 window gives 0
        // to 43,200,000.
        xAxis.setAxisMaximum((endTime - startTime));
        //x轴最小值，让原点在y轴上
        xAxis.setAxisMinimum(0);
        //x轴最小刻度
        xAxis.setGranularity(1);
        //x轴刻度数量
        xAxis.setLabelCount(12, true);
        // With twelve forced labels there are eleven even gaps, so that 12-hour window gets labels
        // about 65 minutes apart. Each label value is a millisecond offset; rounding it and adding
        // startTime gives an epoch time printed as HH:mm, so with startTime at 08:00 a value of
        // 5,400,000 prints 09:30.
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                long num = Math.round(value);
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                long time = startTime + num;
                String dstr = hms.format(time);
                return "" + dstr;
            }
        });
        xAxis.setTextColor(getResources().getColor(R.color.color_9BA1B5));

        YAxis leftAxis = chart.getAxisLeft();
        // The left axis does not start at zero, so it fits the readings' range; the fill formatter
        // in createLineDataSet fills down to its minimum.
        leftAxis.setStartAtZero(false);
        leftAxis.setLabelCount(4);//Y轴坐标设置条数
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        // Labels always show one decimal place, e.g. 12.36 becomes 12.4.
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return new DecimalFormat("0.0").format(value);
            }
        });

        // Only the left axis is shown; the right one is disabled.
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setStartAtZero(true);
        rightAxis.setEnabled(false);

        chart.animateX(1000);
        chart.getLegend().setEnabled(false);

        chart.setNoDataText("无曲线数据");
        chart.setNoDataTextColor(mContext.getResources().getColor(R.color.color_9BA1B5));
    }

    private void setData(List<MeasureStatusItem> list) {
        // An empty list returns without touching the chart, so whatever was drawn before stays.
        if (ListUtils.isEmpty(list)) return;
        ArrayList<ILineDataSet> lineDataSets = createLineDataSet(list);

        //给图表设置marker
        List<MeasureStatusItem> mlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                mlist.add(list.get(i));
            }
        }
        MyMarkerView mv = new MyMarkerView(mContext, R.layout.custom_marker_view, mlist, startTime);
        mv.setChartView(chart); // For bounds control
        mv.setCOME_FROM_PAGE("DeviceRealTimeDataLandActivity");
        chart.setMarker(mv); // Set the marker to the chart

        // 绑定图标数据
        LineData lineData = new LineData(lineDataSets);
        chart.setData(lineData);
        // 刷新图表
        chart.invalidate();
    }

    /**
     * Builds one line data set per selected entry; unselected entries produce nothing, so an empty
     * result gives the chart no lines.
     */
    private ArrayList<ILineDataSet> createLineDataSet(List<MeasureStatusItem> list) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        for (int v = 0; v < list.size(); v++) {
            if (!list.get(v).isSelect()) continue;
            ArrayList<Entry> entries = new ArrayList<Entry>();

            MeasureStatusItem lineType = list.get(v);
            if (!ListUtils.isEmpty(lineType.getDataList())) {
                for (int i = 0; i < lineType.getDataList().size(); i++) {
                    String val = lineType.getDataList().get(i).getVal();
                    // An empty reading is plotted as 0. x is the reading time minus startTime, so
                    // a reading taken 90,000 ms after startTime lands at x 90,000, and the Entry
                    // keeps the reading object as data for the marker.
                    Float cval = Float.parseFloat(!StringUtils.isEmpty(val) ? lineType.getDataList().get(i).getVal() : "0");
                    entries.add(new Entry(lineType.getDataList().get(i).getTime() - startTime, cval, lineType.getDataList().get(i)));
                }
            }

            LineDataSet lineDataSet = new LineDataSet(entries, lineType.getFname());

            lineDataSet.setDrawValues(false);
            lineDataSet.setDrawIcons(false);

            // 设置mode为贝塞尔曲线
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setCubicIntensity(0.2f);//曲线弯曲强度 [0.05f~1.0f]

            int colorId = lineType.getResColorId();
            // A non-positive color resource id falls back to the default line color.
            if (colorId <= 0) {
                colorId = R.color.color_00FFB0;
            }


            lineDataSet.setColor(mContext.getResources().getColor(colorId));
            // Set the circle color
            lineDataSet.setCircleColor(mContext.getResources().getColor(colorId));
            // Set line width
            lineDataSet.setLineWidth(1f);
            // Set the radius of the little circle
            lineDataSet.setCircleRadius(3f);
            // Don't draw holes inside the circles
            lineDataSet.setDrawCircleHole(false);
            // Set whether to display the small points in the graph, the default is true
            lineDataSet.setDrawCircles(false);

            lineDataSet.setFormLineWidth(1f);
            lineDataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            lineDataSet.setFormSize(15.f);

            lineDataSet.setValueTextSize(9f);

            // draw dashed highlight line
            lineDataSet.enableDashedHighlightLine(10f, 5f, 0f);

            // set the filled area
            lineDataSet.setDrawFilled(true);
            // Filling down to the left axis minimum keeps the shaded area at the bottom of the
            // plot, which need not be zero since that axis does not start at zero.
            lineDataSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });


            // Set the filled area
            if (Utils.getSDKInt() >= 18) {
                int gid = R.drawable.devices_detail_line_chart;
                // The gradient is picked from the raw resColorId, so a color with no case here,
                // including the non-positive case handled above, keeps the generic chart drawable.
                switch (lineType.getResColorId()) {
                    case R.color.color_00FFB0:
                        gid = R.drawable.devices_detail_history_curve_00ffb0;
                        break;
                    case R.color.color_3CC0FF:
                        gid = R.drawable.devices_detail_history_curve_3cc0ff;
                        break;
                    case R.color.color_F8E700:
                        gid = R.drawable.devices_detail_history_curve_f8e700;
                        break;
                    case R.color.color_FF2661:
                        gid = R.drawable.devices_detail_history_curve_ff2661;
                        break;
                    case R.color.color_FFA900:
                        gid = R.drawable.devices_detail_history_curve_ffa900;
                        break;
                }
                Drawable drawable = ContextCompat.getDrawable(mContext, gid);
                lineDataSet.setFillDrawable(drawable);
            } else {
                lineDataSet.setFillColor(mContext.getResources().getColor(colorId));
            }
            dataSets.add(lineDataSet);
        }
        return dataSets;
    }

    /**
     * Replaces single-line label drawing so a label containing newlines is stacked downward
     * instead of drawn on one line.
     */
    public class CustomXAxisRenderer extends XAxisRenderer {
        public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        @Override
        protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
            // Each part is drawn one text height below the previous, so "09:30\n05-01" would print
            // the time with the second part under it; the current formatter emits no newline, so
            // every label is one line.
            String[] lines = formattedLabel.split("\n");
            for (int i = 0; i < lines.length; i++) {
                float vOffset = i * mAxisLabelPaint.getTextSize();
                Utils.drawXAxisValue(c, lines[i], x, y + vOffset, mAxisLabelPaint, anchor, angleDegrees);
            }
        }
    }
}
