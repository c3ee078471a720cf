/*
 * Shows a landscape line chart of device measurement history, one smoothed curve per selected
 * measurement item, plus a row of tags for the selected items and an optional start/end time bar.
 * initBundleData restores the item list, the time range strings and the interval code from the
 * saved Bundle, and initView reads those fields to build the toolbar, tags and chart. mList holds
 * every item with its select flag, and tempList holds the selected subset. A popup filter toggles
 * a flag in mList, then redraws the chart, refills tempList, refreshes the tags and resets the
 * title. startTime is shared by the x axis formatter, the chart entries and the marker view, so
 * initChart must parse it before setData builds entries.
 */
package com.common.module.ui.devices.activity;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.devices.DevicePowerItem;
import com.common.module.bean.devices.MeasureStatusItem;
import com.common.module.bean.dialog.DialogHistoryDayBean;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.adapter.DeviceHistoryFilterOptionAdapter;
import com.common.module.ui.dialog.filterdialog.DeviceHistoryCruveFilterOption;
import com.common.module.utils.ListUtils;
import com.common.module.utils.StringUtils;
import com.common.module.widget.MyCircleTextView;
import com.common.module.widget.MyMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DeviceHistoryDataLandActivity_copy extends LoadingActivity {
    private TagFlowLayout mFlowLayout;
    private LineChart chart;
    private RelativeLayout rl_date_time;
    private TextView tv_start_time, tv_end_time;

    /**
     * mList is the full item list and drives the chart. tempList is the same TagAdapter list
     * object, so clearing and refilling it and then calling onChanged refreshes the tags without a
     * new adapter.
     */
    private ArrayList<MeasureStatusItem> mList, tempList;
    DeviceHistoryFilterOptionAdapter deviceHistoryFilterOptionAdapter;
    private String startDayTime, endDayTime;
    private DialogHistoryDayBean bean;
    /**
     * ymd_hms parses the saved start and end strings, and hms renders each x axis label as hours
     * and minutes.
     */
    SimpleDateFormat ymd_hms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat hms = new SimpleDateFormat("HH:mm");
    /**
     * Both times are epoch milliseconds and stay 0 when the matching string is null or parsing
     * stops with an exception. Every x value on the chart is an offset from startTime.
     */
    long startTime = 0;
    long endTime = 0;
    /**
     * Picks the x label format. Only 4 adds a date line, and the restore falls back to 3 when the
     * key is absent.
     */
    private int timeInterval;

    RecyclerView recyclerView;

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        super.initBundleData(savedInstanceState);

        // Restoring happens only for a non-null Bundle. tempList collects the items whose select
        // flag is set, in mList order.
        if (savedInstanceState != null) {
            tempList = new ArrayList<>();
            mList = savedInstanceState.getParcelableArrayList("DATA");
            if (!ListUtils.isEmpty(mList)) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isSelect()) {
                        tempList.add(mList.get(i));
                    }
                }
            }
            startDayTime = savedInstanceState.getString("DATA3");
            endDayTime = savedInstanceState.getString("DATA4");
            timeInterval = savedInstanceState.getInt("DATA5", 3);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCenterTitle(R.string.devices_history_land_title);
        // Uses the single item's name only when mList has exactly one entry, whatever its select
        // state. Any other size keeps the generic title.
        if (!ListUtils.isEmpty(mList) && mList.size() == 1) {
            setCenterTitle(mList.get(0).getFname());
        }
        setBackArrowVisable(View.VISIBLE);
        ((ImageView) getView(R.id.iv_right_option)).setImageResource(R.mipmap.device_history_change_line_icon);
        getView(R.id.iv_right_option).setVisibility(View.VISIBLE);
        getView(R.id.iv_right_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each click builds a new popup, layout manager and adapter, so no adapter state
                // survives between openings.
                DeviceHistoryCruveFilterOption cruveFilterOption = new DeviceHistoryCruveFilterOption(mContext);
                recyclerView = (RecyclerView) cruveFilterOption.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
                deviceHistoryFilterOptionAdapter = new DeviceHistoryFilterOptionAdapter(mContext);
                deviceHistoryFilterOptionAdapter.setOnItemClickListener(new DeviceHistoryFilterOptionAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(int pposition, MeasureStatusItem pmeasureStatusItem) {
                        // Flips the flag of the mList entry at the clicked position using the
                        // clicked item's current state. The list, chart, tags and title below are
                        // all rebuilt from mList in that order.
                        mList.get(pposition).setSelect(!pmeasureStatusItem.isSelect());

                        //更新Rv布局
                        deviceHistoryFilterOptionAdapter.setChartTypeVOS(mList);

                        //更新折线图
                        chart.clear();
                        // The chart is cleared first so setData installs fresh data sets and a new
                        // marker that match the new selection.
                        setData(mList);

                        //更新上面flowLayout
                        tempList.clear();
                        // After the loop count equals tempList's size. Exactly one selected item
                        // puts its name in the title, and zero or several restore the generic
                        // title.
                        int count = 0;
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).isSelect()) {
                                count++;
                                tempList.add(mList.get(i));
                            }
                        }
                        mFlowLayout.onChanged();

                        //更新标题
                        if (count == 1) {
                            setCenterTitle(tempList.get(0).getFname());
                        } else {
                            setCenterTitle(R.string.devices_history_land_title);
                        }

                    }
                });
                recyclerView.setAdapter(deviceHistoryFilterOptionAdapter);
                // The list is handed over after the adapter is attached to the RecyclerView.
                deviceHistoryFilterOptionAdapter.setChartTypeVOS(mList);

                cruveFilterOption.showPopupWindow(v);
            }
        });
        mFlowLayout = (TagFlowLayout) findViewById(R.id.flowlayout_measure);
        rl_date_time = (RelativeLayout) findViewById(R.id.rl_date_time);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        chart = (LineChart) findViewById(R.id.device_list_chart);

        //Tags of the selected curves
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        mFlowLayout.setAdapter(new TagAdapter<MeasureStatusItem>(tempList) {
            @Override
            public View getView(FlowLayout parent, int position, MeasureStatusItem type) {
                String name = type.getFname();
                int resColor = type.getResColorId();
                View vItem = mInflater.inflate(R.layout.item_chart_type, mFlowLayout, false);
                MyCircleTextView viewType = (MyCircleTextView) vItem.findViewById(R.id.view_type_color);
                TextView tvName = (TextView) vItem.findViewById(R.id.tv_chart_type_name);
                tvName.setText(name);
                // A color id of 0 or below leaves the dot in the layout's default color.
                if (resColor > 0) {
                    viewType.setColor(mContext.getResources().getColor(resColor));
                }
                return vItem;
            }
        });


        //Whether to show the condition selection bar and time
        rl_date_time.setVisibility(View.GONE);
        // The bar starts hidden and becomes visible if either time string is non-empty. Each label
        // is only filled when its own string is present.
        if (!TextUtils.isEmpty(startDayTime)) {
            rl_date_time.setVisibility(View.VISIBLE);
            tv_start_time.setText(startDayTime);
        }
        if (!TextUtils.isEmpty(endDayTime)) {
            rl_date_time.setVisibility(View.VISIBLE);
            tv_end_time.setText(endDayTime);
        }

        //Linechart initialization
        initChart();
        // initChart runs first because it sets startTime, which setData and createLineDataSet
        // subtract from every point time.
        if (!ListUtils.isEmpty(mList)) {
            setData(mList);
        }
    }

    private void initChart() {
        // 隐藏描述
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);

        //设置触控
        chart.setTouchEnabled(true);
        //启用拖拽
        chart.setDragEnabled(true);
        //禁用缩放
        chart.setScaleEnabled(false);
        //pinch缩放和双轴缩放
        chart.setPinchZoom(true);

        // X Y坐标轴的样式
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        // The extra bottom offset leaves room for two-line date and time labels. The right offset
        // keeps the last label from being clipped.
        chart.setExtraBottomOffset(16f);
        chart.setExtraRightOffset(20f);

        xAxis.setTextSize(10f);
        //自定义XAXIS RENDER
        chart.setXAxisRenderer(new CustomXAxisRenderer(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));

        // If the start string fails to parse, the exception skips the end parse too, so endTime
        // also stays 0.
        try {
            if (startDayTime != null) {
                startTime = ymd_hms.parse(startDayTime).getTime();
            }
            if (endDayTime != null) {
                endTime = ymd_hms.parse(endDayTime).getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The axis spans 0 to the range length in milliseconds. A one-hour range gives 0 to
        // 3,600,000.
        xAxis.setAxisMaximum(endTime - startTime);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        // Forcing 12 labels places them evenly at both ends, giving 11 gaps. For one hour that is
        // about 327,273 ms, roughly every 5.5 minutes.
        xAxis.setLabelCount(12, true);
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The label value is rounded to a millisecond offset and added back to startTime
                // to get an absolute time. For example, offset 1,800,000 shows the time half an
                // hour after the start.
                long i = Math.round(value);
                SimpleDateFormat ymd_display = new SimpleDateFormat("MM-dd");
                long ymd_hms_ = i + startTime;
                String hms_ = hms.format(ymd_hms_);

                StringBuilder stringBuilder = new StringBuilder();
                // Only code 4 prefixes "MM-dd" plus a newline, giving "MM-dd\nHH:mm", which
                // CustomXAxisRenderer draws as two lines. Codes 2, 3 and all others show only
                // "HH:mm".
                switch (timeInterval) {
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                    {
                        stringBuilder.append(ymd_display.format(ymd_hms_));
                        stringBuilder.append("\n");
                    }
                    break;
                    default:
                        break;
                }

                return stringBuilder.append(hms_).toString();
            }
        });
        xAxis.setTextColor(getResources().getColor(R.color.color_9BA1B5));


        //左边Y轴样式
        YAxis leftAxis = chart.getAxisLeft();
        // The left axis is not pinned to zero, so the range follows the data. It always shows 4
        // evenly spaced labels.
        leftAxis.setStartAtZero(false);
        leftAxis.setLabelCount(4, true);
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // One decimal place, so 12.345 renders as "12.3" and 7 as "7.0".
                DecimalFormat df = new DecimalFormat("0.0");
                return df.format(value);
            }
        });

        //右边Y轴样式
        YAxis rightAxis = chart.getAxisRight();
        // The right axis is disabled. Its formatter appends "h" only to whole values, so 3.0 gives
        // "3h" and 2.5 gives an empty label.
        rightAxis.setStartAtZero(true);
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if ((value - (int) value) == 0) {
                    return (int) value + "h";
                } else {
                    return "";
                }
            }
        });

        // 动画效果
        chart.animateX(1000);

        //隐藏图例
        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        // 设置无表格数据显示文本
        chart.setNoDataText("无曲线数据");
    }

    private void setData(List<MeasureStatusItem> pList) {
        // A null or empty list returns without touching the chart. After the click handler's
        // clear, the chart then stays empty.
        if (ListUtils.isEmpty(pList)) {
            return;
        }

        ArrayList<ILineDataSet> dataSets = createLineDataSet(pList);
        // The marker gets only the selected items, in the same order createLineDataSet uses for
        // the data sets, plus startTime to turn x offsets back into times.
        List<MeasureStatusItem> mDatas = new ArrayList<>();
        for (int i = 0; i < pList.size(); i++) { //准备markerView数据
            if (pList.get(i).isSelect()) {
                mDatas.add(pList.get(i));
            }
        }
        MyMarkerView myMarkerView = new MyMarkerView(mContext, R.layout.custom_marker_view, mDatas, startTime);
        myMarkerView.setChartView(chart); // For bounds control
        myMarkerView.setCOME_FROM_PAGE("DeviceHistoryDataLandActivity");
        chart.setMarker(myMarkerView); //自定义markerView

        // One data set per selected item. If nothing is selected, the LineData holds no sets.
        LineData lineData = new LineData(dataSets);
        chart.setData(lineData);
    }

    private ArrayList<ILineDataSet> createLineDataSet(List<MeasureStatusItem> pList) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < pList.size(); i++) {
            // Unselected items produce no line at all, not an empty one.
            if (pList.get(i).isSelect()) {
                ArrayList<Entry> values = new ArrayList<>();
                MeasureStatusItem item = pList.get(i);
                if (!ListUtils.isEmpty(item.getDataList())) {
                    for (int j = 0; j < item.getDataList().size(); j++) {
                        // A missing or empty value string is plotted as 0, so a gap in the data
                        // shows as a drop to zero.
                        String s = "";
                        if (!StringUtils.isEmpty(((DevicePowerItem) item.getDataList().get(j)).getVal())) {
                            s = ((DevicePowerItem) item.getDataList().get(j)).getVal();
                        } else {
                            s = "0";
                        }
                        float val = Float.parseFloat(s);
                        // x is the point's getTime() minus startTime, the same offset the axis
                        // uses. A point 90,000 after the start lands at x 90000, and j is stored
                        // as the entry's data.
                        values.add(new Entry(((DevicePowerItem) item.getDataList().get(j)).getTime() - startTime, val, j));
                    }
                }
                //set1为一条线
                LineDataSet set1 = new LineDataSet(values, item.getFname());
                set1.setDrawValues(false);//不显示值
                set1.setDrawIcons(false);

                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//曲线
                set1.setCubicIntensity(0.2f);

                //颜色
                int resColor = item.getResColorId();
                // An item without a positive color id falls back to the 00FFB0 color for its line
                // and for its fill on older SDKs.
                if (resColor <= 0) {
                    resColor = R.color.color_00FFB0;
                }

                set1.setColor(mContext.getResources().getColor(resColor));
                set1.setCircleColor(mContext.getResources().getColor(resColor));
                set1.setLineWidth(1f);
                set1.setCircleRadius(3f);
                set1.setDrawCircleHole(false);
                set1.setDrawCircles(false);//折线拐点

                set1.setFormLineWidth(1f);
                set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                set1.setFormSize(15f);
                set1.setValueTextSize(9f);
                set1.enableDashedHighlightLine(10f, 5f, 0f);

                set1.setDrawFilled(true);
                // The fill reaches down to the current left axis minimum, so the area under the
                // curve reaches the bottom of the chart even though that axis need not start at
                // zero.
                set1.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        return chart.getAxisLeft().getAxisMinimum();
                    }
                });
                //渐变
                if (Utils.getSDKInt() >= 18) {
                    int resFill;
                    switch (item.getResColorId()) {
                        case R.color.color_00FFB0:
                            resFill = R.drawable.devices_detail_history_curve_00ffb0;
                            break;
                        case R.color.color_3CC0FF:
                            resFill = R.drawable.devices_detail_history_curve_3cc0ff;
                            break;
                        case R.color.color_F8E700:
                            resFill = R.drawable.devices_detail_history_curve_f8e700;
                            break;
                        case R.color.color_FF2661:
                            resFill = R.drawable.devices_detail_history_curve_ff2661;
                            break;
                        case R.color.color_FFA900:
                            resFill = R.drawable.devices_detail_history_curve_ffa900;
                            break;
                        default:
                            resFill = R.drawable.devices_detail_line_chart;
                            break;
                    }
                    Drawable drawable = ContextCompat.getDrawable(mContext, resFill);
                    set1.setFillDrawable(drawable);
                } else {
                    set1.setFillColor(mContext.getResources().getColor(resColor));
                }
                dataSets.add(set1);
            }
        }
        return dataSets;
    }

    //自定义X轴渲染，标签按换行符分多行绘制
    public class CustomXAxisRenderer extends XAxisRenderer {

        public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        @Override
        protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
            // Each newline-separated part is drawn one text height lower than the previous one.
            // "MM-dd\nHH:mm" puts the date at y and the time at y plus the label text size, and
            // single-line labels draw as usual.
            String line[] = formattedLabel.split("\n");
            for (int i = 0; i < line.length; i++) {
                float offset = i * mAxisLabelPaint.getTextSize();
                Utils.drawXAxisValue(c, line[i], x, y + offset, mAxisLabelPaint, anchor, angleDegrees);
            }
        }
    }

    @Override
    protected int getViewLayout() {
        // Layout must contain the flow layout, date bar, time labels and chart ids looked up in
        // initView.
        return R.layout.activity_land_history;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }
}
