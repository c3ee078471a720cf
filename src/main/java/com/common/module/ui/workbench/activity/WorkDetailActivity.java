package com.common.module.ui.workbench.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.common.module.R;
import com.common.module.bean.faultalarm.FaultAlarmItem;
import com.common.module.constants.EventCode;
import com.common.module.constants.KeyConstants;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.workbench.holder.WorkBindFaultAlarmListHolder;
import com.common.module.utils.ListUtils;
import com.common.module.utils.UiSkipUtil;

import java.util.List;

/**
 * 工单详情
 * <p>
 * Launch target of UiSkipUtil.gotoOrderDetail (DATA = workId, DATA2 = 1 hides the operation
 * menu). OrderDetailActivity already is this screen: the same bundle keys, the same three
 * callbacks as WorkDetailContact.View and the same endpoints as WorkDetailPresenter, plus the
 * photos, linked devices, last visit, operations and the log entry (gotoOrderLogPage). This class
 * only adds what the current dialogs and holders need.
 */
public class WorkDetailActivity extends OrderDetailActivity {

    @Override
    public void onMessageEvent(BaseEvent event) {
        // OrderSentDialogActivity posts event 8 as dataArray {main staff, deputy, completion time,
        // customer, mobile, remark}; OrderDetailActivity reads data, data1, data2 and data3.
        if (EventCode.ORDER_DISPATCH == event.eventCode && event.dataArray != null) {
            super.onMessageEvent(new BaseEvent(event.dataArray[0], event.dataArray[1],
                    event.dataArray[2], event.dataArray[5], EventCode.ORDER_DISPATCH));
            return;
        }
        super.onMessageEvent(event);
    }

    /**
     * One WorkBindFaultAlarmListHolder row per linked fault or alarm, added to the fault and alarm
     * section.
     */
    @Override
    public void queryOrderBindFaultAlarmListView(List<FaultAlarmItem> faultAlarmList) {
        LinearLayout ll_fault_alarm = getView(R.id.ll_fault_alarm);
        if (ListUtils.isEmpty(faultAlarmList)) {
            ll_fault_alarm.setVisibility(View.GONE);
            return;
        }
        ll_fault_alarm.setVisibility(View.VISIBLE);
        for (int i = 0; i < faultAlarmList.size(); i++) {
            final FaultAlarmItem item = faultAlarmList.get(i);
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_bind_fault_alarm_item, ll_fault_alarm, false);
            WorkBindFaultAlarmListHolder holder = new WorkBindFaultAlarmListHolder(itemView, mContext);
            holder.bindData(item);
            holder.tv_fault_alarm_more_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString(KeyConstants.DATA, item.getFaultAlarmId());
                    // Type "1" is a fault, anything else an alarm.
                    bundle.putInt(KeyConstants.DATA_2, "1".equals(item.getFaultAlarmType()) ? 1 : 2);
                    bundle.putString(KeyConstants.DATA_3, item.getFdeviceId());
                    UiSkipUtil.gotoFaultAlarmDetail(mContext, bundle);
                }
            });
            ll_fault_alarm.addView(itemView);
        }
    }
}
