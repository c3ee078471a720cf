/*
 * Shows a device's telemetry: a chart of today's power readings plus several sections of values
 * laid out two per row. initView fixes today's window from 00:00:00 to 23:59:59, styles the chart,
 * then asks the presenter for daily power and for detailed real-time data. The power callback
 * plots each reading at its time minus startTime, so the x axis runs from 0 to the window length
 * in milliseconds, and the labels add startTime back. The detail callback rebuilds each section
 * with initViewByData, putting the first six input and output items in column order. Two links
 * open fuller pages, passing the device id and, for power, the day window.
 */
package com.common.module.ui.devices;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.common.module.R;
import com.common.module.bean.devices.DevicePowerItem;
import com.common.module.bean.devices.DeviceRealTimeBean;
import com.common.module.bean.devices.DeviceRemoteBean;
import com.common.module.bean.devices.DeviceUnitItem;
import com.common.module.bean.devices.MeasureStatusItem;
import com.common.module.ui.base.BaseFragment;
import com.common.module.ui.devices.contact.DevicesDetailContact;
import com.common.module.ui.devices.presenter.DevicesDetailPresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.StringUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DevicesRealTimeTelemetryFragment extends BaseFragment implements View.OnClickListener, DevicesDetailContact.View {


    private LineChart chart;
    private String deviceId;
    private DevicesDetailPresenter devicesDetailPresenter;
    private TextView tv_unit_more, tv_power_more;
    private LinearLayout ll_realTimeData, ll_powerData, ll_zieoV, ll_inputList, ll_outputList, ll_frequencyPower, ll_controllerTemp;

    private LinearLayout ll_power_data_empty;


    /**
     * The title is not stored; deviceId goes in under "DATA", which initBundleData reads back.
     */
    public static DevicesRealTimeTelemetryFragment newInstance(String title, String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", deviceId);

        DevicesRealTimeTelemetryFragment fragment = new DevicesRealTimeTelemetryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null) {
            deviceId = bundle.getString("DATA");
        }
    }


    @Override
    protected int getViewLayout() {
        return R.layout.fragment_devices_detail_realtime_telemetry;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        devicesDetailPresenter = new DevicesDetailPresenter(this);


        // The window strings come from today's date in the default time zone. They are kept as
        // text for the power link and parsed to milliseconds for the chart.
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        startDayTime = ymd.format(date.getTime()) + " 00:00:00";

        endDayTime = ymd.format(date.getTime()) + " 23:59:59";

        // If parsing fails, startTime and endTime stay 0, so the axis maximum is 0 and entries sit
        // at their raw epoch times.
        try {
            startTime = ymd_hms.parse(startDayTime).getTime();
            endTime = ymd_hms.parse(endDayTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ll_power_data_empty = getView(R.id.ll_power_data_empty);
        chart = getView(R.id.device_detail_energy_chart);
        tv_power_more = getView(R.id.tv_power_more);
        tv_power_more.setOnClickListener(this);
        tv_unit_more = getView(R.id.tv_unit_more);
        tv_unit_more.setOnClickListener(this);
        ll_realTimeData = getView(R.id.ll_realTimeData);
        ll_powerData = getView(R.id.ll_powerData);
        ll_zieoV = getView(R.id.ll_zieoV);
        ll_inputList = getView(R.id.ll_inputList);
        ll_outputList = getView(R.id.ll_outputList);
        ll_frequencyPower = getView(R.id.ll_frequencyPower);
        ll_controllerTemp = getView(R.id.ll_controllerTemp);
        // Must run after startTime and endTime are set, because it fixes the x-axis maximum from
        // them, and before the requests, so setData finds a styled chart.
        initChart();
        devicesDetailPresenter.getDailyPowerByDeviceId(deviceId);
        // Both requests go out together; their callbacks fill separate views, so the order of
        // their replies does not matter.
        devicesDetailPresenter.getDetailRealTimeMonitor(deviceId);
    }


    /**
     * tv_power_more passes the device id plus the day window strings under DATA3 and DATA4;
     * tv_unit_more passes only the device id.
     */
    @Override
    public void onClick(View v) {
        Bundle mBundle = new Bundle();
        int id = v.getId();
        if (id == R.id.tv_power_more) {
            mBundle.putString("DATA", deviceId);

            mBundle.putString("DATA3", startDayTime);
            mBundle.putString("DATA4", endDayTime);
            UiSkipUtil.gotoDeviceRealTimeDataLandActivity(mContext, mBundle);
        } else if (id == R.id.tv_unit_more) {
            mBundle.putString("DATA", deviceId);
            UiSkipUtil.gotoDeviceDetailUnitDataActivity(mContext, mBundle);
        }
    }

    /**
     * Holds the last non-empty power list received; empty replies leave the previous list here.
     */
    List<DevicePowerItem> powerItems;

    @Override
    public void getDailyPowerByDeviceIdView(List<DevicePowerItem> entities) {
        // An empty or null list hides the chart and shows the empty-state view instead.
        if (!ListUtils.isEmpty(entities)) {
            chart.setVisibility(View.VISIBLE);
            ll_power_data_empty.setVisibility(View.GONE);
            powerItems = entities;
            setData(powerItems);
        } else {
            chart.setVisibility(View.GONE);
            ll_power_data_empty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Rebuilds one section with two items per inflated row, stepping i by 2. Five items give three
     * rows, with the right half of the last row hidden. INVISIBLE rather than GONE keeps that
     * space, so the left cell does not shift.
     */
    private void initViewByData(List<DeviceUnitItem> list, LinearLayout linearLayout) {
        // Cleared first so a repeated callback replaces the rows instead of appending to them; an
        // empty list leaves the section empty.
        linearLayout.removeAllViews();
        if (!ListUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i += 2) {
                // Inflated with a null parent, so layout_ attributes on the item's root are not
                // applied when the view is added.
                View view = LayoutInflater.from(mContext).inflate(R.layout.device_realtime_telemetry_list_item, null);
                TextView tv_value1 = view.findViewById(R.id.tv_value1);
                TextView tv_unit1 = view.findViewById(R.id.tv_unit1);
                TextView tv_name1 = view.findViewById(R.id.tv_name1);

                RelativeLayout ll_item2 = view.findViewById(R.id.ll_item2);
                TextView tv_value2 = view.findViewById(R.id.tv_value2);
                TextView tv_unit2 = view.findViewById(R.id.tv_unit2);
                TextView tv_name2 = view.findViewById(R.id.tv_name2);


                DeviceUnitItem value1 = list.get(i);
                String unit1 = "";
                // A missing unit shows as empty text, while a missing value shows as "--".
                if (!TextUtils.isEmpty(value1.getUnit())) {
                    unit1 = unit1 + value1.getUnit();
                }
                tv_value1.setText(TextUtils.isEmpty(value1.getVal()) ? "--" : value1.getVal());
                tv_unit1.setText(unit1);
                tv_name1.setText(value1.getRemark());

                String unit2 = "";
                String value2 = "--";
                // The second cell is filled only when an item at i + 1 exists.
                if (i + 1 < list.size()) {
                    ll_item2.setVisibility(View.VISIBLE);
                    DeviceUnitItem value_back = list.get(i + 1);
                    if (!TextUtils.isEmpty(value_back.getUnit())) {
                        unit2 = unit2 + value_back.getUnit();
                    }
                    if (!TextUtils.isEmpty(value_back.getVal())) {
                        value2 = value_back.getVal();
                    }

                    tv_value2.setText(value2);
                    tv_unit2.setText(unit2);
                    tv_name2.setText(value_back.getRemark());
                } else {
                    ll_item2.setVisibility(View.INVISIBLE);
                }
                linearLayout.addView(view);
            }
        }
    }

    @Override
    public void getDetailRealTimeMonitorView(DeviceRealTimeBean deviceRealTimeBean) {
        // A null bean leaves every section as it was.
        if (deviceRealTimeBean == null)
            return;

        //实时电气量
        initViewByData(deviceRealTimeBean.getRealTimeData(), ll_realTimeData);
        //电量
        initViewByData(deviceRealTimeBean.getPowerData(), ll_powerData);
        //零序电压
        initViewByData(deviceRealTimeBean.getNeutralVoltage(), ll_zieoV);
        List<DeviceUnitItem> inputList_all = deviceRealTimeBean.getInputList();
        if (!ListUtils.isEmpty(inputList_all)) {
            List<DeviceUnitItem> inputList = new ArrayList<>();

            int column = (int) Math.ceil(inputList_all.size() / 2);
            //开入量要竖向排布
            if (inputList_all.size() >= 6) {
                // Reorders to 0, 3, 1, 4, 2, 5 so that, laid out two per row, the left column
                // reads items 0, 1, 2 downward and the right column 3, 4, 5. Lists shorter than
                // six keep their order.
                inputList.add(inputList_all.get(0));
                inputList.add(inputList_all.get(3));

                inputList.add(inputList_all.get(1));
                inputList.add(inputList_all.get(4));

                inputList.add(inputList_all.get(2));
                inputList.add(inputList_all.get(5));
                // Writes back into the bean's own list, which is then refilled with just these
                // six, so entries past index 5 are not shown.
                inputList_all.clear();
                inputList_all.addAll(inputList);
            }

        }
        //开入
        initViewByData(inputList_all, ll_inputList);

        //开出量要竖向排布

        List<DeviceUnitItem> outputList_all = deviceRealTimeBean.getOutputList();
        if (!ListUtils.isEmpty(outputList_all)) {
            List<DeviceUnitItem> outputList = new ArrayList<>();
            // Same column reordering, and the same six-item limit, as the input list.
            if (outputList_all.size() >= 6) {
                outputList.add(outputList_all.get(0));
                outputList.add(outputList_all.get(3));

                outputList.add(outputList_all.get(1));
                outputList.add(outputList_all.get(4));

                outputList.add(outputList_all.get(2));
                outputList.add(outputList_all.get(5));
                outputList_all.clear();
                outputList_all.addAll(outputList);
            }

        }


        //开出
        initViewByData(outputList_all, ll_outputList);


        //频率、有功、无功、最大需量
        initViewByData(deviceRealTimeBean.getFrequencyPower(), ll_frequencyPower);

        //控制室温
        initViewByData(deviceRealTimeBean.getControllerTemp(), ll_controllerTemp);

    }

    @Override
    public void errorView(String msg, int errorNo, String code) {
        // Only a non-empty message is shown as a toast; errorNo and code are ignored.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(mContext, msg);
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * 0 and "" remain if today's window cannot be parsed.
     */
    long startTime = 0, endTime = 0;
    String startDayTime = "";
    String endDayTime = "";


    /**
     * These formats are instance initializers, so they exist before initView uses them; each uses
     * the default locale and time zone. hms formats the x-axis labels.
     */
    SimpleDateFormat ymd_hms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat hms = new SimpleDateFormat("HH:mm");

    private void initChart() {
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(true);


        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        // Adds 16 dp of margin below the chart and 20 dp to its right.
        chart.setExtraBottomOffset(16);
        chart.setExtraRightOffset(20);
        xAxis.setTextSize(10f);
        // Uses the renderer defined at the end of this class, which draws labels containing line
        // breaks as stacked lines.
        chart.setXAxisRenderer(new CustomXAxisRenderer(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));
        // x values are milliseconds since startTime, so a full-day window spans 0 to 86,399,000
        // (23:59:59 after midnight).
        xAxis.setAxisMaximum(endTime - startTime);
        xAxis.setAxisMinimum(0);
        // Granularity 1 is one millisecond, the unit of the x values.
        xAxis.setGranularity(1);

        // Forced label counts spread 10 labels in landscape or 6 in portrait evenly from 0 to the
        // maximum. With 6 over a full day, labels fall every 17,279,800 ms and read 00:00, 04:47,
        // 09:35, 14:23, 19:11 and 23:59.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //设置x轴上每个点对应轴线和label(即竖线)
            xAxis.setLabelCount(10, true);
        } else {
            xAxis.setLabelCount(6, true);
        }


        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Rounds the float axis value to whole milliseconds and adds startTime back to get
                // a clock time; 3,600,000 formats as 01:00.
                long milliseconds = Math.round(value);


                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
                milliseconds += startTime;
                return "" + hms.format(milliseconds);
            }
        });


        xAxis.setTextColor(getResources().getColor(R.color.color_9BA1B5));


        YAxis leftAxis = chart.getAxisLeft();
        // The left axis need not start at zero, and it shows 3 labels forced evenly across its
        // range.
        leftAxis.setStartAtZero(false);
        leftAxis.setLabelCount(3, true);
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // One decimal place, so 12.34 shows as 12.3.
                DecimalFormat format = new DecimalFormat("0.0");
                return format.format(value);
            }
        });

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);


        chart.animateX(1000);

        chart.getLegend().setEnabled(false);

        chart.setNoDataText("无曲线数据");


    }

    /**
     * Plots the power readings as one filled curve. Each entry's x is its time minus startTime and
     * its y is its parsed value. An empty value plots as 0, while a non-numeric value throws
     * NumberFormatException. Each entry keeps its source item as data, and the marker receives
     * startTime, the same base the x values use.
     */
    private void setData(List<DevicePowerItem> list) {

        ArrayList<Entry> entrys = new ArrayList<>();
        // An empty list returns before the marker is replaced.
        if (ListUtils.isEmpty(list))
            return;
        ArrayList<MeasureStatusItem> measureStatusItems = new ArrayList<>();
        MeasureStatusItem realPower = new MeasureStatusItem();
        realPower.setDataList(list);
        realPower.setFname("实时功率");
        realPower.setSelect(true);
        realPower.setResColorId(R.color.color_00FFB0);

        measureStatusItems.add(realPower);

        MyMarkerView mv = new MyMarkerView(mContext, R.layout.custom_marker_view, measureStatusItems, startTime);
        mv.setChartView(chart); // For bounds control
        mv.setCOME_FROM_PAGE("DevicesRealTimeTelemetryFragment");
        // Set the marker to the chart
        chart.setMarker(mv);
        for (int i = 0; i < list.size(); i++) {
            String strDate = list.get(i).getVal();

            float v = 0;
            if (!StringUtils.isEmpty(strDate)) {
                v = Float.parseFloat(strDate);
            }

            // A reading at 08:30 today gets x = 30,600,000.
            entrys.add(new Entry((list.get(i).getTime() - startTime), v, list.get(i)));
        }


        // On later calls the existing first data set is refilled and the chart notified, so its
        // styling stays. Only the first call builds and styles a new set.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(entrys);
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {


            LineDataSet set1 = new LineDataSet(entrys, "");
            set1.setDrawValues(false);
            set1.setDrawIcons(false);
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);// 设置曲线为圆滑的线
            set1.setCubicIntensity(0.2f);// 设置曲线的平滑度,越大越平滑.最大不能超过1
            set1.setColor(mContext.getResources().getColor(R.color.color_00FFB0));
            set1.setCircleColor(mContext.getResources().getColor(R.color.color_00FFB0));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setDrawCircles(false);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.setValueTextSize(9f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setDrawFilled(true);
            // The fill reaches down to the left axis minimum rather than to zero, matching an axis
            // that need not start at zero.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            // Uses a gradient drawable fill on API 18 and above, and a plain black fill below
            // that.
            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.devices_detail_line_chart);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            LineData data = new LineData(dataSets);
            chart.setData(data);
            chart.invalidate();
        }


    }

    @Override
    public void getRealTimeMonitorView(DeviceRemoteBean deviceRemoteBean) {

    }

    /**
     * Draws each x label line by line, splitting on newline and moving each next line down by the
     * label text size. The HH:mm labels set in initChart contain no newline, so they draw as one
     * line.
     */
    public class CustomXAxisRenderer extends XAxisRenderer {

        public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        @Override
        protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
            String line[] = formattedLabel.split("\n");
            for (int i = 0; i < line.length; i++) {
                float vOffset = i * mAxisLabelPaint.getTextSize();
                Utils.drawXAxisValue(c, line[i], x, y + vOffset, mAxisLabelPaint, anchor, angleDegrees);
            }
        }
    }


}
