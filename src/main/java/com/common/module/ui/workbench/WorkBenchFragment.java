/*
 * Shows the newest faults or alarms as a paged, pull-to-refresh list under a header that holds
 * work-order status counts, a fault/alarm picker, a search entry and an area report entry. Three
 * presenters answer through view callbacks: lastFaultAlarmListView fills the list and moves the
 * page counter forward, queryWorkStatusDistributedView fills the header, and queryOperationsView
 * shows or hides the report entry. mPage and FAULT_ALARM_TYPE are shared by every request, so each
 * reload from scratch sets mPage to 1 before requestData. Load-more relies on the previous
 * response having already moved mPage to the next page. The presenters, views and lists created in
 * initView are used by every later callback.
 */
package com.common.module.ui.workbench;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.common.module.R;
import com.common.module.bean.OptionType;
import com.common.module.bean.faultalarm.FaultAlarmBean;
import com.common.module.bean.faultalarm.FaultAlarmItem;
import com.common.module.bean.order.OrderStatus;
import com.common.module.db.UserStore;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.BaseFragment;
import com.common.module.ui.workbench.adapter.FaultAlarmListAdapter;
import com.common.module.ui.workbench.adapter.WorkBenchHeaderListAdapter;
import com.common.module.ui.workbench.contact.FaultAlarmLastListContact;
import com.common.module.ui.workbench.contact.WorkOperationsContact;
import com.common.module.ui.workbench.contact.WorkStatusDistributedContact;
import com.common.module.ui.workbench.presenter.FaultAlarmLastListPresenter;
import com.common.module.ui.workbench.presenter.WorkOperationsPresenter;
import com.common.module.ui.workbench.presenter.WorkStatusDistributedPresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.fonts.FontTextView;
import com.common.module.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台页面
 */
public class WorkBenchFragment extends BaseFragment implements
        View.OnClickListener,
        BaseAdapter.OnItemClickListener<FaultAlarmItem>,
        XRecyclerView.LoadingListener,
        FaultAlarmLastListContact.View,
        WorkStatusDistributedContact.View,
        WorkOperationsContact.View {

    private ImageView ivSearch;

    private XRecyclerView recyclerView;

    //最新故障告警
    private FaultAlarmListAdapter faultAlarmListAdapter;

    private FaultAlarmLastListPresenter faultAlarmLastListPresenter;


    //工单状态分布
    private RecyclerView recyclerViewHeader;
    private TextView tv_faultalarm_totalcount;
    private WorkBenchHeaderListAdapter recyclerViewHeaderAdapter;
    private WorkStatusDistributedPresenter workStatusDistributedPresenter;

    private WorkOperationsPresenter workOperationsPresenter;
    private TextView tv_area_report;

    /**
     * Next page to request: reloads set it to 1, each response overwrites it with the returned
     * page number and then adds one while pages remain, so onLoadMore needs no arithmetic of its
     * own.
     */
    private int mPage = 1;

    //请求列表的类型    1.故障。2.告警
    private int FAULT_ALARM_TYPE = 1;

    /**
     * Rows gathered across pages: cleared when page 1 arrives, appended to for later pages, and
     * handed whole to the adapter each time.
     */
    private List<FaultAlarmItem> mList;
    private int mPageSize = 20;

    /**
     * Copy of the last non-empty status list from the presenter, sent to the order page on a
     * header tap; it stays null until such a list arrives.
     */
    private ArrayList<OrderStatus> orderStatusList;

    private OptionsPickerView pvOptions;
    /**
     * Fixed picker choices; the type of the chosen entry becomes FAULT_ALARM_TYPE, so the second
     * entry switches requests to type 2.
     */
    private ArrayList<OptionType> options1Items;

    private TextView tv_fault_alarm_options;

    private View headView;

    /**
     * Stores the JSON under "DATA"; initBundleData here adds nothing beyond the base class
     * handling.
     */
    public static WorkBenchFragment newInstance(String json) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", json);
        WorkBenchFragment workBenchFragment = new WorkBenchFragment();
        workBenchFragment.setArguments(bundle);
        return workBenchFragment;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_workbench;
    }

    @Override
    protected void initView(View mRootView, Bundle savedInstanceState) {
        //初始化数据
        options1Items = new ArrayList<>();
        options1Items.add(new OptionType(1, "故障"));
        options1Items.add(new OptionType(2, "报警"));

        faultAlarmLastListPresenter = new FaultAlarmLastListPresenter(this);
        workStatusDistributedPresenter = new WorkStatusDistributedPresenter(this);
        workOperationsPresenter = new WorkOperationsPresenter(this);

        ((FontTextView) getView(R.id.tv_title)).setText(getString(R.string.tab_workbench));
        ivSearch = getView(R.id.iv_search);
        ivSearch.setOnClickListener(this);

        //区域报进页面入口
        tv_area_report = getView(R.id.tv_area_report);
        tv_area_report.setOnClickListener(this);

        recyclerView = getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        //最新故障告警
        faultAlarmListAdapter = new FaultAlarmListAdapter(getContext());
        recyclerView.setAdapter(faultAlarmListAdapter);
        faultAlarmListAdapter.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);

        // Inflated without a parent and later attached with addHeaderView, so it scrolls with the
        // fault/alarm list instead of being part of the fragment layout.
        headView = LayoutInflater.from(mContext).inflate(R.layout.fragment_workbench_header_view, null);
        tv_fault_alarm_options = headView.findViewById(R.id.tv_fault_alarm_options);
        tv_fault_alarm_options.setOnClickListener(this);
        //工单状态分布
        recyclerViewHeader = headView.findViewById(R.id.recyclerView_header);
        tv_faultalarm_totalcount = headView.findViewById(R.id.tv_faultalarm_totalcount);
        recyclerViewHeader.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerViewHeader.setNestedScrollingEnabled(false);
        recyclerViewHeaderAdapter = new WorkBenchHeaderListAdapter(getContext());
        recyclerViewHeader.setAdapter(recyclerViewHeaderAdapter);
        // Header rows exist only after queryWorkStatusDistributedView has set orderStatusList, so
        // a tap always has a non-null list to send.
        recyclerViewHeaderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<OrderStatus>() {
            @Override
            public void onItemClick(View view, OrderStatus data, int position) {
                Bundle bundle = new Bundle();
                // Sends the tapped position plus one; WorkFragment, which reads the same DATA and
                // DATA2 keys, puts an inserted "全部" tab at index 0, so header item 0 lines up with
                // tab 1.
                bundle.putInt("DATA", position + 1);
                bundle.putParcelableArrayList("DATA2", orderStatusList);
                UiSkipUtil.gotoOrderPage(mContext, bundle);
            }
        });

        recyclerView.addHeaderView(headView);

        mList = new ArrayList<>();

        //请求数据
        showLoadingView();
        // The first load starts at page 1, and the loading view stays until a list response calls
        // showContentView.
        mPage = 1;
        requestData();
    }

    @Override
    public void onItemClick(View view, FaultAlarmItem data, int position) {
        Bundle bundle = new Bundle();
        // Passes the current FAULT_ALARM_TYPE along with the ids, so the detail page gets
        // whichever list type is shown at tap time.
        bundle.putString("DATA", data.getFaultAlarmId());
        bundle.putInt("DATA2", FAULT_ALARM_TYPE);
        bundle.putString("DATA3", data.getDeviceId());
        UiSkipUtil.gotoFaultAlarmDetail(mContext, bundle);
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Uses mPage and FAULT_ALARM_TYPE as they stand, so callers set both before calling.
        faultAlarmLastListPresenter.queryLastFaultAlarmList(mPage, mPageSize, FAULT_ALARM_TYPE);
    }

    @Override
    public void onRefresh() {
        //刷新
        mPage = 1;
        requestData();

        // Pull-to-refresh also reloads the header counts, which a load-more never does.
        workStatusDistributedPresenter.queryWorkStatusDistributed();
    }

    /**
     * Does not touch mPage: after a response with pages left it already points at the next page,
     * and after a failed load-more it still points at the same page, so this call retries it.
     */
    @Override
    public void onLoadMore() {
        //加载更多
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Header counts and the report permission are reloaded on every resume, not only on first
        // creation.
        workStatusDistributedPresenter.queryWorkStatusDistributed();
        workOperationsPresenter.queryOperations();


        // The search icon is hidden whenever isMaintenance() returns true and shown otherwise.
        if (isMaintenance()) {
            ivSearch.setVisibility(View.GONE);
        } else {
            ivSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                Bundle bundle = new Bundle();
                bundle.putString("DATA", "WorkbenchFragment");
                UiSkipUtil.gotoSearch(mContext, bundle);
                break;
            case R.id.tv_fault_alarm_options:
                // The picker is rebuilt on every tap, so pvOptions is a new instance each time it
                // is shown.
                initOptionPicker();
                pvOptions.show();
                break;
            case R.id.tv_area_report:
                UiSkipUtil.gotoAreaReportActivity(mContext, new Bundle());
                break;
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // Code 14 reloads only the header counts, 31 reloads page 1 of the list and the header,
        // and 36 reloads page 1 of the list only.
        if (14 == event.eventCode) {
            workStatusDistributedPresenter.queryWorkStatusDistributed();

        } else if (31 == event.eventCode) {
            //加载最新的故障或告警
            mPage = 1;
            requestData();

            workStatusDistributedPresenter.queryWorkStatusDistributed();
        } else if (36 == event.eventCode) {
            //加载最新的故障或告警
            mPage = 1;
            requestData();
        }
    }

    @Override
    public void lastFaultAlarmListView(FaultAlarmBean data) {

        // Loading state is cleared before the null check, so a null response still removes the
        // loading view and dialog but leaves the list and mPage untouched.
        showContentView();
        dismissDialog();
        if (null == data)
            return;

        // The page number comes from the response, so the refresh or load-more branch below
        // follows the page actually returned.
        mPage = data.getPageNo();

        int totalCount = data.getTotalCount();
        tv_faultalarm_totalcount.setText("待处理故障/报警（" + totalCount + "）");

        ArrayList<FaultAlarmItem> list = data.getData();

        if (mPage == 1) {
            //刷新
            recyclerView.refreshComplete();
            //清空缓存
            mList.clear();
        } else {
            recyclerView.loadMoreComplete();
        }
        // Rows are appended after a possible clear, so page 1 replaces the list and later pages
        // extend it.
        mList.addAll(list);

        // An empty first page gets one default-constructed item, so the adapter receives a single
        // row rather than none.
        if (mPage == 1 && ListUtils.isEmpty(mList)) {
            FaultAlarmItem faultAlarmItem = new FaultAlarmItem();
            mList.add(faultAlarmItem);
        }

        // The adapter is told the list type before it gets the rows it will draw.
        faultAlarmListAdapter.setFaultOrAlarmType(FAULT_ALARM_TYPE);
        faultAlarmListAdapter.setDataList(mList);

        //总的页数
        int pageCount = (totalCount + mPageSize - 1) / mPageSize;
        // Page count is a ceiling division: 45 items at 20 per page gives (45 + 19) / 20 = 3, so
        // pages 1 and 2 advance mPage and page 3 sets no-more; 0 items gives 0 pages, so page 1
        // sets no-more at once.
        if (mPage < pageCount) {
            mPage = mPage + 1;
        } else {
            // The last page, including a one-page result, disables further load-more.
            recyclerView.setNoMore(true);
        }
    }

    @Override
    public void errorView(String msg, int errorCode, String errorMsg) {
        dismissDialog();
        // mPage is not changed on failure; a refresh has already set it to 1, and a failed
        // load-more keeps the pending page for the next attempt.
        if (mPage == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(mContext, msg);
        }
    }

    @Override
    public void queryWorkStatusDistributedView(List<OrderStatus> dataList) {
        showContentView();
        // A null or empty result keeps the previous list and header rows; otherwise a fresh
        // ArrayList is built and shown.
        if (!ListUtils.isEmpty(dataList)) {
            orderStatusList = new ArrayList<>();
            orderStatusList.addAll(dataList);
            recyclerViewHeaderAdapter.setDataList(orderStatusList);
        }
    }

    /**
     * The data argument is not read; visibility depends only on whether UserStore holds the
     * "reportworks" operation.
     */
    @Override
    public void queryOperationsView(List<String> data) {

            //报进权限控制
            if (!UserStore.getInstances().hasOperation("reportworks")) {
                tv_area_report.setVisibility(View.GONE);
            } else {
                tv_area_report.setVisibility(View.VISIBLE);
            }


    }

    /**
     * Builds a bottom-sheet picker over options1Items whose selection relabels the header,
     * switches FAULT_ALARM_TYPE and reloads page 1 behind a wait dialog. The custom layout
     * supplies the finish and cancel buttons, and outside taps do not dismiss it.
     */
    private void initOptionPicker() {
        //条件选择器
        pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText();
                tv_fault_alarm_options.setText(tx);
                // Reads the type from the chosen OptionType, so picking index 0 gives type 1 and
                // index 1 gives type 2.
                FAULT_ALARM_TYPE = options1Items.get(options1).getType();
                showWaitLoadingDialog("");
                mPage = 1;
                requestData();
            }
        }).setBgColor(getResources().getColor(R.color.color_2B2D3C))
                .setTextColorCenter((int) 0xFFFFFFFF)
                .setDividerColor(getResources().getColor(R.color.color_343952))
                .setContentTextSize(18)
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData comes first so the current selection reaches
                                // onOptionsSelect before the picker closes; cancel only dismisses
                                // and keeps the old type.
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });

                    }
                })
                .setOutSideCancelable(false)
                .build();

        // The layout changes apply only when the picker exposes a dialog: its container is
        // stretched full width at the bottom, and the window slides in with a 0.3 dim.
        Dialog dialog = pvOptions.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }

        // The choices are supplied after build, onto the picker just created.
        pvOptions.setPicker(options1Items);//添加数据
    }


}
