package com.common.module.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.devices.DevicePowerItem;
import com.common.module.bean.devices.MeasureStatusItem;
import com.common.module.utils.ListUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Chart marker. For entries that carry a DevicePowerItem it shows the time of the point (startTime
 * plus the entry's x offset) and the values at that point: on history pages the value at the
 * point's index in every series' data list, on real-time pages the highlighted series' own value.
 * Other entries (life evaluation) show their x in hours and y in percent. The layout must hold a
 * TextView with the id tvContent.
 */
public class MyMarkerView extends MarkerView {

    /**
     * Pages whose points carry their value in getVal() and no index; the others use getValue()
     * and an index into the series' data lists.
     */
    private static final List<String> REAL_TIME_PAGES = Arrays.asList(
            "DevicesRealTimeTelemetryFragment", "DeviceRealTimeDataLandActivity");

    private final TextView tvContent;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private List<MeasureStatusItem> lineData;
    private long startTime;
    private String comeFromPage;

    public MyMarkerView(Context context, int layoutResource) {
        this(context, layoutResource, null, 0L);
    }

    /**
     * lineData holds the shown series in the order of the chart's data sets.
     */
    public MyMarkerView(Context context, int layoutResource, List<MeasureStatusItem> lineData, long startTime) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
        this.lineData = lineData;
        this.startTime = startTime;
    }

    /**
     * The simple name of the page that shows this marker.
     */
    public void setCOME_FROM_PAGE(String comeFromPage) {
        this.comeFromPage = comeFromPage;
    }

    public void setLineData(ArrayList<MeasureStatusItem> lineData) {
        this.lineData = lineData;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        StringBuilder text = new StringBuilder();
        if (ListUtils.isEmpty(lineData) || !(e.getData() instanceof DevicePowerItem)) {
            DecimalFormat df = new DecimalFormat("0.##");
            text.append(df.format(e.getX())).append(" h\n").append(df.format(e.getY())).append('%');
        } else {
            DevicePowerItem point = (DevicePowerItem) e.getData();
            text.append(timeFormat.format(startTime + Math.round(e.getX())));
            if (REAL_TIME_PAGES.contains(comeFromPage)) {
                int series = Math.min(highlight.getDataSetIndex(), lineData.size() - 1);
                appendValue(text, lineData.get(series), point.getVal());
            } else {
                for (MeasureStatusItem item : lineData) {
                    List<DevicePowerItem> points = item.getDataList();
                    boolean present = points != null && point.getIndex() < points.size();
                    appendValue(text, item, present ? points.get(point.getIndex()).getValue() : null);
                }
            }
        }
        tvContent.setText(text);
        super.refreshContent(e, highlight);
    }

    /**
     * Adds a line "name：value unit", with "--" for a missing value.
     */
    private static void appendValue(StringBuilder text, MeasureStatusItem item, String value) {
        text.append('\n').append(item.getFname()).append('：');
        if (TextUtils.isEmpty(value)) {
            text.append("--");
        } else {
            text.append(value).append(TextUtils.isEmpty(item.getfUnit()) ? "" : item.getfUnit());
        }
    }
}
