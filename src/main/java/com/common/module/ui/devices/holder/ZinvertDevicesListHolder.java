/*
 * Binds one device card. It shows the factory number, shortened model and contract codes, three
 * status images, real-time power, frequency and voltage, and a small line chart of power samples.
 * The constructor finds the views and configures the chart once through initChart. Each bindData
 * then sets texts and images, and either shows an empty-state image instead of the chart or hands
 * the device to setData. setData builds and styles a LineDataSet only on the first non-empty bind;
 * after that it replaces that set's values, so the styling from the first build stays for later
 * binds of the same holder.
 */
package com.common.module.ui.devices.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.common.module.R;
import com.common.module.bean.chart.EchartsVO;
import com.common.module.bean.devices.Devices;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.utils.GlideUtils;
import com.common.module.utils.ListUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

public class ZinvertDevicesListHolder extends BaseAdapter.WrapperHolder<Devices> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private TextView tv_factoryNumber;
    private TextView tv_device_model;
    private TextView tv_contract_id;
    private ImageView iv_onlineStatus;
    private ImageView iv_faultStatus;
    private ImageView iv_runStatus;
    private TextView tv_realTimePower;
    private TextView tv_realTimeFrequency;
    private TextView tv_realTimeVoltage;
    private LineChart chart;
    private ImageView iv_chart_empty;

    public ZinvertDevicesListHolder(View view, Context context) {
        super(view);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        initView(view);
    }

    private void initView(View view) {
        tv_factoryNumber = view.findViewById(R.id.tv_factoryNumber);
        tv_device_model = view.findViewById(R.id.tv_device_model);
        tv_contract_id = view.findViewById(R.id.tv_contract_id);
        tv_realTimePower = view.findViewById(R.id.tv_realTimePower);
        tv_realTimeFrequency = view.findViewById(R.id.tv_realTimeFrequency);
        tv_realTimeVoltage = view.findViewById(R.id.tv_realTimeVoltage);
        iv_onlineStatus = view.findViewById(R.id.iv_onlineStatus);
        iv_runStatus = view.findViewById(R.id.iv_runStatus);
        iv_faultStatus = view.findViewById(R.id.iv_faultStatus);
        iv_chart_empty = view.findViewById(R.id.iv_chart_empty);
        chart = view.findViewById(R.id.device_list_chart);
        initChart();
    }

    @Override
    public void bindData(Devices data) {
        tv_factoryNumber.setText(data.getFactoryNumber());
        // Keeps the segment after the first "-": "ABC-123-X" gives "123". "A-" splits into one
        // segment and shows "". Without a "-" the view is cleared.
        if (!TextUtils.isEmpty(data.getDeviceModel()) && data.getDeviceModel().contains("-")) {
            String[] split = data.getDeviceModel().split("-");
            String result = (null != split && split.length > 1) ? split[1] : "";
            tv_device_model.setText(result);
        } else {
            tv_device_model.setText("");
        }
        // Keeps the segment before the first "-": "C100-7" gives "C100" and "-7" gives "". Without
        // a "-" the view is cleared.
        if (!TextUtils.isEmpty(data.getContractId()) && data.getContractId().contains("-")) {
            String[] split = data.getContractId().split("-");
            String result = (null != split && split.length > 0) ? split[0] : "";
            tv_contract_id.setText(result);
        } else {
            tv_contract_id.setText("");
        }
        // Each listed status code selects an image through GlideUtils. A code outside the listed
        // cases loads nothing, so the view keeps the image from its previous bind.
        switch (data.getOnlineStatus()) {
            case 99:
                GlideUtils.load(iv_onlineStatus, R.mipmap.device_status_none);
                break;
            case 2:
                GlideUtils.loadGif(iv_onlineStatus, R.mipmap.device_status_online);
                break;
            case 1:
                GlideUtils.load(iv_onlineStatus, R.mipmap.device_status_offline);
                break;
        }
        // Same pattern as the online status: a code with no case leaves the earlier image in
        // place.
        switch (data.getRunStatus()) {
            case 99:
                GlideUtils.load(iv_runStatus, R.mipmap.device_status_none);
                break;
            case 2:
                GlideUtils.loadGif(iv_runStatus, R.mipmap.device_status_runing);
                break;
            case 1:
                GlideUtils.load(iv_runStatus, R.mipmap.device_status_stop);
                break;
        }

        // Four codes are mapped here. Because there is no default branch, any other code keeps the
        // image already shown.
        switch (data.getFaultStatus()) {
            case 99:
                GlideUtils.load(iv_faultStatus, R.mipmap.device_status_none);
                break;
            case 1:
                GlideUtils.loadGif(iv_faultStatus, R.mipmap.device_status_health);
                break;
            case 2:
                GlideUtils.loadGif(iv_faultStatus, R.mipmap.device_status_alarm);
                break;
            case 3:
                GlideUtils.loadGif(iv_faultStatus, R.mipmap.device_status_fault);
                break;

        }
        // The unit is appended after the placeholder check, so "12.5" shows "12.5kw" and an empty
        // value shows "--kw". The same applies to the two lines below.
        tv_realTimePower.setText((TextUtils.isEmpty(data.getRealTimePower()) ? "--" : data.getRealTimePower()) + "kw");
        tv_realTimeFrequency.setText((TextUtils.isEmpty(data.getRealTimeFrequency()) ? "--" : data.getRealTimeFrequency()) + "Hz");
        tv_realTimeVoltage.setText((TextUtils.isEmpty(data.getRealTimeVoltage()) ? "--" : data.getRealTimeVoltage()) + "V");
        // After each bind exactly one of the chart and the empty image is visible. setData runs
        // only when samples exist, so a hidden chart still holds the values from its last
        // non-empty bind.
        if (ListUtils.isEmpty(data.getPowerData())) {
            chart.setVisibility(View.GONE);
            iv_chart_empty.setVisibility(View.VISIBLE);
        } else {
            chart.setVisibility(View.VISIBLE);
            iv_chart_empty.setVisibility(View.GONE);
            setData(data);
        }
    }

    private void initChart() {
        // Makes the chart a static preview. Touch, drag, scaling and pinch zoom are off, and the
        // description, axes and legend are hidden, so only the curve and its fill are drawn.
        chart.getDescription().setEnabled(false);
        // 设置交互
        chart.setTouchEnabled(false);
        chart.setDrawGridBackground(false);
        // 缩放
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setEnabled(false);

        int count = 100;
        // redraw
        chart.animateX(count);
        // 取消左下角和右下角的显示
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        //设置图表的空数据文本
        chart.setNoDataText("无数据");
    }

    /**
     * Repeats bindData's null-and-empty check, so a call with no samples leaves the chart
     * unchanged.
     */
    private void setData(Devices item) {
        ArrayList<Entry> values = new ArrayList<>();
        if (null != item && !ListUtils.isEmpty(item.getPowerData())) {
            // X is the sample's index and Y its value cast to float. Samples valued 4 and 6.5
            // become the points (0, 4) and (1, 6.5), so points are spaced evenly by their position
            // in the list.
            for (int i = 0; i < item.getPowerData().size(); i++) {
                float val = (float) item.getPowerData().get(i).getValue();
                int xVal = i;
                values.add(new Entry(xVal, val));
            }

            // This is the reuse path. The first set's entries are replaced, then the set, the
            // LineData and the chart are each notified so their bounds are recomputed before the
            // next draw. The label, colours and fill from the first build stay unchanged.
            if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                set1.notifyDataSetChanged();
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();
            } else {
                // On the first build the device model becomes the set's label, but the legend that
                // would show it is disabled in initChart.
                LineDataSet set1 = new LineDataSet(values, item.getDeviceModel());
                set1.setDrawValues(false);
                set1.setDrawIcons(false);
                // Cubic Bezier mode with intensity 0.2 smooths the curve between points. Value
                // labels, icons and circles are all turned off below.
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set1.setCubicIntensity(0.2f);
                set1.setColor(mContext.getResources().getColor(R.color.color_00FFB0));

                set1.setCircleColor(mContext.getResources().getColor(R.color.color_00FFB0));
                // 设置折线宽度
                set1.setLineWidth(1f);
                // 隐藏坐标点
                set1.setCircleRadius(1f);
                set1.setDrawCircleHole(false);
                set1.setDrawCircles(false);

                // These form and value-text settings apply to legend forms and value labels, both
                // of which this chart hides.
                set1.setFormLineWidth(1f);
                set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                set1.setFormSize(15.f);

                set1.setValueTextSize(9f);

                set1.enableDashedHighlightLine(10f, 5f, 0f);

                set1.setDrawFilled(true);
                // The fill runs from the curve down to the left axis minimum that the chart
                // computes from the data, rather than down to zero.
                set1.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        return chart.getAxisLeft().getAxisMinimum();
                    }
                });
                // 设置折线图填充
                if (Utils.getSDKInt() >= 18) {
                    // drawables only supported on api level 18 and above
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.devices_detail_line_chart);
                    set1.setFillDrawable(drawable);
                } else {
                    // Below that API level the fill falls back to solid black instead of the
                    // drawable.
                    set1.setFillColor(Color.BLACK);
                }

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                LineData data = new LineData(dataSets);

                // Once data is set here, every later bind on this holder takes the reuse path
                // above.
                chart.setData(data);
            }
        }
    }
}
