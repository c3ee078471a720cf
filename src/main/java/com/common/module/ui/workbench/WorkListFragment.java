/*
 * Shows a paged list of work orders and runs the actions on them, with arguments picking either a
 * status filter or a search key. The first time the fragment becomes visible, it loads page 1
 * through WorkListPresenter in pages of 20, and pull and load-more continue from there. Each item
 * button stores the order's work id in tempItemWorkId and opens a dialog activity. That dialog's
 * result comes back as an event-bus code, which calls WorkOperationPresenter, and every success
 * reloads page 1 and posts event 14. A one-shot location fix caches the address and coordinates
 * that completion requests send.
 */
package com.common.module.ui.workbench;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.common.module.R;
import com.common.module.bean.order.Order;
import com.common.module.bean.order.OrderBean;
import com.common.module.bean.order.RegionalManagers;
import com.common.module.bean.order.StaffVo;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.BasePermissionFragment;
import com.common.module.ui.dialog.WarningDialogFragment;
import com.common.module.ui.dialog.activity.OrderCompaleteDialogActivity;
import com.common.module.ui.dialog.activity.OrderExecutionDialogActivity;
import com.common.module.ui.dialog.activity.OrderFinishExamineDialogActivity;
import com.common.module.ui.dialog.activity.OrderFinishServiceDialogActivity;
import com.common.module.ui.dialog.activity.OrderReviewVisitDialogActivity;
import com.common.module.ui.dialog.activity.OrderSentDialogActivity;
import com.common.module.ui.workbench.adapter.WorkListAdapter;
import com.common.module.ui.workbench.contact.RegionalManagersContact;
import com.common.module.ui.workbench.contact.WorkListContact;
import com.common.module.ui.workbench.contact.WorkOperationContact;
import com.common.module.ui.workbench.contact.WorkOperationsContact;
import com.common.module.ui.workbench.presenter.RegionalManagersPresenter;
import com.common.module.ui.workbench.presenter.WorkListPresenter;
import com.common.module.ui.workbench.presenter.WorkOperationPresenter;
import com.common.module.ui.workbench.presenter.WorkOperationsPresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.refresh.XRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WorkListFragment extends BasePermissionFragment implements XRecyclerView.LoadingListener, BaseAdapter.OnItemClickListener<Order>, View.OnClickListener, WorkListContact.View,
        RegionalManagersContact.View, WorkOperationContact.View, WorkOperationsContact.View {

    private RegionalManagersPresenter regionalManagersPresenter;
    private WorkOperationPresenter workOperationPresenter;
    private WorkOperationsPresenter workOperationsPresenter;

    private XRecyclerView mRecyclerView;
    private WorkListAdapter adapter;
    private List<Order> orderList;
    /**
     * Next page to request, starting at 1; queryOrderListView advances it, and refresh, reload
     * after an operation, and event 22 reset it to 1.
     */
    private int mPage = 1;
    /**
     * Left null when a search key is given; otherwise set from the int argument in initBundleData.
     */
    private Integer orderStatus;
    private String searchKey;
    /**
     * Managers cached for the area in regionalManagersArea; queryRegionalManagersView only
     * appends, so onBtnOperateClick clears this list before refetching for another area.
     */
    private ArrayList<RegionalManagers> regionalManagers;
    private Integer regionalManagersArea;
    private String currentAddress;
    /**
     * Both stay 0.0 until the first successful fix, so a completion sent before that carries the
     * strings "0.0".
     */
    private double longitude, latitude;
    /**
     * Work id of the last order whose button was tapped; onMessageEvent reads it for the matching
     * operation and then nulls it, so one dialog result triggers at most one request.
     */
    private String tempItemWorkId;
    /**
     * Set when a manager fetch starts from a dispatch tap, so the reply opens the dispatch dialog;
     * cleared once that dialog starts.
     */
    private boolean isOperateManagersUpdate = false;
    private WorkListPresenter workListPresenter;

    public WorkListFragment() {
    }

    /**
     * Stores the int under "DATA"; initBundleData turns -1 into status 0 and uses any other value
     * as the status.
     */
    public static WorkListFragment newInstance(int param) {
        Bundle args = new Bundle();
        args.putInt("DATA", param);
        WorkListFragment fragment = new WorkListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the text under "DATA2" as the search key, which leaves orderStatus null unless the
     * key is empty.
     */
    public static WorkListFragment newInstance(String param2) {
        Bundle args = new Bundle();
        args.putString("DATA2", param2);
        WorkListFragment fragment = new WorkListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null) {
            // getInt gives 0 when "DATA" is missing, so newInstance("") ends with status 0. With
            // the int factory, newInstance(-1) gives 0 and newInstance(3) gives 3, while
            // newInstance("abc") keeps only the search key.
            int param1 = bundle.getInt("DATA");
            searchKey = bundle.getString("DATA2");
            if (TextUtils.isEmpty(searchKey)) {
                if (param1 != -1) {
                    orderStatus = param1;
                } else {
                    orderStatus = 0;
                }
            }
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_order_all;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Each presenter gets this fragment as its view, and their results come back through the
        // *View callbacks below.
        workListPresenter = new WorkListPresenter(this);
        regionalManagersPresenter = new RegionalManagersPresenter(this);
        workOperationPresenter = new WorkOperationPresenter(this);
        workOperationsPresenter = new WorkOperationsPresenter(this);

        regionalManagers = new ArrayList<>();
        // Starts a single location request at once, so an address may be cached before the first
        // operation button is tapped.
        initLocation();

        //recyclerview
        mRecyclerView = (XRecyclerView) getView(R.id.recycler_view);
        adapter = new WorkListAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        adapter.setOnOperationListener(new WorkListAdapter.OnOperationListener() {
            @Override
            public void onBtnOperateClick(Order item, int actionType, int status) {
                tempItemWorkId = item.getWorkId();
                // The status chooses the dialog: 1 dispatch, 2 execute, 3 complete, 4 examine and
                // 5 return visit; any other value opens the order detail screen instead.
                switch (status) {
                    case 1:
                        // Managers are fetched only when none are cached for this order's area.
                        // isOperateManagersUpdate tells queryRegionalManagersView to open the
                        // dispatch dialog once the data arrives.
                        if (ListUtils.isEmpty(regionalManagers) || !Objects.equals(regionalManagersArea, item.getArea())) {
                            // Cleared first because the reply is appended, so managers from two
                            // areas never mix; Objects.equals above also treats a null area as
                            // equal to a null cached area.
                            regionalManagers.clear();
                            regionalManagersArea = item.getArea();
                            isOperateManagersUpdate = true;
                            showWaitLoadingDialog("更新运维人员数据...");
                            regionalManagersPresenter.queryMaintenancePersonnels(null, item.getArea());
                        } else {
                            OrderSentDialogActivity.start(mContext, regionalManagers, item.getWorkId());
                        }
                        break;

                    case 2:
                        // Without a cached address this asks for one more single fix, but the
                        // dialog below still starts at once with the current value, which may be
                        // null; a later fix is posted as event 15.
                        if (TextUtils.isEmpty(currentAddress) && mLocationClient != null) {
                            mLocationClient.startLocation();
                        }

                        OrderExecutionDialogActivity.start(mContext, currentAddress, item.getWorkId());
                        break;

                    case 3:
                        //完成工单
                        OrderCompaleteDialogActivity.start(mContext, currentAddress);
                        break;

                    case 4:
                        //审核
                        OrderFinishExamineDialogActivity.start(mContext, currentAddress);
                        break;
                    case 5:
                        //回访
                        if (item != null)
                            OrderReviewVisitDialogActivity.start(mContext, currentAddress, item.getWorkId(), true);
                        break;
                    default:
                        Bundle bundle = new Bundle();
                        bundle.putString("DATA", item.getWorkId());
                        UiSkipUtil.gotoOrderDetail(mContext, bundle);
                        break;
                }
            }

            @Override
            public void onBtnWorkCompleteClick(Order item, int actionType, int status) {
                tempItemWorkId = item.getWorkId();
                switch (status) {
                    case 1:
                    case 2:
                        //回退工单
                        WarningDialogFragment warningDialogFragment = WarningDialogFragment.newInstance("提示", "是否确认回退该工单到上一步");
                        if (warningDialogFragment.isAdded()) {
                            warningDialogFragment.dismissAllowingStateLoss();
                        }
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.add(warningDialogFragment, "back_order_dialog");
                        // Committing with state loss allowed lets the dialog show even if the
                        // fragment's state was already saved.
                        transaction.commitAllowingStateLoss();
                        warningDialogFragment.setOnDialogBtnClickListener(new WarningDialogFragment.OnDialogBtnClickListener() {
                            @Override
                            public void onConfirmClick() {
                                showWaitLoadingDialog("");
                                // Uses the work id captured from the tapped item rather than
                                // tempItemWorkId, so this request does not depend on or clear that
                                // field.
                                workOperationPresenter.backOrder(item.getWorkId(), null);
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                        break;

                    case 3:
                        //完成服务
                        OrderFinishServiceDialogActivity.start(mContext, currentAddress);
                        break;

                    default:
                        Bundle bundle = new Bundle();
                        bundle.putString("DATA", item.getWorkId());
                        UiSkipUtil.gotoOrderDetail(mContext, bundle);
                        break;
                }
            }
        });
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // Event 22 reloads the first page and is handled even when no order button was tapped.
        if (22 == event.eventCode) {
            mPage = 1;
            requestData();
        }

        // Every later code needs the work id stored by an operation button; without one the event
        // is ignored, and since each branch clears it, a repeated event does nothing.
        if (TextUtils.isEmpty(tempItemWorkId)) return;
        if (8 == event.eventCode) {
            // Event 8 carries {first staff, optional second staff, work id as long, deadline,
            // message, area}, so the executor list holds one or two staff.
            StaffVo staffVo = (StaffVo) event.dataArray[0];
            StaffVo staffVo1 = (StaffVo) event.dataArray[1];
            long workId = (long) event.dataArray[2];
            String deadlineLongTime = (String) event.dataArray[3];
            String message = (String) event.dataArray[4];
            String area = (String) event.dataArray[5];
            ArrayList<StaffVo> executors = new ArrayList<>();
            executors.add(staffVo);
            if (staffVo1 != null) {
                executors.add(staffVo1);
            }

            Log.e("派单=-=", new Gson().toJson(executors) + " " + workId + area);
            showWaitLoadingDialog("派单...");
            // Sends both the stored work id and the long work id from the event payload.
            workOperationPresenter.dispatchOrder(tempItemWorkId, executors, workId, area, deadlineLongTime, message);
            tempItemWorkId = null;
        } else if (9 == event.eventCode) {
            // Event 9 carries {type, message, alternative test value, failure reason, file}; the
            // alternative test value is only logged.
            int type = (int) event.dataArray[0];
            String message = (String) event.dataArray[1];
            String alternativeTestValue = (String) event.dataArray[2];
            String failureReason = (String) event.dataArray[3];
            String file = (String) event.dataArray[4];
            Log.e("执行=-=", type + " " + message + " " + alternativeTestValue);
            showWaitLoadingDialog("执行...");
            workOperationPresenter.executeOrder(tempItemWorkId, type, message, failureReason, file);
            tempItemWorkId = null;
        } else if (10 == event.eventCode) {

        } else if (11 == event.eventCode) {
            String message = (String) event.data;
            // Event 11 puts the message in data and the uploaded file ids in data1.
            List<String> fileIdList = (List<String>) event.data1;
            Log.e("完成工单=", message + " " + new Gson().toJson(fileIdList));
            showWaitLoadingDialog("完成...");
            String ids = "";
            // Joins the ids with commas and no trailing comma, so ["a","b","c"] becomes "a,b,c",
            // and a null or empty list sends "".
            if (!ListUtils.isEmpty(fileIdList)) {
                for (int i = 0; i < fileIdList.size(); ++i) {
                    if (i == (fileIdList.size() - 1)) {
                        ids += fileIdList.get(i).toString();
                    } else {
                        ids += (fileIdList.get(i).toString() + ",");
                    }
                }
            }
            // Coordinates are sent as text built from the cached doubles, so an unlocated device
            // sends "0.0" for both.
            workOperationPresenter.completedOrder(tempItemWorkId, message, currentAddress, longitude + "", latitude + "", ids);
            tempItemWorkId = null;
        } else if (12 == event.eventCode) {
            // Event 12 carries {complete status, message, file ids}, and the ids are joined the
            // same way as for event 11.
            int completeStatus = (int) event.dataArray[0];
            String message = (String) event.dataArray[1];
            List<String> files = (List<String>) event.dataArray[2];
            Log.e("完成服务=", completeStatus + " " + message + " " + new Gson().toJson(files));
            showWaitLoadingDialog("完成服务...");
            String ids = "";
            if (!ListUtils.isEmpty(files)) {
                for (int i = 0; i < files.size(); ++i) {
                    if (i == (files.size() - 1)) {
                        ids += files.get(i).toString();
                    } else {
                        ids += (files.get(i).toString() + ",");
                    }
                }
            }
            workOperationPresenter.finishService(tempItemWorkId, completeStatus, message, currentAddress, longitude + "", latitude + "", ids);
            tempItemWorkId = null;
        } else if (13 == event.eventCode) {
            // Event 13 puts the examine result in data and the message in data1.
            int operateResult = (int) event.data;
            String message = (String) event.data1;
            Log.e("审核工单=", message + " " + operateResult);
            showWaitLoadingDialog("审核...");
            workOperationPresenter.examineOrder(tempItemWorkId, operateResult, message);
            tempItemWorkId = null;
        } else if (40 == event.eventCode) {
            long nextFollowUpDateLongTime = (long) event.dataArray[0];
            // The dialog posts {visitTime, visit, satisfaction, desc, listCome}.
            int reviewVisitType = (int) event.dataArray[2];
            int reviewVisitStatus = (int) event.dataArray[1];
            String message = (String) event.dataArray[3];
            boolean isSelected = (boolean) event.dataArray[4];
            // An unselected result returns before the loading dialog and leaves tempItemWorkId
            // set.
            if (!isSelected) return;
            showWaitLoadingDialog("提交...");
            // A visit status of 0 sends no visit type and no follow-up date; any other status
            // sends both, with the date as its long value in text.
            if (reviewVisitStatus == 0) {
                workOperationPresenter.visitOrder(tempItemWorkId, null, reviewVisitStatus, null, message);
            } else {
                workOperationPresenter.visitOrder(tempItemWorkId, reviewVisitType, reviewVisitStatus, nextFollowUpDateLongTime + "", message);
            }
            tempItemWorkId = null;
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // orderList stays null until the first response arrives, so only the first time the
        // fragment becomes visible shows the loading view and requests data.
        if (isVisible && orderList == null) {
            showLoadingView();
            requestData();
        }
    }

    private void requestData() {
        // The page size of 20 must match the page count worked out in queryOrderListView.
        workListPresenter.queryOrderList(mPage, 20, orderStatus, searchKey);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        // A pull to refresh also asks for the operations list besides reloading page 1.
        workOperationsPresenter.queryOperations();
        requestData();
    }

    @Override
    public void onLoadMore() {
        // mPage already points at the next page, because queryOrderListView advanced it after the
        // previous load.
        requestData();
    }

    @Override
    public void onReload() {
        super.onReload();
        requestData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onItemClick(View v, Order item, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", item.getWorkId());
        UiSkipUtil.gotoOrderDetail(mContext, bundle);
    }

    @Override
    public void queryOrderListView(OrderBean bean) {
        // Results that arrive after the fragment is no longer valid are dropped before any view is
        // touched.
        if (!isFragmentValid()) {
            return;
        }
        if (bean != null) {
            showContentView();
            // Holds the record total from getTotalCount, not a page count, and is turned into
            // pages below.
            int totalPages = bean.getTotalCount();
            if (mPage == 1) {
                // Page 1 builds a new list, so earlier pages are dropped on a refresh.
                orderList = new ArrayList<>();
                mRecyclerView.refreshComplete();
                orderList.clear();
                if (ListUtils.isEmpty(bean.getData())) {
                    // An empty first page shows the no-content view, but the list and adapter are
                    // still updated with the returned data.
                    showNoContentView();
                }
                orderList.addAll(bean.getData());
            } else {
                mRecyclerView.loadMoreComplete();
                // Covers a later page arriving before any first page has built the list.
                if (orderList == null) {
                    orderList = new ArrayList<>();
                }
                orderList.addAll(bean.getData());
            }
            adapter.setDataList(orderList);

            // Page count is totalCount / 20 rounded up, with 20 matching the page size in
            // requestData. For example, 45 gives 3 and 40 gives 2. mPage is only advanced
            // while below that count, so the next onLoadMore asks for the following page. Once the
            // last page has loaded, no more pages are requested.
            int pages = ((totalPages + 19) / 20);
            if (mPage < pages) {
                mPage++;
            } else {
                mRecyclerView.setNoMore(true);
            }
        }
    }

    @Override
    public void queryRegionalManagersView(List<RegionalManagers> classifysBeen) {
        // The loading dialog is dismissed even on an empty reply; then nothing is cached, no
        // dialog opens and isOperateManagersUpdate stays set.
        dismissDialog();
        if (!ListUtils.isEmpty(classifysBeen)) {
            regionalManagers.addAll(classifysBeen);
            if (isOperateManagersUpdate) {
                // Uses tempItemWorkId as stored by the tap that started the fetch.
                OrderSentDialogActivity.start(mContext, regionalManagers, tempItemWorkId);
                isOperateManagersUpdate = false;
            }
        }
    }

    @Override
    public void queryOperationsView(List<String> strings) {

    }

    @Override
    public void backOrderView(String message) {
        dismissDialog();
        ToastUtils.show(mContext, "回退工单成功");
        operateSuccess();
    }

    @Override
    public void dispatchOrderView(String message) {
        dismissDialog();
        ToastUtils.show(mContext, "派单成功");
        operateSuccess();
    }

    @Override
    public void executeOrderView(String message) {
        dismissDialog();
        ToastUtils.show(mContext, "执行工单成功");
        operateSuccess();
    }

    @Override
    public void cancelOrderView(String message) {
        dismissDialog();
        ToastUtils.show(mContext, "取消工单成功");
        operateSuccess();
    }

    @Override
    public void completedOrderView(String message) {
        dismissDialog();
        ToastUtils.show(mContext, "完成工单成功");
        operateSuccess();
    }

    @Override
    public void finishServiceView(String message) {
        dismissDialog();
        ToastUtils.show(mContext, "完成服务成功");
        operateSuccess();
    }

    @Override
    public void examineOrderView(String message) {
        dismissDialog();
        ToastUtils.show(mContext, "审核工单成功");
        operateSuccess();
    }

    @Override
    public void visitOrderView(String message) {
        dismissDialog();
        ToastUtils.show(mContext, "回访工单成功");
        operateSuccess();
    }

    /**
     * Reloads the list from page 1 so the changed order shows its new state, then posts event 14
     * for other listeners.
     */
    private void operateSuccess() {
        mPage = 1;
        requestData();
        postEvent(14);
    }

    @Override
    public void errorView(String message, int code, String errorMessage) {
        dismissDialog();
        if (mPage == 1) {
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
        }
        // Only a non-empty message is shown, so an error without text just ends the loading state.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(mContext, message);
        }
    }



    @Override
    public void onDestroy() {
        // The location client and its listener are released with the screen.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.onDestroy();
            // Nulling the client makes the null check in the status 2 button skip the location
            // request once the fragment is gone.
            mLocationClient = null;
        }
        super.onDestroy();
    }

    class MyAMapLocationListener implements AMapLocationListener {

        /**
         * Only a fix with error code 0 updates the cached address and coordinates and posts the
         * address as event 15; a failed fix keeps the old values and is only logged.
         */
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //可以在回调中解析amapLocation获取相应内容。
                    currentAddress = aMapLocation.getAddress();
                    longitude = aMapLocation.getLongitude();
                    latitude = aMapLocation.getLatitude();
                    postEvent(currentAddress, 15);
                    Log.e("位置：", aMapLocation.getAddress());
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    }

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new MyAMapLocationListener();
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Configured for one low-power fix with address lookup and no cache, so later positions come
     * only from the extra startLocation call in the status 2 button.
     */
    private void initLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(mContext);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置是否开启缓存
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }
}
