/*
 * Placeholder row for FaultAlarmItem lists that binds nothing: its view lookup and its
 * two-argument bindData are both empty, so the row shows only what its layout itself declares.
 */
package com.common.module.ui.workbench.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.common.module.bean.faultalarm.FaultAlarmItem;
import com.common.module.ui.base.BaseAdapter;

/**
 * 工作台故障报告列表占位布局
 */

public class WorkBenchFaultAlarmEmptyDataHolder extends BaseAdapter.WrapperHolder<FaultAlarmItem> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    public WorkBenchFaultAlarmEmptyDataHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initView(itemView);
    }

    private void initView(View itemView) {
       
    }

    /**
     * Ignores both arguments, so any item or position, including a null item, is accepted.
     */
    public void bindData(FaultAlarmItem item, int position) {
    }

}
