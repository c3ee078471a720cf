/*
 * Renders one step of a device life timeline as a list row. The row position picks the step number
 * and icon, and the title joins the step's time and content. Any nested device records are
 * inflated as child rows into a container. The container is emptied on every bind because the row
 * view is reused across items.
 */
package com.common.module.ui.devices.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.devices.DevicesLife;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.utils.DateUtils;
import com.common.module.utils.ListUtils;

public class DevicesLifeHolder extends BaseAdapter.WrapperHolder<DevicesLife> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private TextView tv_step,tv_title,tv_content;
    private ImageView iv_life_icon;
    private LinearLayout ll_devices;

    public DevicesLifeHolder(View itemView, Context cxt) {
        super(itemView);
        this.mContext = cxt;
        this.mLayoutInflater = LayoutInflater.from(cxt);
        initView(itemView);
    }

    private void initView(View itemView) {
        ll_devices = itemView.findViewById(R.id.ll_devices);
        iv_life_icon = itemView.findViewById(R.id.iv_life_icon);
        tv_step = itemView.findViewById(R.id.tv_step);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_content = itemView.findViewById(R.id.tv_content);
    }

    public void bindData(DevicesLife devicesLife, int position) {
        super.bindData(devicesLife);

        // Only positions 0 to 4 match a case; any other position leaves tv_step and the icon as
        // the reused row last set them.
        switch (position){
            case 0:
                iv_life_icon.setImageResource(R.mipmap.devices_life_step_one);
                tv_step.setText("01");
                break;
            case 1:
                tv_step.setText("02");
                iv_life_icon.setImageResource(R.mipmap.devices_life_step_two);
                break;
            case 2:
                tv_step.setText("03");
                iv_life_icon.setImageResource(R.mipmap.devices_life_step_three);
                break;
            case 3:
                tv_step.setText("04");
                iv_life_icon.setImageResource(R.mipmap.devices_life_step_four);
                break;
            case 4:
                tv_step.setText("05");
                iv_life_icon.setImageResource(R.mipmap.devices_life_step_five);
                break;
        }

        String devicesTimeS;
        // A time of 0 shows "--", so the title reads "-- " followed by the content.
        if (devicesLife.getTime() == 0){
            devicesTimeS = "--";
        }else {
            devicesTimeS = DateUtils.formatDateByYYMMDDHHmmss(devicesLife.getTime());
        }

        tv_title.setText(devicesTimeS+" "+devicesLife.getContent());
        // TextUtils.isEmpty is true for null as well as "", so a missing record shows as empty
        // text.
        tv_content.setText(TextUtils.isEmpty(devicesLife.getOperationRecord())?"":devicesLife.getOperationRecord());

        // Without this, each rebind of a reused row would append its device rows after those of
        // the previous item.
        ll_devices.removeAllViews();
        if (!ListUtils.isEmpty(devicesLife.getDeviceLifeVOS())){
            for (int i = 0; i < devicesLife.getDeviceLifeVOS().size(); i++) {
                DevicesLife.DeviceLifeVOSBean deviceLifeVOSBean = devicesLife.getDeviceLifeVOS().get(i);
                // Inflating with a null parent means the child layout's root layout_ attributes
                // are not applied; addView then gives the child the container's default layout
                // parameters.
                View childView = LayoutInflater.from(mContext).inflate(R.layout.adapter_life_devices_item,null);
                TextView tv_deviceStatus = childView.findViewById(R.id.tv_deviceStatus);
                TextView tv_operationRecord = childView.findViewById(R.id.tv_operationRecord);
                tv_deviceStatus.setText(deviceLifeVOSBean.getDeviceStatusDesc());
                // The same null-to-empty rule as the step's own record applies to each device's
                // record.
                tv_operationRecord.setText(TextUtils.isEmpty(deviceLifeVOSBean.getOperationRecord())?"":deviceLifeVOSBean.getOperationRecord());
                ll_devices.addView(childView);
            }
        }
    }
}
