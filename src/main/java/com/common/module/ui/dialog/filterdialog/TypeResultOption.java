/*
 * A BasePopupWindow built only from the type_result_recyclerview layout, with no other behaviour
 * defined in this class.
 */
package com.common.module.ui.dialog.filterdialog;

import android.content.Context;
import android.view.View;

import com.common.module.R;

import razerdp.basepopup.BasePopupWindow;

public class TypeResultOption extends BasePopupWindow {

    public TypeResultOption(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.type_result_recyclerview);
    }
}
