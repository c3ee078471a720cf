/*
 * A BasePopupWindow that takes its content from the fault_detail_more_btn_options layout and
 * configures nothing else.
 */
package com.common.module.ui.dialog.filterdialog;

import android.content.Context;
import android.view.View;

import com.common.module.R;

import razerdp.basepopup.BasePopupWindow;

public class FaultDetailMoreBtnOption extends BasePopupWindow {

    public FaultDetailMoreBtnOption(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.fault_detail_more_btn_options);
    }
}
