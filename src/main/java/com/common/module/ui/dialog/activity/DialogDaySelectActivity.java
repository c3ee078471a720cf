/*
 * Presents a date-range picker as an activity: a horizontal, page-snapping list of 61 month pages,
 * each a seven-column grid of day cells, plus wheel popups for the time of day at each end. Taps
 * on day cells step through start, end and reset states, which are held in the group/child
 * position fields. START_DAY, START_HOUR, END_DAY and END_HOUR hold the text that OK sends. An
 * incoming DialogHistoryDayBean restores a former range. On OK a new bean with both times and all
 * four positions is posted on EventBus under code 5 and the activity closes.
 */
package com.common.module.ui.dialog.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.module.R;
import com.common.module.bean.dialog.DateInfo;
import com.common.module.bean.dialog.DayInfo;
import com.common.module.bean.dialog.DialogHistoryDayBean;
import com.common.module.ui.base.BaseEvent;
import com.common.module.utils.CalendarUtil;
import com.common.module.utils.TimeUtil;
import com.common.module.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.pl.wheelview.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the OK/cancel buttons, the four month/year arrows and the two
 * time labels. Everything is dispatched through onClick by view id.
 */
public class DialogDaySelectActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Formats with zero padding. Parsing also accepts the unpadded cell dates built in initData,
     * so text passed through parse and format comes out padded: month part 3 becomes 03.
     */
    SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat ymd_sdf = new SimpleDateFormat("yyyy年MM月dd ");
    private TextView tv_current_yearmonth;
    private TextView tv_cancel, tv_ok;
    private List<DateInfo> mList;
    private DateAdapter mDateAdapter;
    private RecyclerView rv;
    private ImageView iv_year_back, iv_month_back, iv_year_next, iv_month_next;
    /**
     * Set to this in Builder; the adapters use it for their layout managers and for colour
     * resources.
     */
    private Activity activity;
    /**
     * Today as yyyy-MM-dd, set by Builder. initData parses it back and also splits it on "-" to
     * locate today's cell.
     */
    private String currentDate;
    private Date mSetDate;
    /**
     * True gives the 开始/结束 labels, false gives 入住/离开. It is read from bundle key DATA2 and applied
     * again by Builder through setInitDay.
     */
    private boolean dayFalg;
    private String startDesc = "开始";
    private String endDesc = "结束";
    private Activity mContext;
    private TextView tvStartDate;
    private TextView tvEndDate;
    /**
     * Group is the index of a month page in mList, where 0 is the oldest month and the last index
     * is the current month. Child is the index into that month's cell list, blank padding cells
     * included. A value of -1 means that end of the range is not chosen yet.
     */
    private int startGroupPosition = -1;
    private int endGroupPosition = -1;
    private int startChildPosition = -1;
    private int endChildPosition = -1;
    /**
     * Index of today's cell inside the current month's list, found in initData. It stays -1 if
     * today was not found, and setDefaultSelect then gives up.
     */
    private int c_stratChildPosition = -1;
    private DateOnClickListener mOnClickListener = null;
    /**
     * These copies are written only by the listener passed to Builder; the range logic itself
     * reads the *Position fields.
     */
    private int startGroup = -1;
    private int endGroup = -1;
    private int startChild = -1;
    private int endChild = -1;

    private TextView tv_hour_from;
    private TextView tv_hour_last;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context launch this. The bean travels inside a
     * nested Bundle under the "bundle" extra, which is the key onCreate reads back.
     */
    public static void start(Context context, DialogHistoryDayBean bean) {
        Intent intent = new Intent(context, DialogDaySelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CITY_DATA, bean);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * The exit animation is applied right after finish so the window slides out through
     * popup_out_anim_bottom; 0 means no enter animation for the screen underneath.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.popup_out_anim_bottom);
    }

    /**
     * Bundle key for the DialogHistoryDayBean; start() and initBundleData must agree on it.
     */
    private static final String CITY_DATA = "DATA";
    private DialogHistoryDayBean bean;

    /**
     * Runs before the calendar exists, so it only fills fields. Builder later receives the four
     * positions and tries to restore the old selection from them.
     */
    protected void initBundleData(Bundle mBundle) {
        if (mBundle != null) {
            // DateTimeSelectDialogActivity.start also sends the label style and the longest range
            // in hours; without them the labels are 入住/离开 and the range is 30 days.
            dayFalg = mBundle.getBoolean("DATA2");
            maxHours = mBundle.getInt("DATA3", 720);
            // A missing bean leaves START_DAY/END_DAY null and every position at -1, so
            // setInitSelect falls back to today.
            bean = (DialogHistoryDayBean) mBundle.getSerializable(CITY_DATA);
            if (bean != null) {
                String startTime = bean.getStartTime();
                String endTime = bean.getEndTime();
                if (!TextUtils.isEmpty(startTime)) {
                    // Times arrive as "day time" joined by one space, the same shape onClick
                    // builds for OK. Index 0 is the yyyy-MM-dd part and index 1 is the HH:mm:ss
                    // part.
                    if (!TextUtils.isEmpty(startTime.split(" ")[0]))
                        START_DAY = startTime.split(" ")[0];
                    if (!TextUtils.isEmpty(startTime.split(" ")[1]))
                        START_HOUR = startTime.split(" ")[1];
                    if (!TextUtils.isEmpty(endTime.split(" ")[0]))
                        END_DAY = endTime.split(" ")[0];
                    if (!TextUtils.isEmpty(endTime.split(" ")[1]))
                        END_HOUR = endTime.split(" ")[1];
                }
                // These indexes only make sense against the same 61-page layout built by initData.
                // setInitSelect range-checks them before use.
                startGroupPosition = bean.getStartGroupPosition();
                startChildPosition = bean.getStartChildPosition();
                endGroupPosition = bean.getEndGroupPosition();
                endChildPosition = bean.getEndChildPosition();
            }

        }
    }

    private String START_DAY;
    /**
     * Default time of day for the start, which also seeds the wheels the first time the start time
     * popup opens.
     */
    private String START_HOUR = "00:00:00";
    /**
     * The popup's cancel button resets the wheels to these values. Nothing in this class reassigns
     * them.
     */
    private String START_HOUR_TEMP = "00:00:00";
    private String END_HOUR = "23:59:59";
    private String END_HOUR_TEMP = "23:59:59";
    private String END_DAY;
    /**
     * Longest range that may be picked, in hours, compared in whole days.
     */
    private int maxHours = 720;


    /**
     * initBundleData must run before initView, because initView calls Builder with the restored
     * positions and dayFalg.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Bundle intent = getIntent().getBundleExtra("bundle");
        if (intent != null)
            initBundleData(intent);
        setContentView(R.layout.dialog_chart_day_select);
        // EventBus register requires the class to declare at least one @Subscribe method, which
        // onMessageEvent provides. onDestroy unregisters to balance this call.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The views must be looked up before Builder runs, because initData and setInit write into
     * tv_current_yearmonth and the date labels.
     */
    protected void initView() {
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        iv_year_back = (ImageView) findViewById(R.id.iv_year_back);
        iv_month_back = (ImageView) findViewById(R.id.iv_month_back);
        iv_year_next = (ImageView) findViewById(R.id.iv_year_next);
        iv_month_next = (ImageView) findViewById(R.id.iv_month_next);
        iv_year_back.setOnClickListener(this);
        iv_month_back.setOnClickListener(this);
        iv_year_next.setOnClickListener(this);
        iv_month_next.setOnClickListener(this);
        tv_current_yearmonth = (TextView) findViewById(R.id.tv_current_yearmonth);
        tvStartDate = (TextView) findViewById(R.id.tv_day_from);
        tv_hour_from = (TextView) findViewById(R.id.tv_hour_from);
        tvEndDate = (TextView) findViewById(R.id.tv_day_last);
        tv_hour_last = (TextView) findViewById(R.id.tv_hour_last);

        tv_hour_from.setOnClickListener(this);
        tv_hour_last.setOnClickListener(this);

        // Anchors the calendar on today, with "开始"/"结束" labels when dayFalg is set and
        // "入住"/"离开" otherwise. The position fields passed in were filled from the bundle in
        // onCreate.
        Builder(Calendar.getInstance().getTime(), dayFalg, startGroupPosition, startChildPosition, endGroupPosition, endChildPosition, new DateOnClickListener() {
            @Override
            public void getDate(String startDate, String endDate, int startGroup, int startChild, int endGroup, int endChild) {
                DialogDaySelectActivity.this.startGroup = startGroup;
                DialogDaySelectActivity.this.startChild = startChild;
                DialogDaySelectActivity.this.endGroup = endGroup;
                DialogDaySelectActivity.this.endChild = endChild;
                String startDate1 = CalendarUtil.FormatDateYMD(startDate);
                String endDate1 = CalendarUtil.FormatDateYMD(endDate);
                Toast.makeText(mContext, "您选择了：" + startDate1 + "到" + endDate1, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * visablePosition is the page the arrows step from. Each arrow checks bounds first, so
     * out-of-range jumps are ignored; with 61 pages, year-next from page 50 is refused because 62
     * exceeds the last index 60.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_ok:
                // The time strings are built as "START_DAY START_HOUR", for example "yyyy-MM-dd
                // 00:00:00", matching the single-space split in initBundleData. The positions let
                // the next opening restore the same cells.
                DialogHistoryDayBean bean = new DialogHistoryDayBean();
                bean.setStartTime(START_DAY + " " + START_HOUR);
                bean.setStartGroupPosition(startGroupPosition);
                bean.setStartChildPosition(startChildPosition);
                bean.setEndTime(END_DAY + " " + END_HOUR);
                bean.setEndGroupPosition(endGroupPosition);
                bean.setEndChildPosition(endChildPosition);
                // Posted as BaseEvent code 5; subscribers tell this event apart by that code.
                postEvent(bean, 5);
                finish();
                break;
            case R.id.iv_year_back:
                // The header text is updated at once from the target page, instead of waiting for
                // the smooth scroll to finish.
                if (visablePosition - 12 >= 0) {
                    rv.smoothScrollToPosition(visablePosition - 12);
                    initPosAndYearmonthView(visablePosition - 12);
                    visablePosition = visablePosition - 12;
                }
                break;
            case R.id.iv_month_back:
                if (visablePosition - 1 >= 0) {
                    rv.smoothScrollToPosition(visablePosition - 1);
                    initPosAndYearmonthView(visablePosition - 1);
                    visablePosition = visablePosition - 1;
                }
                break;
            case R.id.iv_year_next:
                if (visablePosition + 12 <= mDateAdapter.getData().size() - 1) {
                    rv.smoothScrollToPosition(visablePosition + 12);
                    initPosAndYearmonthView(visablePosition + 12);
                    visablePosition = visablePosition + 12;
                }
                break;
            case R.id.iv_month_next:
                if (visablePosition + 1 <= mDateAdapter.getData().size() - 1) {
                    rv.smoothScrollToPosition(visablePosition + 1);
                    initPosAndYearmonthView(visablePosition + 1);
                    visablePosition = visablePosition + 1;
                }
                break;
            case R.id.tv_hour_from:
                // isClickStartHour tells the popup's cancel button which TEMP value to restore.
                // The same flag goes to showPopWindow to route wheel changes into START_HOUR or
                // END_HOUR.
                isClickStartHour = true;
                showPopWindow(view, isClickStartHour, START_HOUR);
                break;
            case R.id.tv_hour_last:
                isClickStartHour = false;
                showPopWindow(view, isClickStartHour, END_HOUR);
                break;
            default:

                break;
        }
    }

    /**
     * Posts a BaseEvent that carries only a code.
     */
    protected void postEvent(int what) {
        EventBus eventBus = EventBus.getDefault();
        BaseEvent baseEvent = new BaseEvent(what);
        eventBus.post(baseEvent);
    }

    /**
     * Posts a BaseEvent that carries a payload and a code.
     */
    protected void postEvent(Object o, int what) {
        EventBus eventBus = EventBus.getDefault();
        BaseEvent baseEvent = new BaseEvent(o, what);
        eventBus.post(baseEvent);
    }

    /**
     * Copies the page's label, for example "…年3月", into the header.
     */
    private void initPosAndYearmonthView(int visiblePosition) {
        if (visiblePosition <= mDateAdapter.getData().size() && visiblePosition >= 0)
            tv_current_yearmonth.setText(mDateAdapter.getData().get(visiblePosition).getDate());
    }

    /**
     * 初始化日期选择
     *
     * @param date              当前时间
     * @param dayFalg           采用不同的文字展示。true为开始，结束；false改为入住，离开
     * @param startGroupPosition 以前选中的开始的父控件位置
     * @param startChildPosition 以前选中的开始的子控件位置
     * @param endGroupPosition   以前选中的结束的父控件位置
     * @param endChildPosition   以前选中的结束的子控件位置
     */
    public void Builder(Date date, boolean dayFalg, int startGroupPosition, int startChildPosition,
                        int endGroupPosition, int endChildPosition, DateOnClickListener mOnClickListener) {
        // The order matters. setInitDay picks the labels, initCaView creates rv and an empty
        // adapter, initData fills mList, and setInitSelect needs the filled list to mark cells.
        this.activity = this;
        this.currentDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        this.dayFalg = dayFalg;
        this.startGroupPosition = startGroupPosition;
        this.startChildPosition = startChildPosition;
        this.endGroupPosition = endGroupPosition;
        this.endChildPosition = endChildPosition;
        this.mOnClickListener = mOnClickListener;
        setInitDay(dayFalg);
        initCaView();
        initData();
        setInitSelect();
        // Jumps without animation to the page holding the start. startGroupPosition may by now
        // have been rewritten by setInitSelect.
        rv.scrollToPosition(this.startGroupPosition);
    }


    /**
     * Sets only the label text; cells already bound keep their old labels until they are rebound.
     */
    public void setInitDay(boolean dayFalg) {
        this.dayFalg = dayFalg;
        if (dayFalg) {
            startDesc = "开始";
            endDesc = "结束";
        } else {
            startDesc = "入住";
            endDesc = "离开";
        }
    }


    /**
     * Each page fills the width, and PagerSnapHelper makes a fling settle on exactly one month.
     */
    private void initCaView() {
        rv = (RecyclerView) findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        mList = new ArrayList<>();
        mDateAdapter = new DateAdapter(mList);
        rv.setAdapter(mDateAdapter);

        //优化
        rv.setItemViewCacheSize(200);
        // Fixed size lets RecyclerView skip re-measuring itself when pages change. Nested
        // scrolling is off so it does not pass scroll events to a scrolling parent.
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);

        // Overridden only to observe where a fling will land. The header and visablePosition
        // follow swipes as well as arrow taps, and the snap target is returned unchanged.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {

                int itemCount = mDateAdapter.getData().size();
                int targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                if (targetSnapPosition < itemCount)
                    tv_current_yearmonth.setText(mDateAdapter.getData().get(targetSnapPosition).getDate());
                visablePosition = targetSnapPosition;
                return targetSnapPosition;
            }
        };
        pagerSnapHelper.attachToRecyclerView(rv);

    }

    /**
     * Builds mList from the month of currentDate backwards. The result is 61 groups: the current
     * month at the last index and 60 earlier months before it, oldest at index 0.
     */
    private void initData() {
        try {
            if (currentDate == null) {
                new Throwable("please set one start time");
                return;
            }
            // If parsing fails, mSetDate keeps its previous value, which on first use is null.
            mSetDate = ymd.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mSetDate);
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added for the labels and for the date strings.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int week111 = calendar.get(Calendar.DAY_OF_WEEK);
        tv_current_yearmonth.setText(currentYear + "年" + currentMonth + "月");
        // The number of days in this month, for example 28, 29, 30 or 31.
        int maxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        DateInfo dateInfo = new DateInfo();
        List<DayInfo> childList = new ArrayList<>();
        dateInfo.setDate(calendar.get(Calendar.YEAR) + "年" + currentMonth + "月");
        // Built without zero padding, like every cell date in this class.
        // CalendarUtil.getWeekNoFormat turns the first day into a number, and week - 1 blank,
        // disabled cells are placed before day 1.
        String date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + "01";
        int week = CalendarUtil.getWeekNoFormat(date);
        int days = week - 1;
        for (int j = 0; j < days; j++) {
            DayInfo dayInfo = new DayInfo();
            dayInfo.setName("");
            dayInfo.setEnable(false);
            dayInfo.setDate("");
            childList.add(dayInfo);
        }
        for (int i = 1; i <= maxDate; i++) {
            DayInfo dayInfo = new DayInfo();
            dayInfo.setName(i + "");
            dayInfo.setDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + i);
            // Today's cell index is the list size just before adding it. For example, with 3
            // padding cells today's 5th day sits at 3 + 4 = 7.
            int year = Integer.parseInt(currentDate.split("-")[0]);
            int month = Integer.parseInt(currentDate.split("-")[1]);
            int day = Integer.parseInt(currentDate.split("-")[2]);
            if (year == calendar.get(Calendar.YEAR) && month == (calendar.get(Calendar.MONTH) + 1) && day == i) {
                c_stratChildPosition = childList.size();
            }
            // Days after today in the current month are disabled. Every day of the earlier months
            // is enabled.
            if (i <= currentDay) {
                dayInfo.setEnable(true);
            } else {
                dayInfo.setEnable(false);
            }
            childList.add(dayInfo);
        }
        dateInfo.setList(childList);
        mList.add(dateInfo);

        // Each pass moves the calendar back one month and inserts the page at index 0. After 60
        // passes the current month has moved from index 0 to index 60.
        for (int j = 0; j < 60; j++) {

            calendar.add(Calendar.MONTH, -1);
            DateInfo dateInfo1 = new DateInfo();
            List<DayInfo> childList1 = new ArrayList<>();
            int maxDate1 = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            dateInfo1.setDate(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");
            String date1 = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + "01";
            int week1 = CalendarUtil.getWeekNoFormat(date1);
            int days1 = week1 - 1;
            for (int i = 0; i < days1; i++) {
                DayInfo dayInfo1 = new DayInfo();
                dayInfo1.setName("");
                dayInfo1.setEnable(false);
                dayInfo1.setDate("");
                childList1.add(dayInfo1);
            }


            for (int i = 0; i < maxDate1; i++) {
                DayInfo dayInfo2 = new DayInfo();
                dayInfo2.setName((i + 1) + "");
                dayInfo2.setEnable(true);
                dayInfo2.setDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + (i + 1));
                childList1.add(dayInfo2);
            }


            dateInfo1.setList(childList1);
            mList.add(0, dateInfo1);
        }


        // The adapter was attached with an empty list in initCaView, so it must be told the list
        // has been filled.
        mDateAdapter.updateData();
    }

    /**
     * Restores the passed-in range only when both group indexes and both child indexes fall inside
     * mList. Otherwise today becomes the selection.
     */
    private void setInitSelect() {
        if (startGroupPosition < 0 || startGroupPosition >= mList.size() || endGroupPosition < 0 || endGroupPosition >= mList.size()) {
            setDefaultSelect();
            return;
        }
        int childCountEnd = mList.get(endGroupPosition).getList().size();
        int childCount = mList.get(startGroupPosition).getList().size();
        if (startChildPosition >= 0 && startChildPosition < childCount && endChildPosition >= 0 && endChildPosition < childCountEnd) {
            setInit();
        } else {
            setDefaultSelect();
        }
    }


    /**
     * Marks start as status 1 and end as status 2. When both name the same cell, the later
     * setStatus(2) wins and that cell shows the end label.
     */
    private void setInit() {
        ((DayInfo) mList.get(startGroupPosition).getList().get(startChildPosition)).setStatus(1);
        ((DayInfo) mList.get(endGroupPosition).getList().get(endChildPosition)).setStatus(2);
        mDateAdapter.notifyDataSetChanged();
        // The flag true highlights the days between start and end. This call also fills the date
        // labels and START_DAY/END_DAY.
        getoffsetDate(((DayInfo) mList.get(startGroupPosition).getList().get(startChildPosition)).getDate(),
                ((DayInfo) mList.get(endGroupPosition).getList().get(endChildPosition)).getDate(), true);
        rv.scrollToPosition(startGroupPosition);
        visablePosition = startGroupPosition;
    }

    /**
     * Selects today as both start and end, using the current month (last index) and
     * c_stratChildPosition from initData.
     */
    private void setDefaultSelect() {
        if (c_stratChildPosition == -1) return;
        String da = ((DayInfo) mList.get(mList.size() - 1).getList().get(c_stratChildPosition)).getDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date da1 = null;
        try {
            // The cell date is unpadded, so it is padded before being parsed with yyyy-MM-dd.
            da1 = sdf.parse(FormatDate(da));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (da1 == null) return;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(da1);
        int stratYear = Integer.parseInt(da.split("-")[0]);
        int stratMonth = Integer.parseInt(da.split("-")[1]);
        // Taken whenever today's cell lies within the current month's list, the final cell included.
        if (stratYear == calendar.get(Calendar.YEAR) && stratMonth == (calendar.get(Calendar.MONTH) + 1) && c_stratChildPosition < mList.get(mList.size() - 1).getList().size()) {
            // Start and end both point at today's cell.
            startGroupPosition = mList.size() - 1;
            startChildPosition = c_stratChildPosition;
            endGroupPosition = mList.size() - 1;
            endChildPosition = c_stratChildPosition;
            setInit();
            visablePosition = startGroupPosition;
            return;
        }
        // Otherwise the start goes to page 0 at today's child index, and the end goes to the first
        // dated cell of page 1, skipping blank padding cells.
        for (int j = 0; j < mList.get(1).getList().size(); j++) {
            if (TextUtils.isEmpty(((DayInfo) mList.get(1).getList().get(j)).getDate())) continue;
            startGroupPosition = 0;
            startChildPosition = c_stratChildPosition;
            endGroupPosition = 1;
            endChildPosition = j;
            setInit();
            break;
        }
        visablePosition = startGroupPosition;
    }


    /**
     * Shows s and e as padded yyyy-MM-dd text and stores them in START_DAY/END_DAY. It then sets
     * the select flag to flag on each day after s, for the count returned by
     * CalendarUtil.getTwoDay(e, s). True paints the range; false clears it.
     */
    private void getoffsetDate(String s, String e, boolean flag) {
        Calendar start_ca = CalendarUtil.toDate(s);
        Calendar end_ca = CalendarUtil.toDate(e);
        String startDate = ymd.format(new Date(start_ca.getTimeInMillis()));
        String endDate = ymd.format(new Date(end_ca.getTimeInMillis()));
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);

        START_DAY = startDate;
        END_DAY = endDate;

        // A negative count means e is before s. The labels are then updated, but no cells are
        // flagged.
        int nums = Integer.parseInt(CalendarUtil.getTwoDay(e, s));
        if (nums < 0) return;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Counting starts from the start cell's own date, so the first day flagged is the day
        // after it. For a count of 3, the next three days are flagged.
        DayInfo dayInfo = (DayInfo) mList.get(startGroupPosition).getList().get(startChildPosition);
        try {
            Date date1 = simpleDateFormat.parse(dayInfo.getDate());
            calendar.setTime(date1);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        for (int i = 0; i < nums; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            // Must use the same unpadded year-month-day form as the cell dates from initData, or
            // the equals check below never matches.
            String ss = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
            boolean is = false;
            for (int m = 0; m < mList.size(); m++) {
                // Each page is matched by its last cell, because leading cells can be blank
                // padding with an empty date.
                DayInfo dayInfo1 = (DayInfo) mList.get(m).getList().get(mList.get(m).getList().size() - 1);
                if (!TextUtils.isEmpty(dayInfo1.getDate()) && Integer.valueOf(dayInfo1.getDate().split("-")[0]) == calendar.get(Calendar.YEAR) &&
                        Integer.valueOf(dayInfo1.getDate().split("-")[1]) == (calendar.get(Calendar.MONTH) + 1)) {
                    for (int j = 0; j < mList.get(m).getList().size(); j++) {
                        if (((DayInfo) mList.get(m).getList().get(j)).getDate().equals(ss)) {
                            ((DayInfo) mList.get(m).getList().get(j)).setSelect(flag);
                            is = true;
                            break;
                        }
                    }
                }
                if (is) {
                    // Only the one month page that held the day is rebound, then the search moves
                    // on to the next day.
                    mDateAdapter.notifyItemChanged(m);
                    break;
                }
            }
        }
    }

    /**
     * Pads the month and day parts to two digits, so a month part 3 and day part 5 become 03 and
     * 05. Empty input returns "".
     */
    private String FormatDate(String dd) {
        if (TextUtils.isEmpty(dd)) return "";
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(dd.split("-")[0]);
        stringBuffer.append("-");
        stringBuffer.append(dd.split("-")[1].length() < 2 ? "0" + dd.split("-")[1] : dd.split("-")[1]);
        stringBuffer.append("-");
        stringBuffer.append(dd.split("-")[2].length() < 2 ? "0" + dd.split("-")[2] : dd.split("-")[2]);
        return stringBuffer.toString();
    }


    /**
     * Binds one day cell. Views are recycled, so each branch sets the visibility of the views it
     * relies on.
     */
    private class TempAdapter extends BaseQuickAdapter<DayInfo, BaseViewHolder> {

        TempAdapter(List<DayInfo> list) {
            super(R.layout.adapter_hotel_select_date_child, list);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, DayInfo item) {
            // The name is the day number, or "" for padding cells.
            String date = item.getName();
            boolean isSelect = item.isSelect();
            boolean isEnable = item.isEnable();
            int status = item.getStatus();
            baseViewHolder.setText(R.id.tv_date, date);

            // Status 0 is a plain cell. The select flag set by getoffsetDate gives the
            // color_00DC98 range background; otherwise the cell uses colorPrimary.
            if (status == 0) {
                if (isSelect) {
                    baseViewHolder.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                    ((TextView) baseViewHolder.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.color_ffffff));
                    baseViewHolder.getView(R.id.ll_bg).setBackgroundColor(activity.getResources().getColor(R.color.color_00DC98));
                    baseViewHolder.getView(R.id.ll_select_first_bg).setVisibility(View.GONE);
                } else {
                    baseViewHolder.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                    ((TextView) baseViewHolder.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.color_ffffff));
                    baseViewHolder.getView(R.id.ll_bg).setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                    baseViewHolder.getView(R.id.ll_select_first_bg).setVisibility(View.GONE);
                }

            } else if (status == 1) {
                // Status 1 is the start cell: it shows startDesc under the number on the
                // day_select_on_bg background. Status 2 below does the same with endDesc.
                baseViewHolder.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_status, startDesc);
                baseViewHolder.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                ((TextView) baseViewHolder.getView(R.id.tv_status)).setTextColor(activity.getResources().getColor(R.color.color_ffffff));
                ((TextView) baseViewHolder.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.color_ffffff));
                baseViewHolder.getView(R.id.ll_select_first_bg).setBackgroundResource(R.drawable.day_select_on_bg);
                baseViewHolder.getView(R.id.ll_select_first_bg).setVisibility(View.VISIBLE);
            } else if (status == 2) {
                baseViewHolder.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_status, endDesc);
                baseViewHolder.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                ((TextView) baseViewHolder.getView(R.id.tv_status)).setTextColor(activity.getResources().getColor(R.color.color_ffffff));
                ((TextView) baseViewHolder.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.color_ffffff));
                baseViewHolder.getView(R.id.ll_select_first_bg).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.ll_select_first_bg).setBackgroundResource(R.drawable.day_select_on_bg);

            }


            // For unselected plain cells this overrides the above. Disabled cells show their
            // number in tv_dateDel in grey instead of tv_date.
            if (!isSelect && status == 0) {
                if (!isEnable) {
                    TextView dateDel = (TextView) baseViewHolder.getView(R.id.tv_dateDel);
                    // Padding cells have an empty name, so tv_dateDel is hidden and the cell stays
                    // blank.
                    if (TextUtils.isEmpty(date)) {
                        dateDel.setVisibility(View.GONE);
                    } else {
                        dateDel.setText(date);
                        dateDel.setVisibility(View.VISIBLE);
                    }
                    dateDel.setTextColor(activity.getResources().getColor(R.color.text_c2b3b3));
                    baseViewHolder.getView(R.id.tv_date).setVisibility(View.GONE);
                } else {
                    baseViewHolder.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                    ((TextView) baseViewHolder.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.color_ffffff));
                }
            }
        }
    }


    /**
     * Binds one month page: its header label and a seven-column grid of its cells.
     */
    private class DateAdapter extends BaseQuickAdapter<DateInfo, BaseViewHolder> {


        DateAdapter(List<DateInfo> data) {
            super(R.layout.adapter_hotel_select_date, data);
        }

        /**
         * The header is written after the base bind, and the item view is tagged with its page
         * index.
         */
        @Override
        public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
            super.onBindViewHolder(baseViewHolder, position);
            ((TextView) baseViewHolder.getView(R.id.tv_date)).setText(mList.get(position).getDate());
            baseViewHolder.itemView.setTag(position);
        }

        /**
         * A new grid adapter is built on every bind. Click handling reaches shared state through
         * the outer fields and through holder.getAdapterPosition(), which gives this page's group
         * index.
         */
        @Override
        protected void convert(final BaseViewHolder holder, final DateInfo item) {
            final RecyclerView rv_date = (RecyclerView) holder.getView(R.id.rv_date);
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 7);
            rv_date.setLayoutManager(layoutManager);

            final TempAdapter tempAdapter = new TempAdapter(item.getList());
            rv_date.setAdapter(tempAdapter);
            //优化
            rv_date.setItemViewCacheSize(200);
            rv_date.setHasFixedSize(true);
            rv_date.setNestedScrollingEnabled(false);
            // This is the range state machine. With nothing chosen, a tap sets the start. With a
            // start but no end, a tap sets the end, or moves the start if the tap is earlier. With
            // both set, a tap clears the range and becomes the new start.
            tempAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter a, View view, int i) {
                    // Disabled future days and blank padding cells are ignored.
                    if (!((DayInfo) item.getList().get(i)).isEnable()) {
                        return;
                    }
                    if (TextUtils.isEmpty(((DayInfo) item.getList().get(i)).getName())) return;
                    if (TextUtils.isEmpty(((DayInfo) item.getList().get(i)).getDate())) return;
                    int status = ((DayInfo) item.getList().get(i)).getStatus();
                    // First tap: the labels show the same day for start and end until an end is
                    // chosen.
                    if (status == 0 && startGroupPosition == -1 && startChildPosition == -1 && ((DayInfo) item.getList().get(i)).isEnable()) {
                        ((DayInfo) item.getList().get(i)).setStatus(1);
                        a.notifyItemChanged(i);
                        startGroupPosition = holder.getAdapterPosition();
                        startChildPosition = i;
                        tvStartDate.setText(((DayInfo) item.getList().get(i)).getDate());
                        tvEndDate.setText(((DayInfo) item.getList().get(i)).getDate());

                        // The cell date is stored as it stands, unpadded. getoffsetDate and the
                        // reset branch store padded text.
                        START_DAY = ((DayInfo) item.getList().get(i)).getDate();
                        END_DAY = ((DayInfo) item.getList().get(i)).getDate();
                    } else if (status == 0 && endGroupPosition == -1 && endChildPosition == -1) {
                        // Requires status 0, so tapping the start cell again does nothing. The
                        // difference comes from CalendarUtil.getTwoDay with the tapped date first
                        // and the start date second.
                        int month = Integer.parseInt(CalendarUtil.getTwoDay(((DayInfo) item.getList().get(i)).getDate(), ((DayInfo) mList.get(startGroupPosition).getList().get(startChildPosition)).getDate()));
                        // A tap before the start replaces the start and keeps the end unset. The
                        // old page is rebound to drop its start label.
                        if (month < 0) {
                            ((DayInfo) mList.get(startGroupPosition).getList().get(startChildPosition)).setStatus(0);
                            mDateAdapter.notifyItemChanged(startGroupPosition);
                            ((DayInfo) item.getList().get(i)).setStatus(1);
                            startGroupPosition = holder.getAdapterPosition();
                            startChildPosition = i;

                            String date = ((DayInfo) item.getList().get(i)).getDate();
                            tvStartDate.setText(date);
                            a.notifyItemChanged(i);
                            tvEndDate.setText(date);

                            START_DAY = date;
                            END_DAY = date;

                            return;
                        }

                        // The end is looked up through mList at this page's adapter position,
                        // which is the same list the tapped item came from.
                        long sTime = CalendarUtil.toMillsTime(((DayInfo) mList.get(startGroupPosition).getList().get(startChildPosition)).getDate());
                        long eTime = CalendarUtil.toMillsTime(((DayInfo) mList.get(holder.getAdapterPosition()).getList().get(i)).getDate());
                        // Whole-day difference, truncated by integer division. With the default 720
                        // hours, 1 March to 31 March gives 30 and is accepted; 1 March to 1 April
                        // gives 31 and is refused with a toast, leaving the end unset.
                        long timeInterval = (eTime - sTime) / 1000 / 60 / 60 / 24;
                        if (timeInterval * 24 > maxHours) {
                            ToastUtils.show(mContext,"时间区间请选择" + (maxHours / 24) + "天或以内");
                            return;
                        }
                        ((DayInfo) item.getList().get(i)).setStatus(2);
                        // The end is stored only after the range check has passed.
                        a.notifyItemChanged(i);
                        endGroupPosition = holder.getAdapterPosition();
                        endChildPosition = i;
                        // Highlights the days in between and rewrites the labels and
                        // START_DAY/END_DAY in padded form.
                        getoffsetDate(((DayInfo) mList.get(startGroupPosition).getList().get(startChildPosition)).getDate(), ((DayInfo) mList.get(endGroupPosition).getList().get(endChildPosition)).getDate(), true);

                    } else if (endGroupPosition != -1 && endChildPosition != -1 && startChildPosition != -1 && startGroupPosition != -1) {
                        ((DayInfo) mList.get(startGroupPosition).getList().get(startChildPosition)).setStatus(0);
                        ((DayInfo) mList.get(endGroupPosition).getList().get(endChildPosition)).setStatus(0);
                        // Both pages are rebound so their old start and end labels disappear. The
                        // in-between highlight is then cleared with flag false.
                        mDateAdapter.notifyItemChanged(startGroupPosition);
                        mDateAdapter.notifyItemChanged(endGroupPosition);
                        getoffsetDate(((DayInfo) mList.get(startGroupPosition).getList().get(startChildPosition)).getDate(),
                                ((DayInfo) mList.get(endGroupPosition).getList().get(endChildPosition)).getDate(), false);


                        ((DayInfo) item.getList().get(i)).setStatus(1);
                        // The tapped cell becomes the new start. Its page is refreshed through the
                        // grid adapter a.
                        a.notifyItemChanged(i);

                        String date1 = ((DayInfo) item.getList().get(i)).getDate();
                        // Parsing and reformatting pads the date. If parsing fails, only the
                        // labels get the raw text and START_DAY/END_DAY keep their old values.
                        try {
                            tvStartDate.setText(ymd.format(ymd.parse(date1).getTime()));
                            tvEndDate.setText(ymd.format(ymd.parse(date1).getTime()));

                            START_DAY = ymd.format(ymd.parse(date1).getTime());
                            END_DAY = ymd.format(ymd.parse(date1).getTime());
                        } catch (ParseException e) {
                            tvStartDate.setText(date1);
                            tvEndDate.setText(date1);
                        }
                        startGroupPosition = holder.getAdapterPosition();
                        startChildPosition = i;
                        // The end is cleared, so the next tap goes to the middle branch.
                        endGroupPosition = -1;
                        endChildPosition = -1;
                    }
                }
            });
        }

        /**
         * Rebinds every month page.
         */
        public void updateData() {
            notifyDataSetChanged();
        }
    }


    /**
     * Callback for a chosen range. It reports the start and end dates together with their group
     * and child positions.
     */
    public interface DateOnClickListener {
        //接口的抽象方法
        void getDate(String startDate, String endDate, int startGroup,
                     int startChild, int endGroup, int endChild);
    }


    /**
     * Popup state. The views are replaced each time the popup opens, and the start and end parts
     * hold two-digit strings.
     */
    CustomPopWindow mCustomPopWindow;
    private WheelView mWheelHour;
    private WheelView mWheelMinute;
    private WheelView mWheelSecend;
    private String mStartHour;
    private String mStartMinute;
    private String mStartSecend;
    private String mEndHour;
    private String mEndMinute;
    private String mEndSecend;
    /**
     * Set before each popup opens. Cancel reads it to choose START_HOUR_TEMP or END_HOUR_TEMP.
     */
    private boolean isClickStartHour = true;
    private TextView cancel;
    private TextView confirm;
    /**
     * Index of the month page that is shown. It is changed by the arrows, by flings through the
     * snap helper, and by setInit.
     */
    private int visablePosition = 0;

    /**
     * A fresh layout and fresh wheels are built on every call. The popup is shown offset by (-180,
     * -10) from the tapped label.
     */
    private void showPopWindow(View view, boolean isClick, String hourMillis) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_chart_day_hour_select, null);
        //处理popWindow 显示内容
        handleLogic(contentView, isClick);
        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create()
                .showAsDropDown(view, -180, -10);
        // The wheels must have their data before setCurrentDate sets their defaults and seeds the
        // time parts.
        setDate();
        setCurrentDate(hourMillis, isClick);

    }

    /**
     * isClick decides whether a settled wheel writes into the start parts and START_HOUR, or into
     * the end parts and END_HOUR.
     */
    private void handleLogic(View contentView, boolean isClick) {
        cancel = (TextView) contentView.findViewById(R.id.cancel);
        confirm = (TextView) contentView.findViewById(R.id.confirm);
        mWheelHour = (WheelView) contentView.findViewById(R.id.wv_hour);
        mWheelMinute = (WheelView) contentView.findViewById(R.id.wv_minute);
        mWheelSecend = (WheelView) contentView.findViewById(R.id.wv_secend);
        mWheelHour.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                if (isClick) {
                    // Wheel text is unpadded ("0"–"59"), so values below 10 get a leading zero.
                    // For example "7" becomes "07". The full time string is then rebuilt at once.
                    if (Integer.parseInt(text) < 10) {
                        mStartHour = "0" + text;
                    } else {
                        mStartHour = text;
                    }
                    setStarthourDataCallback();
                } else {
                    if (Integer.parseInt(text) < 10) {
                        mEndHour = "0" + text;
                    } else {
                        mEndHour = text;
                    }
                    setEndhourDataCallback();
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });

        mWheelMinute.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                if (isClick) {
                    if (Integer.parseInt(text) < 10) {
                        mStartMinute = "0" + text;
                    } else {
                        mStartMinute = text;
                    }
                    setStarthourDataCallback();
                } else {
                    if (Integer.parseInt(text) < 10) {
                        mEndMinute = "0" + text;
                    } else {
                        mEndMinute = text;
                    }
                    setEndhourDataCallback();
                }

            }

            @Override
            public void selecting(int id, String text) {

            }
        });

        mWheelSecend.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {

                if (isClick) {
                    if (Integer.parseInt(text) < 10) {
                        mStartSecend = "0" + text;
                    } else {
                        mStartSecend = text;
                    }
                    setStarthourDataCallback();
                } else {
                    if (Integer.parseInt(text) < 10) {
                        mEndSecend = "0" + text;
                    } else {
                        mEndSecend = text;
                    }
                    setEndhourDataCallback();
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });

        // Moves the wheels back to the fixed TEMP times. It leaves the popup open and does not
        // itself touch START_HOUR or END_HOUR.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isClickStartHour) {
                    mWheelHour.setDefault(TimeUtil.getHourFromTime(START_HOUR_TEMP));
                    mWheelMinute.setDefault(TimeUtil.getMinuteFromTime(START_HOUR_TEMP));
                    mWheelSecend.setDefault(TimeUtil.getSecondFromTime(START_HOUR_TEMP));
                } else {
                    mWheelHour.setDefault(TimeUtil.getHourFromTime(END_HOUR_TEMP));
                    mWheelMinute.setDefault(TimeUtil.getMinuteFromTime(END_HOUR_TEMP));
                    mWheelSecend.setDefault(TimeUtil.getSecondFromTime(END_HOUR_TEMP));
                }
            }
        });
        // START_HOUR and END_HOUR were already updated as each wheel settled. Confirm only shows
        // them and closes the popup.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_hour_from.setText(START_HOUR);
                tv_hour_last.setText(END_HOUR);
                mCustomPopWindow.dissmiss();
            }
        });

    }

    /**
     * Needs all three start parts. setCurrentDate seeds them before any wheel can change.
     */
    private void setStarthourDataCallback() {
        START_HOUR = mStartHour + ":" + mStartMinute + ":" + mStartSecend;
    }

    private void setEndhourDataCallback() {
        END_HOUR = mEndHour + ":" + mEndMinute + ":" + mEndSecend;
    }

    /**
     * The hour wheel runs 0–23, and the minute and second wheels run 0–59.
     */
    private void setDate() {
        mWheelHour.setData(getHourData());
        mWheelMinute.setData(getMinuteData(59));
        mWheelSecend.setData(getSecendData(59));
    }

    /**
     * Splits the given HH:mm:ss text with TimeUtil to place the wheels. It also seeds the matching
     * parts, so that changing one wheel rebuilds a complete time; hour 8 is stored as "08".
     */
    public void setCurrentDate(String hourMillis, boolean mIsStartHour) {
        int hour = TimeUtil.getHourFromTime(hourMillis);
        int minute = TimeUtil.getMinuteFromTime(hourMillis);
        int secend = TimeUtil.getSecondFromTime(hourMillis);

        mWheelHour.setDefault(hour);
        mWheelMinute.setDefault(minute);
        mWheelSecend.setDefault(secend);

        if (mIsStartHour) {
            mStartHour = hour < 10 ? "0" + hour : hour + "";
            mStartMinute = minute < 10 ? "0" + minute : minute + "";
            mStartSecend = secend < 10 ? "0" + secend : secend + "";
        } else {
            mEndHour = hour < 10 ? "0" + hour : hour + "";
            mEndMinute = minute < 10 ? "0" + minute : minute + "";
            mEndSecend = secend < 10 ? "0" + secend : secend + "";
        }

    }

    /**
     * Values 0 to 23 as unpadded strings.
     */
    private ArrayList<String> getHourData() {
        ArrayList<String> list = new ArrayList();
        for (int i = 0; i < 24; i++) {
            list.add(i + "");
        }

        return list;
    }

    /**
     * Values 0 to day inclusive, so 59 gives 60 entries.
     */
    private ArrayList<String> getMinuteData(int day) {
        ArrayList<String> list = new ArrayList();
        for (int i = 0; i <= day; i++) {
            list.add(i + "");
        }

        return list;
    }

    /**
     * Same range rule as getMinuteData.
     */
    private ArrayList<String> getSecendData(int day) {
        ArrayList<String> list = new ArrayList();
        for (int i = 0; i <= day; i++) {
            list.add(i + "");
        }

        return list;
    }

    /**
     * Intentionally empty. It exists so EventBus register in onCreate succeeds, and it also
     * receives this activity's own posted events without acting on them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {


    }


}
