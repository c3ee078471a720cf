/*
 * Combines a calendar with a paged list for the user's work schedule. One presenter call,
 * getMyWorkScheduleList, takes a month's start and end timestamps and its result marks days in the
 * CalendarView through getMyWorkScheduleListView. The other, getMyWorkSchecule, takes page, size
 * and selectedDate and fills the list through getMyWorkScheculeView. selectedDate starts as today
 * in initData and is rebuilt on every calendar selection, which resets the page and reloads the
 * list. Tapping a list item opens the order detail screen with its work id.
 */
package com.common.module.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.module.R;
import com.common.module.bean.order.OrderPlanBean;
import com.common.module.bean.order.OrderPlanItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.mine.adapter.OrderPlanListAdapter;
import com.common.module.ui.mine.contact.OrderPlanContact;
import com.common.module.ui.mine.presenter.OrderPlanPresenter;
import com.common.module.utils.DateUtils;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.refresh.XRecyclerView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPlanActivity extends LoadingActivity implements View.OnClickListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener,
        XRecyclerView.LoadingListener,
        BaseAdapter.OnItemClickListener<OrderPlanItem>, OrderPlanContact.View {

    CalendarLayout mCalendarLayout;
    CalendarView mCalendarView;
    RelativeLayout mRelativeTool;
    TextView mTextMonthDay;
    TextView mTextYear;
    TextView mTextLunar;
    TextView mTextCurrentDay;

    private TextView tv_right_option;

    /**
     * mYear follows the last selected day's year and decides where the year picker opens.
     * mCurMonth and mCurDay are set once from today, and only the initial month request uses them.
     */
    private int mYear;
    private int mCurMonth;
    private int mCurDay;;

    /*
    选中日期
     */
    private long selectedDate;




    private XRecyclerView recyclerView;
    private OrderPlanListAdapter orderPlanListAdapter;
    private OrderPlanPresenter orderPlanPresenter;

    private List<OrderPlanItem> mList;
    /**
     * The next page to request for the selected day. getMyWorkScheculeView sets it from the
     * response and advances it.
     */
    private int mPage = 1;
    private int mPageSize = 20;





    @Override
    protected void initBundleData(Bundle mBundle) {
        super.initBundleData(mBundle);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCenterTitle(R.string.mine_order_plan_title);
        setBackArrowVisable(View.VISIBLE);

        tv_right_option = (TextView) getView(R.id.tv_right_option);
        tv_right_option.setOnClickListener(this);
        tv_right_option.setVisibility(View.VISIBLE);

        mTextMonthDay = (TextView) findViewById(R.id.tv_month_day);
        mTextYear = (TextView) findViewById(R.id.tv_year);
        mTextLunar = (TextView) findViewById(R.id.tv_lunar);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        mTextCurrentDay = (TextView) findViewById(R.id.tv_current_day);
        // Opens the year picker at mYear and shows the year in place of the month and day.
        // onCalendarSelect makes the hidden lunar and year labels visible again.
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
            }
        });
        findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });
        mCalendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        mCurMonth = mCalendarView.getCurMonth();
        mCurDay = mCalendarView.getCurDay();
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
        // initData reads the calendar's current date, so it must run after mCalendarView is
        // assigned.
        initData();
        tv_right_option.setText(String.valueOf(mCalendarView.getCurYear()) + "/"
                +String.valueOf(mCalendarView.getCurMonth()));


        // The presenter and recyclerView must exist before the two requests at the end of
        // initView.
        orderPlanPresenter = new OrderPlanPresenter(this);

        recyclerView = (XRecyclerView) getView(R.id.recyclerView);

        LinearLayoutManager mgr = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mgr);
        orderPlanListAdapter = new OrderPlanListAdapter(this);
        orderPlanListAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(orderPlanListAdapter);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);

        // mList is created before requestData so the list callback has somewhere to put the rows.
        mList = new ArrayList<>();

        requestMonthWorkSchecule(mYear, mCurMonth);
        requestData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right_option) {
            mCalendarView.showYearSelectLayout(mYear);
            mTextLunar.setVisibility(View.GONE);
            mTextYear.setVisibility(View.GONE);
            mTextMonthDay.setText(String.valueOf(mYear));
        }
    }





    private void requestMonthWorkSchecule(int year, int month) {
        // The wait dialog is closed by getMyWorkScheduleListView or errorView.
        showWaitLoadingDialog("");
        // The range runs from day 1 of the month to day 1 of the following month. For month 3 that
        // gives the strings year-3-1 and year-4-1, both parsed as yyyy-MM-dd.
        long firstDate = DateUtils.formatToLong(year + "-" + month + "-1", "yyyy-MM-dd");
        long lastDate = DateUtils.formatToLong(year + "-" + (month + 1) + "-1", "yyyy-MM-dd");
        orderPlanPresenter.getMyWorkScheduleList(firstDate + "", lastDate + "");
    }

    private void requestData() {
        // Uses the current mPage as it stands, so callers reset it to 1 first when they want a
        // fresh list.
        orderPlanPresenter.getMyWorkSchecule(mPage, mPageSize, "" + selectedDate);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        requestData();
    }

    @Override
    public void onReload() {
        // Unlike refresh, reload keeps mPage unchanged and requests that page again for the
        // selected day.
        super.onReload();
        requestData();
    }


    @Override
    public void onItemClick(View view, OrderPlanItem data, int position) {
        Bundle mBundle = new Bundle();
        mBundle.putString("DATA", data.getWorkId());
        UiSkipUtil.gotoOrderDetail(mContext, mBundle);
    }

    /**
     * This callback does not dismiss the wait dialog. A null bean on the first page empties the
     * list and shows no-more; on a later page it only ends the footer.
     */
    @Override
    public void getMyWorkScheculeView(OrderPlanBean orderPlanBean) {
        if (orderPlanBean != null) {
            mPage = orderPlanBean.getPageNo();
            int totalPage = orderPlanBean.getTotalCount();
            if (mPage == 1) {
                recyclerView.refreshComplete();
                mList.clear();
                // The content view is shown even when the first page is empty; no empty-state view
                // is chosen here.
                showContentView();
            } else {
                recyclerView.loadMoreComplete();
            }

            mList.addAll(orderPlanBean.getData());
            orderPlanListAdapter.setDataList(mList);

            // The page count is totalCount / 20 rounded up. For example, 41 items make 3 pages, so
            // the no-more state is set once page 3 arrives.
            if (mPage < (totalPage + 19) / 20 ) {
                mPage++;
            } else {
                recyclerView.setNoMore(true);
            }
        } else if (mPage == 1) {
            mList.clear();
            orderPlanListAdapter.setDataList(mList);
            recyclerView.setNoMore(true);
        } else {
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void getMyWorkScheduleListView(List<OrderPlanItem> itemList) {
        dismissDialog();
        // An empty month returns early without calling setSchemeDate, so the marks from the
        // previous month stay on screen.
        if(ListUtils.isEmpty(itemList)){
            return;
        }
        Map<String, Calendar> map = new HashMap<>();

        for(int i = 0 ; i < itemList.size();i++){
            OrderPlanItem item = itemList.get(i);
            // Items with no positive viewTime get no calendar mark.
            if(item.getViewTime() > 0) {
                String year = DateUtils.formatDateByyyyy(item.getViewTime());
                String month = DateUtils.formatDateByMM(item.getViewTime());
                String day = DateUtils.formatDateBydd(item.getViewTime());
                Log.e("WorkSchedule",year+"-"+month+"-"+day);
                // The map is keyed by the Calendar's toString. Several items on the same day
                // therefore collapse into one entry, and each day gets the same colour and "事"
                // text.
                map.put(getSchemeCalendar(Integer.parseInt(year),Integer.parseInt(month),Integer.parseInt(day),0xFFe69138,"事").toString()
                        ,getSchemeCalendar(Integer.parseInt(year),Integer.parseInt(month),Integer.parseInt(day),0xFFe69138,"事"));
            }
        }
        // The calendar's day marks are replaced with this map.
        mCalendarView.setSchemeDate(map);
    }

    @Override
    public void errorView(String message, int errorCode, String requestApi) {
        // This closes the month request's wait dialog even when the list request is the one that
        // failed.
        dismissDialog();
        // Only the day list drives the refresh header and load-more footer.
        if ("worklist/v1/workList/getMyWorkSchecule".equals(requestApi)) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(mContext, message);
        }
    }




    @Override
    protected int getViewLayout() {
        return R.layout.activity_order_plan;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    protected void initData() {
        // Builds today's timestamp from the calendar's current year, month and day, so the first
        // list request shows today's items.
        selectedDate = DateUtils.Date2TimeStamp(mCalendarView.getCurYear() + "-" + mCalendarView.getCurMonth() + "-" + mCalendarView.getCurDay(), "yyyy-MM-dd");
    }

    /**
     * Creates a marked day with the given colour and text, then adds three extra schemes: an empty
     * one and two with fixed colour and text.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }



    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // This restores the labels hidden when the year picker opened, then shows the selected
        // day.
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        // Keeps mYear in step so the year picker later opens on the selected year.
        mYear = calendar.getYear();

        Log.e("onDateSelected", "  -- " + calendar.getYear() +
                "  --  " + calendar.getMonth() +
                "  -- " + calendar.getDay() +
                "  --  " + isClick + "  --   " + calendar.getScheme());

        tv_right_option.setText(String.valueOf(calendar.getYear()) + "/"
                +String.valueOf(calendar.getMonth()));

        selectedDate = DateUtils.Date2TimeStamp(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay(), "yyyy-MM-dd");
        // A tapped day reloads only the list. A selection that did not come from a tap also
        // refetches the month marks for that month. Both branches restart the list at page 1.
        if (isClick) {
            mPage = 1;
            requestData();
        } else {
            requestMonthWorkSchecule(calendar.getYear(), calendar.getMonth());
            mPage = 1;
            requestData();
        }
    }

    @Override
    public void onYearChange(int year) {
        // A year change only updates the header text; no data is requested until a day is
        // selected.
        mTextMonthDay.setText(String.valueOf(year));
    }


}
