/*
 * Records a pass or fail verdict for a finished work order, with an optional remark, and posts
 * both as event 13 on confirm. The two option rows set pass to 0 or 1. The location from the
 * intent or event 15 is only shown, not posted.
 */
package com.common.module.ui.dialog.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.dialog.BaseDialogActivity;

/**
 * 说明：工单完工审核
 */
public class OrderFinishExamineDialogActivity extends BaseDialogActivity implements View.OnClickListener {

    private EditText ed_remark;
    private String address;
    /**
     * Starts at 0, so confirming without touching either row posts a fail.
     */
    private int pass = 0;//1验收通过,0验收不通过

    /**
     * @param address 定位地址
     */
    public static void start(Context context, String address) {
        // Stores the address under "DATA" in a Bundle passed as the "bundle" extra.
        Intent intent = new Intent(context, OrderFinishExamineDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", address);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        if (bundle != null) {
            address = bundle.getString("DATA");
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // Ignored while tv_location is still unbound, so address keeps its intent value.
        if (15 == event.eventCode) {
            //接收定位信息刷新地址
            if (tv_location != null) {
                address = (String) event.data;
                tv_location.setText(address);
            }
        }
    }

    private TextView dialog_cancel_btn, dialog_confirm_btn, tv_local_execution, tv_online_execution, tv_location;
    private LinearLayout ll_local_execution, ll_online_execution;
    private ImageView iv_local_execution, iv_online_execution;

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_dialog_order_finish_examine;
    }

    @Override
    protected void initView(Bundle bundle) {
        ll_local_execution = findViewById(R.id.ll_local_execution);
        ll_local_execution.setOnClickListener(this);
        iv_local_execution = findViewById(R.id.iv_local_execution);
        tv_local_execution = findViewById(R.id.tv_local_execution);
        ll_online_execution = findViewById(R.id.ll_online_execution);
        ll_online_execution.setOnClickListener(this);
        iv_online_execution = findViewById(R.id.iv_online_execution);
        tv_online_execution = findViewById(R.id.tv_online_execution);
        ed_remark = findViewById(R.id.ed_remark);
        tv_location = findViewById(R.id.tv_location);
        dialog_confirm_btn = findViewById(R.id.dialog_confirm_btn);
        dialog_cancel_btn = findViewById(R.id.dialog_cancel_btn);
        dialog_confirm_btn.setOnClickListener(this);
        dialog_cancel_btn.setOnClickListener(this);
        if (!TextUtils.isEmpty(address)) {
            tv_location.setText(address);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The local row stands for fail (pass 0) and the online row for pass (1); each swaps
            // the icons and text colours of the pair.
            case R.id.ll_local_execution:
                iv_local_execution.setImageResource(R.mipmap.order_radio_select);
                iv_online_execution.setImageResource(R.mipmap.order_radio_unselect);
                tv_local_execution.setTextColor(getResources().getColor(R.color.color_ffffff));
                tv_online_execution.setTextColor(getResources().getColor(R.color.color_9BA1B5));
                pass = 0;
                break;
            case R.id.ll_online_execution:
                iv_local_execution.setImageResource(R.mipmap.order_radio_unselect);
                iv_online_execution.setImageResource(R.mipmap.order_radio_select);
                tv_local_execution.setTextColor(getResources().getColor(R.color.color_9BA1B5));
                tv_online_execution.setTextColor(getResources().getColor(R.color.color_ffffff));
                pass = 1;
                break;
            case R.id.dialog_cancel_btn:
                finish();
                break;
            case R.id.dialog_confirm_btn:
                String remark = ed_remark.getText().toString().trim();
                // No field is required here; an empty remark is posted as an empty string.
                postEvent(pass, remark, 13);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs right after super.finish(), so this close uses popup_out_anim_bottom and no enter
        // animation.
        overridePendingTransition(0, R.anim.popup_out_anim_bottom);
    }
}
