/*
 * Collects a new user name and hands it back to PersonInfoActivity. The toolbar confirm button
 * trims the input and rejects an empty value with a toast; otherwise it posts the name as event
 * code 16 and closes, leaving the server update to the receiving screen.
 */
package com.common.module.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.db.UserStore;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.utils.ToastUtils;

/**
 * 修改个人信息
 */
public class PersonInfoModifyActivity extends LoadingActivity implements View.OnClickListener {

    private TextView tv_right_option;
    private EditText ed_name;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_person_name_modify;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCenterTitle(R.string.mine_person_info_modify_title);
        setBackArrowVisable(View.VISIBLE);
        tv_right_option = (TextView) getView(R.id.tv_right_option);
        tv_right_option.setVisibility(View.VISIBLE);
        tv_right_option.setOnClickListener(this);
        tv_right_option.setText("\u786e\u5b9a");
        UserStore.getInstances().getUserValue();
        ed_name = (EditText) getView(R.id.ed_name);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right_option) {
            // Whitespace-only input trims to empty and is refused, so "  " shows the toast and
            // keeps the screen open.
            String name = ed_name.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show(mContext, "\u8bf7\u8f93\u5165\u540d\u5b57");
                return;
            }
            postEvent(name, 16);
            finish();
        }
    }
}
