/*
 * A BasePopupWindow whose whole content comes from the dialog_device_control_param_more layout;
 * nothing else is configured in this class.
 */
package com.common.module.ui.dialog.filterdialog;

import android.content.Context;
import android.view.View;

import com.common.module.R;

import razerdp.basepopup.BasePopupWindow;

public class DeviceControlParamMoreDialog extends BasePopupWindow {

    public DeviceControlParamMoreDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_device_control_param_more);
    }
}
