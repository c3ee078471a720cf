/*
 * A BasePopupWindow whose content view is inflated from device_history_cruve_filter_options; it
 * adds no behaviour beyond that layout choice.
 */
package com.common.module.ui.dialog.filterdialog;

import android.content.Context;
import android.view.View;

import com.common.module.R;

import razerdp.basepopup.BasePopupWindow;

public class DeviceHistoryCruveFilterOption extends BasePopupWindow {

    public DeviceHistoryCruveFilterOption(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.device_history_cruve_filter_options);
    }
}
