/*
 * A BasePopupWindow that inflates the dialog_recyclerview layout as its content and defines no
 * further behaviour of its own.
 */
package com.common.module.ui.dialog.filterdialog;

import android.content.Context;
import android.view.View;

import com.common.module.R;

import razerdp.basepopup.BasePopupWindow;

public class MapAddressSearchResultOption extends BasePopupWindow {

    public MapAddressSearchResultOption(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_recyclerview);
    }
}
