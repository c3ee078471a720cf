/*
 * A BasePopupWindow built only from the device_fault_alarm_his_data_filter_options layout; it sets
 * no listeners or state of its own.
 */
package com.common.module.ui.dialog.filterdialog;

import android.content.Context;
import android.view.View;

import com.common.module.R;

import razerdp.basepopup.BasePopupWindow;

public class DeviceFaultAlarmHisDataFilterOption extends BasePopupWindow {

    public DeviceFaultAlarmHisDataFilterOption(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.device_fault_alarm_his_data_filter_options);
    }
}
