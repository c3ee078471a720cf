/*
 * Binds one contract device row: an icon chosen by load type, and five labelled text lines for
 * load, scheduled products, contract product model, installed capacity and current status.
 */
package com.common.module.ui.devices.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.devices.ContractDevices;
import com.common.module.ui.base.BaseAdapter;

public class ContractDevicesListHolder extends BaseAdapter.WrapperHolder<ContractDevices>  {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ImageView iv_device_logo;
    private TextView tv_correspondingLoadTypeName;
    private TextView tv_produceSchedulingProducts;
    private TextView tv_deviceModel;
    private TextView tv_motorCapacity;
    private TextView tv_deviceStatusName;


    public ContractDevicesListHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);

        initView(itemView);
    }

    /**
     * Looks up the icon and the five text views once, so bindData only has to set their content.
     */
    private void initView(View view) {
        iv_device_logo = (ImageView) view.findViewById(R.id.iv_device_logo);
        tv_correspondingLoadTypeName = (TextView) view.findViewById(R.id.tv_correspondingLoadTypeName);
        tv_produceSchedulingProducts = (TextView) view.findViewById(R.id.tv_produceSchedulingProducts);
        tv_deviceModel = (TextView) view.findViewById(R.id.tv_deviceModel);
        tv_motorCapacity = (TextView) view.findViewById(R.id.tv_motorCapacity);
        tv_deviceStatusName = (TextView) view.findViewById(R.id.tv_deviceStatusName);
    }

    @Override
    public void bindData(ContractDevices itemData) {

        // The base WrapperHolder binding runs before this row fills in its own views.
        super.bindData(itemData);
        // load type: 1 water pump, 2 fan, 3 mill, otherwise other
        if(1 == itemData.getCorrespondingLoadType()){
            iv_device_logo.setImageResource(R.mipmap.device_type_water_pump);
        }else if(2 == itemData.getCorrespondingLoadType()){
            iv_device_logo.setImageResource(R.mipmap.device_type_fan);
        }else if(3 == itemData.getCorrespondingLoadType()){
            iv_device_logo.setImageResource(R.mipmap.device_type_mill);
        }else{
            iv_device_logo.setImageResource(R.mipmap.device_type_other);
        }
        // Each line is a fixed label followed by the value. TextUtils.isEmpty turns a null or
        // empty value into "--", so an empty load reads as the label plus "--".
        tv_correspondingLoadTypeName.setText("对应负载：" + (TextUtils.isEmpty(itemData.getCorrespondingLoad()) ? "--" : itemData.getCorrespondingLoad()));
        tv_produceSchedulingProducts.setText("生产排程产品：" + (TextUtils.isEmpty(itemData.getProduceSchedulingProducts()) ? "--" : itemData.getProduceSchedulingProducts()));
        tv_deviceModel.setText("合同产品规格：" + (TextUtils.isEmpty(itemData.getDeviceModel()) ? "--" : itemData.getDeviceModel()));
        // The capacity is shown as the raw string from getMotorCapacity, with no unit added here.
        tv_motorCapacity.setText("装机容量：" + (TextUtils.isEmpty(itemData.getMotorCapacity()) ? "--" : itemData.getMotorCapacity()));
        // The status shows the item's status name text directly, with no mapping from a code in
        // this holder.
        tv_deviceStatusName.setText("当前状态：" + (TextUtils.isEmpty(itemData.getDeviceStatusName()) ? "--" : itemData.getDeviceStatusName()));

    }
}
