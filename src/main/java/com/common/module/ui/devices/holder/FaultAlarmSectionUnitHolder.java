/*
 * Binds a row of three labelled values whose views are tv_a, tv_b and tv_c. Each label and value
 * is taken from the matching entry returned by getA, getB and getC of a FaultAlarmSectionUnitVo.
 */
package com.common.module.ui.devices.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.faultalarm.FaultAlarmSectionUnitVo;
import com.common.module.bean.faultalarm.FaultAlarmUnitBean;
import com.common.module.ui.base.BaseAdapter;

public class FaultAlarmSectionUnitHolder extends BaseAdapter.WrapperHolder<FaultAlarmUnitBean.FaultSectionUnitVOSBean> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private TextView tv_a;
    /**
     * The value views are public while the label views are private, so code holding this holder
     * can reach the value views directly.
     */
    public TextView tv_a_value;
    private TextView tv_b;
    public TextView tv_b_value;
    private TextView tv_c;
    public TextView tv_c_value;

    public FaultAlarmSectionUnitHolder(View view, Context context) {
        super(view);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        initView(view);
    }

    private void initView(View view) {
        tv_a = view.findViewById(R.id.tv_a);
        tv_a_value = view.findViewById(R.id.tv_a_value);
        tv_b = view.findViewById(R.id.tv_b);
        tv_b_value = view.findViewById(R.id.tv_b_value);
        tv_c = view.findViewById(R.id.tv_c);
        tv_c_value = view.findViewById(R.id.tv_c_value);
    }

    /**
     * Takes FaultAlarmSectionUnitVo rather than the holder's type parameter. It therefore
     * overloads instead of overriding the base bindData, and the caller has to invoke it directly
     * with that type.
     */
    public void bindData(FaultAlarmSectionUnitVo data) {
        tv_a.setText(data.getA().getName());
        tv_b.setText(data.getB().getName());
        tv_c.setText(data.getC().getName());
        // Empty or null values show "--", but names are set as returned. getA, getB and getC must
        // each return a non-null entry, or the name lines above throw.
        tv_a_value.setText(TextUtils.isEmpty(data.getA().getValue()) ? "--" : data.getA().getValue());
        tv_b_value.setText(TextUtils.isEmpty(data.getB().getValue()) ? "--" : data.getB().getValue());
        tv_c_value.setText(TextUtils.isEmpty(data.getC().getValue()) ? "--" : data.getC().getValue());
    }
}
