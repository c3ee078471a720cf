/*
 * Binds one device warning record to a list row. The constructor looks up the icon and five text
 * views once, and bindData fills them from a DevicesWarnItem each time the row is bound. The
 * warning type decides both the wording of the warning line and the icon. The factory number,
 * customer name, contract number and formatted time are copied the same way for every type.
 */
package com.common.module.ui.mine.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.devices.DevicesWarnItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.utils.DateUtils;

/**
* 文件描述：设备预警的列表
*/

public class DevicesWarningListHolder extends BaseAdapter.WrapperHolder<DevicesWarnItem> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private ImageView iv_devices_warning_logo;
    private TextView tv_devices_warning_score;      //预警信息
    private TextView tv_factory_number;             //出厂编号
    private TextView tv_client_name;                //客户名称
    private TextView tv_contract_no;                //合同编号
    private TextView tv_warning_time;               //预警时间

    /**
     * Views are found once here, so bindData only has to set content on each rebind.
     */
    public DevicesWarningListHolder(View itemView,Context context) {
        super(itemView);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initView(itemView);
    }

    private void initView(View itemView) {
        iv_devices_warning_logo = (ImageView) itemView.findViewById(R.id.iv_devices_warning_logo);
        tv_devices_warning_score = (TextView) itemView.findViewById(R.id.tv_devices_warning_score);
        tv_factory_number = (TextView) itemView.findViewById(R.id.tv_factory_number);
        tv_client_name = (TextView) itemView.findViewById(R.id.tv_client_name);
        tv_contract_no = (TextView) itemView.findViewById(R.id.tv_contract_no);
        tv_warning_time = (TextView) itemView.findViewById(R.id.tv_warning_time);
    }

    @Override
    public void bindData(DevicesWarnItem devicesWarnItem) {
        super.bindData(devicesWarnItem);

        //设备预警类型 1-健康分，2-剩余寿命，3-物联卡过期
        switch (devicesWarnItem.getWarnType()) {
            // Type 1 shows the raw value after the health-score label: a value of 85 renders as
            // "健康分：85" with the health icon.
            case 1:
                tv_devices_warning_score.setText("健康分：" + devicesWarnItem.getWarnVal());
                iv_devices_warning_logo.setImageResource(R.mipmap.devices_health_icon);
                break;
            // Type 2 adds an hours unit: a value of 120 renders as "剩余寿命：120小时" with the life
            // icon.
            case 2:
                tv_devices_warning_score.setText("剩余寿命：" + devicesWarnItem.getWarnVal() + "小时");
                iv_devices_warning_logo.setImageResource(R.mipmap.devices_warning_life);
                break;
            // Type 3 adds a days unit: a value of 30 renders as "物联卡剩余可用：30天" with the IoT-card
            // icon.
            case 3:
                tv_devices_warning_score.setText("物联卡剩余可用：" + devicesWarnItem.getWarnVal() + "天");
                iv_devices_warning_logo.setImageResource(R.mipmap.devices_warning_iocard);
                break;
        }
        // These four fields are set outside the switch, so they follow the item whatever its
        // warning type.
        tv_factory_number.setText(devicesWarnItem.getFactoryNumber());
        tv_client_name.setText(devicesWarnItem.getCustomerName());
        tv_contract_no.setText(devicesWarnItem.getContractSn());
        // The time is formatted only to the minute, unlike the message and order holders, which
        // use the to-the-second formatter.
        tv_warning_time.setText(DateUtils.formatDateByYYMMDDHHmm(devicesWarnItem.getTime()));
    }
}
