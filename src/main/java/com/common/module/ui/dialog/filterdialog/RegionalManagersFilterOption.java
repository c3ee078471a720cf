/*
 * A BasePopupWindow whose content comes from the dialog_manager_recyclerview layout; nothing
 * beyond that layout is set up here.
 */
package com.common.module.ui.dialog.filterdialog;

import android.content.Context;
import android.view.View;

import com.common.module.R;

import razerdp.basepopup.BasePopupWindow;

public class RegionalManagersFilterOption extends BasePopupWindow {

    public RegionalManagersFilterOption(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_manager_recyclerview);
    }
}
