/*
 * Runs as a dialog-styled activity that asks the user to confirm closing an area report and to
 * enter a remark. start packs the report title into a nested bundle, initBundleData reads it back,
 * and initView builds the prompt from it. Confirming posts the remark through the base class and
 * then closes the activity.
 */
package com.common.module.ui.dialog.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.ui.dialog.BaseDialogActivity;

public class AreaReportCloseDialogActivity extends BaseDialogActivity implements View.OnClickListener {

    public static void start(Context context, String reportTitle) {
        Intent intent = new Intent(context, AreaReportCloseDialogActivity.class);
        // The new-task flag lets this be started from a non-activity context such as an
        // application or a service.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", reportTitle);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_dialog_area_report_close;
    }

    private String reportTitle;

    @Override
    protected void initBundleData(Bundle bundle) {
        if (null != bundle) {
            reportTitle = bundle.getString("DATA");
        }
    }

    private TextView tv_title;
    private EditText ed_remark;
    private TextView dialog_confirm_btn;
    private TextView dialog_cancel_btn;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title = findViewById(R.id.tv_title);
        ed_remark = findViewById(R.id.ed_remark);
        dialog_confirm_btn = findViewById(R.id.dialog_confirm_btn);
        dialog_cancel_btn = findViewById(R.id.dialog_cancel_btn);

        dialog_confirm_btn.setOnClickListener(this);
        dialog_cancel_btn.setOnClickListener(this);

        // initView reads reportTitle, so it expects initBundleData to have run first; with no
        // title, the layout's own prompt text stays.
        if (!TextUtils.isEmpty(reportTitle)) {
            tv_title.setText("是否确认关闭(" + reportTitle + ")区域上报?");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_confirm_btn:
                // Whitespace is trimmed, so a remark of only spaces counts as empty; it shows a
                // toast dialog and keeps this screen open.
                String remark = ed_remark.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    showToastDialog("备注信息不能为空");
                    return;
                }
                // The remark is sent with the code 39 through the base class's postEvent, and then
                // the activity finishes.
                postEvent(remark, 39);
                finish();
                break;
            case R.id.dialog_cancel_btn:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path goes through finish, so each one plays no enter animation and uses the
        // bottom pop-out exit animation.
        overridePendingTransition(0, R.anim.popup_out_anim_bottom);
    }
}
