/*
 * Shows a chart for each MeasureStatusItem. Each DevicesHistoryCurveHolder draws its item over a
 * shared time range and interval that the adapter stores and hands to every holder on bind. The
 * setters only store values and do not redraw, so the caller must refresh the adapter afterwards.
 * Each row's more button reports its item and position to OnOperationListener, and plain row taps
 * are not wired here.
 */
package com.common.module.ui.devices.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.R;
import com.common.module.bean.devices.MeasureStatusItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.holder.DevicesHistoryCurveHolder;

public class DevicesHistoryCurveAdapter extends BaseAdapter<MeasureStatusItem> {
    long startTime = 0;
    long endTime = 0;
    /**
     * Used until setTimeInterval is called. Both times start at 0 until setTime is called.
     */
    int timeInterval = 3;

    public DevicesHistoryCurveAdapter(Context context) {
        super(context);
    }

    public void setTimeInterval(int timeInterval){
        this.timeInterval = timeInterval;
    }
    public void setTime(long startTime, long endTime){
        this.startTime = startTime;
        this.endTime = endTime;
    }
    @Override
    public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DevicesHistoryCurveHolder(mInflater.inflate(R.layout.adapter_devices_history_curve_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(WrapperHolder holder, int position) {

        final MeasureStatusItem item = getItem(position);

        if (holder instanceof DevicesHistoryCurveHolder) {
            final DevicesHistoryCurveHolder viewHolder = (DevicesHistoryCurveHolder) holder;
            // The range is applied before bindData, so the holder already holds it when bindData
            // runs.
            viewHolder.setTime(startTime, endTime);
            viewHolder.bindData(item, timeInterval);
            viewHolder.chart_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOperationListener != null) {
                        onOperationListener.onItemMoreClick(item, position);
                    }
                }
            });
        }
    }

    OnOperationListener onOperationListener;
    public void setOnOperationListener(OnOperationListener onOperationListener){
        this.onOperationListener = onOperationListener;
    }

    public interface OnOperationListener{
        void onItemMoreClick(MeasureStatusItem itemData, int position);
    }
}
