/*
 * A BasePopupWindow whose content is the workbench_filter_options layout; it adds no listeners or
 * state of its own.
 */
package com.common.module.ui.dialog.filterdialog;

import android.content.Context;
import android.view.View;

import com.common.module.R;

import razerdp.basepopup.BasePopupWindow;

public class FilterFaultAlarmOption extends BasePopupWindow {

    public FilterFaultAlarmOption(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.workbench_filter_options);
    }
}
