/*
 * Shows a device's life evaluation: a health score on an arc gauge, the share of life already used
 * on a horizontal bar, a health level label, a block of reliability indicators and a curve of
 * health against service life. initView reads the device id and model from the bundle, binds every
 * view and configures the chart, then sends two requests for the same id through one presenter.
 * queryDeviceAssessDataView fills the score, bar, label and indicators, while
 * queryDeviceEvaluateView hands the curve points to setData. The two callbacks write to separate
 * views, so either may arrive first, but initChart must already have run before setData adds or
 * replaces the data set.
 */
package com.common.module.ui.devices.activity;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.common.module.R;
import com.common.module.bean.devices.DeviceEvaluateDataBean;
import com.common.module.bean.devices.DeviceLifeEvaluate;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.contact.DevicesLifeEvaluateContact;
import com.common.module.ui.devices.presenter.DevicesLifeEvaluatePresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.MyMarkerView;
import com.common.module.widget.progress.ArcProgressView;
import com.common.module.widget.progress.HorzProgressView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备寿命评估页面
 */
public class DeviceEvaluationActivity extends LoadingActivity implements
        View.OnClickListener, DevicesLifeEvaluateContact.View {
    /**
     * Its maximum is set to 100 in initView, and healthScoreData animates it up to the health
     * score.
     */
    private ArcProgressView arc_progress_view;
    private TextView tv_device_score;
    /**
     * Its maximum is set to 100 in initView, and lifeTimeData animates it to the percentage of
     * total life already used.
     */
    private HorzProgressView hpv_service_life_bar;
    private TextView tv_service_life;//使用寿命
    private TextView tv_residual_life;//剩余寿命
    private LineChart chart;//寿命评估曲线
    private TextView tv_healthLevel;//健康度



    private TextView tv_runTime;//运行时间
    private TextView tv_mttr;//平均故障修理时间
    private TextView tv_mttf;//平均无故障时间
    private TextView tv_mtbf;//平均故障间隔时间
    private TextView tv_failureRate;//平均故障概率 % 
    private TextView  tv_stopRate;//停机使用率 %
    private TextView tv_utilizationRate;//利用率 %
    private TextView tv_stopFaultTime;//当前停机故障时间
    private TextView tv_faultNum;//当前有故障停机次数
    private TextView tv_stopNoFaultTime;//当前无故障停机时间
    private TextView tv_noFaultNum;//当前无故障停机次数
    private TextView tv_frequency;//利用频度
    private TextView tv_po;//性能作用强度p/pc
    private TextView tv_ioa;//运行指数Ioa
    private TextView tv_ua;//综合利用率Ua

    /**
     * Read from the "DATA" bundle key, used for both requests and forwarded in onClick; it stays
     * null when the bundle lacks it.
     */
    private String deviceId;
    /**
     * Read from "DATA2" and used only as the page title when it is not empty.
     */
    private String deviceModel;
    private DevicesLifeEvaluatePresenter devicesLifeEvaluatePresenter;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_devices_evaluation;
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        // A null bundle leaves both ids null, so the default title remains and both requests are
        // sent with a null id.
        if(bundle!=null){
            deviceId = bundle.getString("DATA");
            deviceModel = bundle.getString("DATA2");
        }
    }
    @Override
    protected void initView(Bundle bundle) {
        // The string resource is set first so it remains the title whenever deviceModel is null or
        // empty.
        setCenterTitle(R.string.devices_evalution_title);
        if(!TextUtils.isEmpty(deviceModel)){
            setCenterTitle(deviceModel);
        }
        setBackArrowVisable(View.VISIBLE);
        devicesLifeEvaluatePresenter = new DevicesLifeEvaluatePresenter(this);
        tv_healthLevel =getView(R.id.tv_healthLevel);
        arc_progress_view = getView(R.id.arc_progress_view);
        tv_device_score = getView(R.id.tv_device_score);
        hpv_service_life_bar = getView(R.id.hpv_service_life_bar);
        // Both maximums are 100 because every value fed to these views is a percentage.
        arc_progress_view.setMaxNum(100);
        hpv_service_life_bar.setMax(100);
        tv_service_life = getView(R.id.tv_service_life);
        tv_residual_life = getView(R.id.tv_residual_life);

        tv_runTime = getView(R.id.tv_runTime);
        tv_mttr = getView(R.id.tv_mttr);
        tv_mttf = getView(R.id.tv_mttf);
        tv_mtbf = getView(R.id.tv_mtbf);
        tv_failureRate = getView(R.id.tv_failureRate);
        tv_stopRate = getView(R.id.tv_stopRate);
        tv_utilizationRate = getView(R.id.tv_utilizationRate);
        tv_stopFaultTime = getView(R.id.tv_stopFaultTime);
        tv_faultNum = getView(R.id.tv_faultNum);
        tv_stopNoFaultTime = getView(R.id.tv_stopNoFaultTime);
        tv_noFaultNum = getView(R.id.tv_noFaultNum);
        tv_frequency = getView(R.id.tv_frequency);
        tv_po = getView(R.id.tv_po);
        tv_ioa = getView(R.id.tv_ioa);
        tv_ua = getView(R.id.tv_ua);


        chart = getView(R.id.device_detail_energy_chart);
        // The chart is configured before the queries, so setData only has to attach data.
        initChart();
        // Two requests for the same id; each result is handled by its own callback, and neither
        // callback depends on the other.
        devicesLifeEvaluatePresenter.queryDeviceAssessData(deviceId);
        devicesLifeEvaluatePresenter.queryDeviceEvaluate(deviceId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_right_option://健康度规则说明
                Bundle bundle = new Bundle();
                // The device id is forwarded under the same "DATA" key this screen reads in
                // initBundleData.
                bundle.putString("DATA",deviceId);
                UiSkipUtil.gotoDevicesLifeActivity(mContext,bundle);
                break;
            default:
                break;
        }
    }


    /**
     * 健康度
     *
     * @param num 健康度
     */
    public void healthScoreData( int num) {
        // The text shows the final value at once while the arc counts up; for num 85 the label
        // reads "85%" immediately and the arc goes from 0 to 85 over 1.5 s with an
        // accelerate-decelerate curve.
        tv_device_score.setText(num+"%");
        ValueAnimator animator = ValueAnimator.ofInt(0, num);
        animator.setDuration(1500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ValueAnimator.ofInt produces Integer values, hence the cast on every frame.
                arc_progress_view.setCurrentNum ((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * 寿命评估
     *
     * @param num 寿命评估
     */
    public void lifeTimeData(int num) {
        // Same animation pattern as healthScoreData, but with no text; the bar goes from 0 to num
        // over 1.5 s.
        ValueAnimator animator = ValueAnimator.ofInt(0, num);
        animator.setDuration(1500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                hpv_service_life_bar.setCurrentNum((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public void queryDeviceAssessDataView(DeviceEvaluateDataBean deviceEvaluateDataBean) {
        // This pattern always prints two decimals and keeps at least one integer digit, so 0.5
        // becomes "0.50" and 1234.567 becomes "1234.57".
        DecimalFormat df = new DecimalFormat("######0.00");
        // A null bean changes nothing, so every view keeps its layout text.
        if(deviceEvaluateDataBean != null){
            /**
             * 使用寿命,用h
             */
            double serviceLife = deviceEvaluateDataBean.getServiceLife();
            tv_service_life.setText(df.format(serviceLife)+" h");
            /**
             * 剩余使用寿限
             */
            double residueLife = deviceEvaluateDataBean.getResidueLife();
            tv_residual_life.setText(df.format(residueLife)+" h");
            /**
             * 当前设备的健康度,百分制
             */
            double healthPoints = deviceEvaluateDataBean.getHealthPoints();
            // The cast truncates the score, so 87.9 becomes 87.
            healthScoreData((int)healthPoints);
            /**
             * 剩余寿命进度借用 hpv_service_life_bar
             * 当前设备的总寿命进度
             */
            double totalLife = serviceLife+residueLife;

            // Percentage of total life used: with serviceLife 3000 and residueLife 1000 the bar
            // gets 3000 / 4000 * 100 = 75. If both are 0, the double division gives NaN and the
            // int cast turns it into 0.
            lifeTimeData((int)(serviceLife/totalLife*100));
            /**
             * 1-危险，2-不良，3-注意，4-良好，5-健康
             * 健康度信号
             */
            int healthLevel = deviceEvaluateDataBean.getHealthLevel();
            // Levels 1 to 5 each map to a fixed label string; any other value leaves the previous
            // text in place.
            switch (healthLevel){
                case 1:
                    tv_healthLevel.setText("\u5371\u9669");
                    break;
                case 2:
                    tv_healthLevel.setText("\u4e0d\u826f");
                    break;
                case 3:
                    tv_healthLevel.setText("\u6ce8\u610f");
                    break;
                case 4:
                    tv_healthLevel.setText("\u826f\u597d");
                    break;
                case 5:
                    tv_healthLevel.setText("\u5065\u5eb7");
                    break;
                default:
                    break;

            }
            // The indicator block is optional in the response.
            DeviceEvaluateDataBean.IndicatorDataBean indicatorDataBean = deviceEvaluateDataBean.getIndicatorData();
            // When present, each time value is printed with the two-decimal format. The three
            // rates are multiplied by 100 first, so 0.0523 shows as "5.23". The two stop counts
            // are appended as plain numbers without the format.
            if(indicatorDataBean!=null){
                /**
                 * 运行时间
                 */
                tv_runTime.setText(df.format(indicatorDataBean.getRunTime())+"");
                /**
                 * 平均故障修理时间
                 */
                tv_mttr.setText(df.format(indicatorDataBean.getMttr())+"");
                /**
                 * 平均无故障时间
                 */
                tv_mttf.setText(df.format(indicatorDataBean.getMttf())+"");
                /**
                 * 平均故障间隔时间
                 */
                tv_mtbf.setText(df.format(indicatorDataBean.getMtbf())+"");
                /**
                 * 平均故障概率 %
                 */
                tv_failureRate.setText(df.format(indicatorDataBean.getFailureRate()*100)+"");
                /**
                 * 停机使用率 %
                 */
                tv_stopRate.setText(df.format(indicatorDataBean.getStopRate()*100)+"");
                /**
                 * 利用率
                 */
                tv_utilizationRate.setText(df.format(indicatorDataBean.getUtilizationRate()*100)+"");
                /**
                 * 当前停机故障时间
                 */
                tv_stopFaultTime.setText(df.format(indicatorDataBean.getStopFaultTime())+"");
                /**
                 * 当前有故障停机次数
                 */
                tv_faultNum.setText(indicatorDataBean.getFaultNum()+"");
                /**
                 * 当前无故障停机时间
                 */
                tv_stopNoFaultTime.setText(df.format(indicatorDataBean.getStopNoFaultTime())+"");
                /**
                 * 当前无故障停机次数
                 */
                tv_noFaultNum.setText(indicatorDataBean.getNoFaultNum()+"");
                /**
                 * 利用频度
                 */
                tv_frequency.setText(df.format(indicatorDataBean.getFrequency())+"");
                /**
                 * 性能作用强度p/pc
                 */
                tv_po.setText(df.format(indicatorDataBean.getPo())+"");
                /**
                 * 运行指数Ioa
                 */
                tv_ioa.setText(df.format(indicatorDataBean.getIoa())+"");
                /**
                 * 综合利用率Ua
                 */
                tv_ua.setText(df.format(indicatorDataBean.getUa())+"");
            }
        }


    }

    @Override
    public void queryDeviceEvaluateView(List<DeviceLifeEvaluate> resultList) {
        // A null or empty list skips setData, so the chart keeps its earlier curve or its no-data
        // text.
        if(!ListUtils.isEmpty(resultList)){
            setData(resultList);
        }
    }

    @Override
    public void errorView(String msg, int code, String curTime) {
        // Any failure reported to this view replaces the content with the network error page and
        // then toasts a non-empty message.
        showNetErrorView();
        if(!TextUtils.isEmpty(msg)){
            ToastUtils.show(mContext,msg);
        }
    }

    /**
     * Sets the fixed look and behaviour of the curve chart: no description, legend or right axis,
     * a dashed grid, a 0 to 100 left axis and a marker view for tapped points. It runs once, from
     * initView.
     */
    private void initChart(){
        chart.getDescription().setEnabled(false);// 设置描述
        chart.setDrawGridBackground(false); // 设置背景网格
        chart.setTouchEnabled(true); // 设置是否可以触摸
        // enable scaling and dragging
        chart.setDragEnabled(true);// 设置是否可以拖拽
        // Scaling is turned off while pinch zoom is on; dragging stays enabled.
        chart.setScaleEnabled(false);// 设置缩放
        chart.setPinchZoom(true);// 如果禁用,缩放轴分别x和y
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        // These extra offsets widen the bottom and right margins around the plotting area.
        chart.setExtraBottomOffset(16);
        chart.setExtraRightOffset(20);
        xAxis.setTextSize(10f);
        // The renderer shares the chart's view port and the left-axis transformer, so labels land
        // where the default renderer would put them, but each label can span several lines.
        CustomXAxisRenderer customRenderer = new CustomXAxisRenderer(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT));
        chart.setXAxisRenderer(customRenderer);
        xAxis.setGranularity(1f);
        // With force set to true, exactly 4 labels are spread evenly from the x-axis minimum to
        // its maximum.
        xAxis.setLabelCount(4,true);
        xAxis.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setStartAtZero(true);
        // The axis is pinned to 0 to 100, the same scale as the health values, and the 3 forced
        // labels come out as "0.0", "50.0" and "100.0" through the formatter below.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(100f);
        leftAxis.setLabelCount(3,true);
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(getResources().getColor(R.color.color_9BA1B5));
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // A new DecimalFormat is built for each label; one decimal place is always shown.
                return new DecimalFormat("0.0").format(value);
            }
        });
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        // The 500 ms x-animation is started during setup, before any data is set.
        chart.animateX(500);
        Legend l = chart.getLegend();
        l.setEnabled(false);
        // This text is shown while the chart has no data, including when queryDeviceEvaluateView
        // receives an empty list.
        chart.setNoDataText("\u65e0\u5bff\u547d\u8bc4\u4f30\u66f2\u7ebf\u6570\u636e");
        MyMarkerView mv = new MyMarkerView(mContext, R.layout.custom_marker_view);
        mv.setChartView(chart); // For bounds control
        // The marker is told which page it is shown on through this tag.
        mv.setCOME_FROM_PAGE("DeviceEvaluationActivity");
        chart.setMarker(mv); // Set the marker to the chart
    }

    /**
     * Turns each record into one point, with serve life on x and healthR on y, in list order. It
     * then either swaps the points into the existing first data set or builds a styled set on the
     * first call.
     */
    private void setData(List<DeviceLifeEvaluate> deviceLifeEvaluates) {
        ArrayList<Entry> values = new ArrayList<Entry>();
        if (!ListUtils.isEmpty(deviceLifeEvaluates)) {
            for (int i = 0; i < deviceLifeEvaluates.size(); i++) {
                DeviceLifeEvaluate deviceLifeEvaluate = deviceLifeEvaluates.get(i);
                float serveLife = (float) deviceLifeEvaluate.getServeLife();
                float healthR = (float) deviceLifeEvaluate.getHealthR();
                values.add(new Entry(serveLife, healthR));
            }
        }

        // The reuse path keeps all styling and only replaces the values, then notifies the set,
        // the data and the chart in that order so the axis ranges are recomputed.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {

            // The empty label never shows because the legend is disabled in initChart.
            LineDataSet set1 = new LineDataSet(values, "");
            set1.setDrawValues(false);  // 折点值不显示
            set1.setDrawIcons(false); // 小圆点上的图标
            // The curve is smoothed with cubic Bezier segments at intensity 0.2, and no value text
            // is drawn at the points.
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setCubicIntensity(0.2f);
            set1.setColor(mContext.getResources().getColor(R.color.color_FF2661));
            set1.setCircleColor(mContext.getResources().getColor(R.color.color_FF2661));//设置小圆点颜色
            set1.setLineWidth(1f);//线宽
            set1.setCircleRadius(2);//小圆点半径
            set1.setDrawCircleHole(false);//是否绘制小圆点的孔
            set1.setDrawCircles(false);//不画小圆点
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.setValueTextSize(9f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setDrawFilled(true);//曲线下面填充
            /*设置曲线下面填充区域面积*/
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill reaches down to the left-axis minimum, which is 0 here, so the
                    // whole area under the curve is shaded.
                    return chart.getAxisLeft().getAxisMinimum();//填充区域的起始高度
                }
            });
            // On API 18 and above the area is filled with a drawable resource; below that, a solid
            // black fill colour is used.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.devices_detail_life_chart);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the data sets
            LineData data = new LineData(dataSets);
            chart.setData(data);
        }
    }

    /**
     * Draws x-axis labels that contain line breaks as several stacked lines instead of one.
     */
    public class CustomXAxisRenderer extends XAxisRenderer {

        public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        @Override
        protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
            // A label such as "a\nb" is drawn as "a" at y and "b" at y plus one text size; a label
            // without a newline is drawn once, as usual.
            String[] split = formattedLabel.split("\n"); // Split the text.
            for (int i = 0; i < split.length; i++) {
                float v = i * mAxisLabelPaint.getTextSize();
                Utils.drawXAxisValue(c, split[i], x, y + v, mAxisLabelPaint, anchor, angleDegrees);
            }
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
}
