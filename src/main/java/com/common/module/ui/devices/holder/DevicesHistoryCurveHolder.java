/*
 * Draws one measurement's history as a smoothed, filled line chart inside a list row, with a
 * coloured dot and the measurement's name above it. Callers set the time window through setTime
 * and then call bindData with an interval code. bindData paints the header, reconfigures the chart
 * in initChart and clears it, then either passes the item to setData or shows the empty
 * placeholder. X values are offsets from startTime, both for entries and for the axis range, and
 * the label formatter adds startTime back before formatting. The custom renderer splits each label
 * on newlines, so interval code 4 can show a two-line date and time label.
 */
package com.common.module.ui.devices.holder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.common.module.R;
import com.common.module.bean.devices.DevicePowerItem;
import com.common.module.bean.devices.MeasureStatusItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.utils.ListUtils;
import com.common.module.widget.MyCircleTextView;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DevicesHistoryCurveHolder extends BaseAdapter.WrapperHolder<MeasureStatusItem> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private MyCircleTextView view_type_color;
    private TextView tv_chart_type_name;
    private LineChart chart;
    public TextView chart_more;
    private LinearLayout ll_power_data_empty;
    SimpleDateFormat ymd_hms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Shared by the axis label formatter; because format receives a Long, it reads startTime plus
     * the offset as epoch milliseconds.
     */
    SimpleDateFormat hms = new SimpleDateFormat("HH:mm");
    /**
     * Window bounds read by initChart for the axis range, and by setData and the marker for
     * offsets; both stay 0 until setTime is called.
     */
    long startTime = 0;
    long endTime = 0;
    /**
     * Stored by bindData and read by the label formatter whenever the chart redraws, so the labels
     * follow the latest bind.
     */
    int timeInterval;

    /**
     * Must be called before bindData, because initChart and setData read these bounds during the
     * bind.
     */
    public void setTime(long startTime,long endTime){
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public DevicesHistoryCurveHolder(View itemView, Context cxt) {
        super(itemView);
        this.mContext = cxt;
        this.mLayoutInflater = LayoutInflater.from(cxt);
        initView(itemView);
    }

    private void initView(View itemView) {
        chart = itemView.findViewById(R.id.device_list_chart);
        ll_power_data_empty = itemView.findViewById(R.id.ll_power_data_empty);
        view_type_color = itemView.findViewById(R.id.view_type_color);
        tv_chart_type_name = itemView.findViewById(R.id.tv_chart_type_name);
        chart_more = itemView.findViewById(R.id.chart_more);
    }

    /**
     * The interval code is stored first because the formatter installed in initChart reads it at
     * draw time.
     */
    public void bindData(MeasureStatusItem measureStatusItem, int timeInterval) {
        this.timeInterval = timeInterval;
        // Ids of 0 or below fall back to green here, as the curve in setData does.
        view_type_color.setColor(mContext.getResources().getColor(measureStatusItem.getResColorId() > 0 ? measureStatusItem.getResColorId() : R.color.color_00FFB0));
        tv_chart_type_name.setText(measureStatusItem.getFname());
        // initChart runs on every bind, installing a fresh renderer and label formatter. clear()
        // then drops the previous item's data, so setData builds a new data set instead of reusing
        // the old one.
        initChart();
        chart.clear();
        // A null or empty list hides the chart and shows the placeholder; setData can still reach
        // the same state when every value is blank.
        if (!ListUtils.isEmpty(measureStatusItem.getDataList())){
            chart.setVisibility(View.VISIBLE);
            ll_power_data_empty.setVisibility(View.GONE);
            setData(measureStatusItem);
        }else {
            chart.setVisibility(View.GONE);
            ll_power_data_empty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Applies the same styling on each call; only the x-axis range depends on state, taken from
     * the current startTime and endTime.
     */
    private void initChart(){
        // 基本配置
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);

        // X轴配置
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 开启虚线
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        // 底部偏移
        chart.setExtraBottomOffset(16f);
        chart.setExtraRightOffset(20f);
        xAxis.setTextSize(10f);
        // 整个 X 轴文字逻辑改为自行处理（Renderer 层面）
        chart.setXAxisRenderer(new CustomXAxisRenderer(
                chart.getViewPortHandler(),
                chart.getXAxis(),
                chart.getTransformer(YAxis.AxisDependency.LEFT)
        ));

        // 数据范围（相对 startTime 的偏移）
        float totalSeconds = endTime - startTime;
        // The axis spans 0 to the window length in offset units: a window from 1,000,000 to
        // 1,003,600 runs from 0 to 3,600. If endTime is not after startTime, the maximum is 0 or
        // negative.
        xAxis.setAxisMaximum(totalSeconds);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f); // 最小变化粒度
        // Forcing the count spaces exactly six labels evenly from minimum to maximum, so the 0 to
        // 3,600 range gets labels at 0, 720, 1,440, 2,160, 2,880 and 3,600.
        xAxis.setLabelCount(6, true); // 分段数

        // 时间间隔为 4 时第一行为月日，第二行为时分，其余只显示时分
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The offset is rounded to a whole number before startTime is added back, so 720.4
                // becomes 720 and the label shows startTime + 720.
                long seconds = Math.round(value);
                SimpleDateFormat sdf_day = new SimpleDateFormat("MM-dd");

                long showTime = startTime + seconds;
                String hmsStr = hms.format(showTime);

                // 多行用 \n 分隔，由 CustomXAxisRenderer 分行绘制
                StringBuilder labelText = new StringBuilder();
                // Codes 1 to 3, and any other value, give a single HH:mm line. Code 4 puts an
                // MM-dd line and a newline in front, which CustomXAxisRenderer draws as two
                // stacked lines.
                switch (timeInterval){
                    case 1:
                    case 2:
                    case 3:
                        break;
                    case 4:
                        labelText.append(sdf_day.format(showTime));
                        labelText.append("\n");
                        break;
                }
                labelText.append(hmsStr);
                return labelText.toString();
            }
        });

        xAxis.setTextColor(mContext.getResources().getColor(R.color.color_9BA1B5));

        // Y轴配置
        YAxis leftAxis = chart.getAxisLeft();
        // The left axis minimum follows the data instead of being pinned at zero; the fill
        // formatter in setData reads that minimum as the fill's lower edge.
        leftAxis.setStartAtZero(false);
        leftAxis.setXOffset(10);
        leftAxis.setLabelCount(3);
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(mContext.getResources().getColor(R.color.color_9BA1B5));
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Left axis labels keep one decimal place, so 12.36 shows as "12.4".
                DecimalFormat df = new DecimalFormat("0.0");
                return df.format(value);
            }
        });

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setStartAtZero(true);
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);

        // 动画、无数据样式等
        chart.animateX(100);
        chart.getLegend().setEnabled(false);
        chart.setNoDataText("无曲线数据");
        chart.setNoDataTextColor(mContext.getResources().getColor(R.color.color_9BA1B5));
    }


    /**
     * Turns the item's points into entries and attaches a marker for touched values. It then
     * either updates the chart's existing first data set or builds and styles a new one.
     */
    private void setData(MeasureStatusItem measureStatusItem) {
        if (null != measureStatusItem && !ListUtils.isEmpty(measureStatusItem.getDataList())){
            List<MeasureStatusItem> measureStatusItems = new ArrayList<>();
            measureStatusItems.add(measureStatusItem);
            // The marker receives the item in a one-element list, together with startTime, the
            // same base used for the entry offsets.
            MyMarkerView mv = new MyMarkerView(mContext, R.layout.custom_marker_view, measureStatusItems ,startTime);
            mv.setCOME_FROM_PAGE("DevicesHistoryCurveHolder");
            mv.setChartView(chart); // For bounds control
            chart.setMarker(mv); // Set the marker to the chart

            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < measureStatusItem.getDataList().size(); i++) {
                DevicePowerItem item = measureStatusItem.getDataList().get(i);
                // Points with a null or empty value are skipped rather than plotted.
                if (!TextUtils.isEmpty(item.getValue())){
                    float val = Float.parseFloat(item.getValue());
                    // The name holds the point's timestamp as a decimal string and is shifted by
                    // startTime: a name of "1003600" with startTime 1,000,000 gives x = 3,600. The
                    // source item is carried along as the entry's data. A value or name that is
                    // not numeric throws NumberFormatException.
                    values.add(new Entry((float) (Double.parseDouble(item.getName())-startTime), val, item));
                }
            }

            // If every value was blank, the placeholder is shown, yet the code below still sets an
            // empty data set on the hidden chart.
            if (ListUtils.isEmpty(values)){
                chart.setVisibility(View.GONE);
                ll_power_data_empty.setVisibility(View.VISIBLE);
            }else {
                chart.setVisibility(View.VISIBLE);
                ll_power_data_empty.setVisibility(View.GONE);
            }

            LineDataSet set1;

            // Taken only when the chart already holds data; bindData calls clear() before this
            // method, so from there the new-set branch below runs.
            if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                set1.notifyDataSetChanged();
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();
            } else {
                // create a dataset and give it a type
                set1 = new LineDataSet(values, measureStatusItem.getFname());
                set1.setDrawValues(false);
                set1.setDrawIcons(false);

                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set1.setCubicIntensity(0.2f);// 设置曲线的弯曲程度
                int colorId = measureStatusItem.getResColorId();
                if (colorId <= 0){//默认展示绿色
                    colorId = R.color.color_00FFB0;
                }
                set1.setColor(mContext.getResources().getColor(colorId)); // 设置曲线线的颜色
                set1.setCircleColor(mContext.getResources().getColor(colorId)); // 设置曲线点的颜色
                set1.setLineWidth(1f); // 设置曲线线的宽度
                set1.setCircleRadius(3f); // 设置点的大小;
                set1.setDrawCircleHole(false); // 设置点的空心，如果为true ，设置点的中心洞的半径可能大于圆例如setCircleHoleRadius（）
                set1.setDrawCircles(false);// 禁止点
                set1.setFormLineWidth(1f);//设置线形状之间的宽度 (线在左下角demo)
                set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f)); //设置线形状应该如何虚线，如果DashPathEffect未通过，则线将是实心的
                set1.setFormSize(15.f); //设置线形的大小 (线)
                set1.setValueTextSize(9f);       //设置显示值的文字大小
                set1.enableDashedHighlightLine(10f, 5f, 0f); //使线虚线
                //绘制填充颜色
                set1.setDrawFilled(true); // 设置图下方填充色
                // 填充区域下边界为左轴最小值
                set1.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        // The fill runs down to the left axis minimum, which follows the data, so
                        // the shaded area reaches the bottom of the plot rather than stopping at
                        // zero.
                        return chart.getAxisLeft().getAxisMinimum();
                    }
                });
                // 判断版本
                if (Utils.getSDKInt() >= 18) {
                    int drawable;
                    switch (measureStatusItem.getResColorId()){
                        case R.color.color_3CC0FF:
                            drawable = R.drawable.devices_detail_history_curve_3cc0ff;
                            break;
                        case R.color.color_F8E700:
                            drawable = R.drawable.devices_detail_history_curve_f8e700;
                            break;
                        case R.color.color_FF2661:
                            drawable = R.drawable.devices_detail_history_curve_ff2661;
                            break;
                        case R.color.color_FFA900:
                            drawable = R.drawable.devices_detail_history_curve_ffa900;
                            break;
                        case R.color.color_00FFB0:
                            drawable = R.drawable.devices_detail_history_curve_00ffb0;
                            break;
                        default:
                            drawable = R.drawable.devices_detail_line_chart;
                            break;
                    }
                    // 绑定图片
                    Drawable lineDrawable = ContextCompat.getDrawable(mContext, drawable);
                    // 设置Drawable为ILineDataSet填充
                    set1.setFillDrawable(lineDrawable);
                } else {
                    // Older platforms get a solid fill in the line colour.
                    set1.setFillColor(mContext.getResources().getColor(colorId));
                }

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1); // add the data sets

                LineData data = new LineData(dataSets);
                chart.setData(data);

            }
        }
    }

    /**
     * Draws x-axis labels one line at a time, so the newline added by the label formatter for
     * interval 4 gives a two-line label.
     */
    public class CustomXAxisRenderer extends XAxisRenderer {

        public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        // 支持多行时候调整 X 轴文字绘制
        @Override
        protected void drawLabel(Canvas c, String label, float xPos, float yPos, MPPointF anchor, float angle) {
            // 支持多行
            String[] lines = label.split("\n");
            for (int i = 0; i < lines.length; i++) {
                float lineH = i * mAxisLabelPaint.getTextSize();
                // y偏移依次递增
                Utils.drawXAxisValue(c, lines[i], xPos, yPos + lineH, mAxisLabelPaint, anchor, angle);
            }
        }
    }
}
