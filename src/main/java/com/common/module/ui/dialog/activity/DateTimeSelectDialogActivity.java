package com.common.module.ui.dialog.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.module.bean.dialog.DialogHistoryDayBean;
import com.common.module.constants.KeyConstants;

/**
 * 时间段选择弹框
 * <p>
 * The range picker of DialogDaySelectActivity, started with the label style and the longest range
 * allowed. The result is posted as event 5 with a DialogHistoryDayBean whose start and end times
 * read "yyyy-MM-dd HH:mm:ss".
 */
public class DateTimeSelectDialogActivity extends DialogDaySelectActivity {

    /**
     * @param bean     the range shown last time, or null
     * @param dayFlag  true labels the ends 开始/结束, false 入住/离开
     * @param maxHours longest range that can be picked, in hours
     */
    public static void start(Context context, DialogHistoryDayBean bean, boolean dayFlag, int maxHours) {
        Intent intent = new Intent(context, DateTimeSelectDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KeyConstants.DATA, bean);
        bundle.putBoolean(KeyConstants.DATA_2, dayFlag);
        bundle.putInt(KeyConstants.DATA_3, maxHours);
        intent.putExtra(KeyConstants.BUNDLE, bundle);
        context.startActivity(intent);
    }
}
