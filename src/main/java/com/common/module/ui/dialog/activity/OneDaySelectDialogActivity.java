/*
 * Shows a calendar in a bottom dialog and keeps the chosen day two ways: as a "year/month/day"
 * label and as a timestamp. On OK it posts that timestamp as event 21 and closes. initView seeds
 * the label and selectedDate from the calendar's current day, so OK works even when no day is
 * tapped. onCalendarSelect replaces both on each selection. Cancel closes without posting.
 */
package com.common.module.ui.dialog.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.ui.dialog.BaseDialogActivity;
import com.common.module.utils.DateUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

/**
 * 说明：单日选择
 */
public class OneDaySelectDialogActivity extends BaseDialogActivity implements View.OnClickListener,
        CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {


    private TextView tv_cancel;
    private TextView tv_ok;
    private Activity mContext;
    private TextView tv_current_month;
    private CalendarView mCalendarView;
    private int mYear;
    private int mCurMonth;
    private int mCurDay;

    /**
     * Wraps the date in a Bundle under "DATA" and puts that Bundle in the intent as "bundle";
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the dialog.
     */
    public static void start(Context context, long date) {
        Intent intent = new Intent(context, OneDaySelectDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putLong("DATA", date);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs right after super.finish() so the pending transition applies to this close: no
        // enter animation for the screen behind, and popup_out_anim_bottom for this one.
        overridePendingTransition(0, R.anim.popup_out_anim_bottom);
    }

    @Override
    protected void initBundleData(Bundle bundle) {

    }

    @Override
    protected int getViewLayout() {
        return R.layout.dialog_one_day_select;
    }

    @Override
    protected void initView(Bundle bundle) {
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_ok = findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        tv_current_month = findViewById(R.id.tv_current_month);
        tv_current_month.setOnClickListener(this);
        mCalendarView = findViewById(R.id.calendarView);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mYear = mCalendarView.getCurYear();
        mCurMonth = mCalendarView.getCurMonth();
        mCurDay = mCalendarView.getCurDay();
        tv_current_month.setText(mYear + "/" + mCurMonth + "/" + mCurDay);
        // Month and day are not zero-padded, so the text handed to DateUtils with pattern
        // "yyyy-MM-dd" has single digits below 10; month 3 and day 5 give "-3-5".
        selectedDate = DateUtils.Date2TimeStamp(mYear + "-" + mCurMonth + "-" + mCurDay, "yyyy-MM-dd");
    }

    /**
     * Timestamp from DateUtils.Date2TimeStamp and the value OK posts; initView sets it first and
     * every onCalendarSelect replaces it.
     */
    private long selectedDate;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_ok:
                // Posts the last selected timestamp, or the initial one, with event code 21, then
                // closes.
                postEvent(selectedDate, 21);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Runs for every selection whether clicked or not, since isClick is not read, so the label
        // and selectedDate both follow the calendar.
        tv_current_month.setText(calendar.getYear() + "/" + calendar.getMonth() + "/" + calendar.getDay());
        selectedDate = DateUtils.Date2TimeStamp(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay(), "yyyy-MM-dd");
    }

    @Override
    public void onYearChange(int year) {
    }
}
