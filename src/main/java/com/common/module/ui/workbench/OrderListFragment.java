/*
 * Shows a paged list of work orders, filtered either by a status or by a search key, and lets the
 * user act on each order from its buttons. The list loads the first time the fragment becomes
 * visible. It reloads from page 1 on pull-to-refresh, on event 22 and after any successful
 * operation. An operation button stores the order's work id in tempItemWorkId and opens a dialog
 * activity; the dialog's result comes back as an event (codes 8 to 13), which sends the matching
 * request through OrderOperationPresenter and clears the id. A one-shot AMap location fix supplies
 * the address and coordinates sent with the complete and finish-service requests.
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
import com.common.module.bean.account.User;
import com.common.module.bean.order.Order;
import com.common.module.bean.order.OrderBean;
import com.common.module.bean.order.RegionalManagers;
import com.common.module.bean.order.StaffVo;
import com.common.module.db.UserStore;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.BasePermissionFragment;
import com.common.module.ui.dialog.WarningDialogFragment;
import com.common.module.ui.dialog.activity.OrderCompaleteDialogActivity;
import com.common.module.ui.dialog.activity.OrderExecutionDialogActivity;
import com.common.module.ui.dialog.activity.OrderFinishExamineDialogActivity;
import com.common.module.ui.dialog.activity.OrderFinishServiceDialogActivity;
import com.common.module.ui.dialog.activity.OrderSentDialogActivity;
import com.common.module.ui.workbench.adapter.OrderListAdapter;
import com.common.module.ui.workbench.contact.OrderListContact;
import com.common.module.ui.workbench.contact.OrderOperationContact;
import com.common.module.ui.workbench.contact.RegionalManagersContact;
import com.common.module.ui.workbench.presenter.OrderListPresenter;
import com.common.module.ui.workbench.presenter.OrderOperationPresenter;
import com.common.module.ui.workbench.presenter.RegionalManagersPresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.refresh.XRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单中心 -- 全部工单
 */
public class OrderListFragment extends BasePermissionFragment implements XRecyclerView.LoadingListener, BaseAdapter.OnItemClickListener<Order>,
        View.OnClickListener, OrderListContact.View, RegionalManagersContact.View, OrderOperationContact.View {

    /**
     * Last successful location fix from MyAMapLocationListener. Until a fix arrives the address
     * stays null and both coordinates 0.0, and these values are passed as they stand to the
     * dialogs and requests.
     */
    private String currentAddress;
    private double latitude;
    private double longitude;

    /**
     * 得到OrderListFragment
     */
    public static OrderListFragment newInstance(int orderStatus) {
        // The status goes under DATA; initBundleData maps -1 to 0.
        Bundle bundle = new Bundle();
        bundle.putInt("DATA", orderStatus);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static OrderListFragment newInstance(String key) {
        // Search-key variant: when DATA2 is non-empty, initBundleData leaves orderStatus null, so
        // the list query is sent with a null status.
        Bundle bundle = new Bundle();
        bundle.putString("DATA2", key);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Next page to request, starting at 1. queryOrderListView advances it after each response, and
     * onRefresh, event 22 and operateSuccess reset it to 1.
     */
    private int mPage = 1;

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null) {
            // getInt gives 0 when DATA is absent, so the key-only instance reads status 0 here;
            // that value is unused because searchKey is set.
            int status = bundle.getInt("DATA");
            searchKey = bundle.getString("DATA2");
            if (TextUtils.isEmpty(searchKey)) {
                // Example: newInstance(-1) gives orderStatus 0, and newInstance(3) gives 3.
                if (status != -1) {
                    orderStatus = status;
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
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    private XRecyclerView mRecyclerView;
    /**
     * Boxed so it can stay null when the fragment was built with a search key.
     */
    private Integer orderStatus;
    private String searchKey;
    private OrderListAdapter adapter;
    /**
     * Null until the first non-null list response; onFragmentVisibleChange relies on that to load
     * only once.
     */
    private List<Order> orderList;
    // 运维人员
    private ArrayList<RegionalManagers> regionalManagers;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The presenters and the manager list are made before anything can call back into them,
        // and initLocation starts the first one-shot fix right away.
        orderListPresenter = new OrderListPresenter(this);
        regionalManagersPresenter = new RegionalManagersPresenter(this);
        orderOperationPresenter = new OrderOperationPresenter(this);
        regionalManagers = new ArrayList<>();
        initLocation();

        mRecyclerView = getView(R.id.recycler_view);
        adapter = new OrderListAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(false);// 取消加载更多功能
        adapter.setOnOperationListener(new OrderListAdapter.OnOperationListener() {
            @Override
            public void onBtnOperateClick(Order item, int status, int workCode) {
                // The id is kept for the dialog round trip: the event the dialog sends back later
                // is tied to this order only through this field.
                tempItemWorkId = item.getWorkId();
                switch (workCode) {
                    case 1:// 派单
                        // Managers are fetched lazily on the first dispatch. The flag tells
                        // queryRegionalManagersView to open the dispatch dialog once the list
                        // arrives. The area falls back to 0 when no user is stored.
                        if (ListUtils.isEmpty(regionalManagers)) {
                            isOperateManagersUpdate = true;
                            showWaitLoadingDialog("更新运维人员数据...");
                            int area = 0;
                            User user = UserStore.getInstances().getUserValue();
                            if (user != null) {
                                area = user.getArea();
                            }
                            regionalManagersPresenter.queryMaintenancePersonnels(area);
                        } else {
                            OrderSentDialogActivity.start(mContext, regionalManagers, item.getWorkId());
                        }
                        break;
                    case 2:// 执行
                        // If no fix has arrived yet, a new one-shot fix is requested, but the
                        // dialog still opens at once with the address held now; a later fix only
                        // updates the fields.
                        if (TextUtils.isEmpty(currentAddress)) {
                            if (mLocationClient != null) {
                                mLocationClient.startLocation();
                            }
                        }
                        OrderExecutionDialogActivity.start(mContext, currentAddress);
                        break;
                    case 3:// 完成
                        OrderCompaleteDialogActivity.start(mContext, currentAddress);
                        break;
                    case 4:// 审核工单
                        OrderFinishExamineDialogActivity.start(mContext, currentAddress);
                        break;
                    // Any other code opens the order detail screen with the work id under DATA.
                    default:
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("DATA", item.getWorkId());
                        UiSkipUtil.gotoOrderDetail(mContext, bundle3);
                }
            }

            @Override
            public void onBtnWorkCompleteClick(Order item, int status, int serviceFlag) {
                tempItemWorkId = item.getWorkId();
                switch (serviceFlag) {
                    case 3:// 完成服务
                        OrderFinishServiceDialogActivity.start(mContext, currentAddress);
                        break;
                    case 1:// 回退工单
                    case 2:
                        // Flags 1 and 2 both ask for confirmation before sending the back request.
                        WarningDialogFragment dialog = WarningDialogFragment.newInstance("提示", "是否确认回退该工单到上一步");
                        if (dialog.isAdded()) {
                            dialog.dismissAllowingStateLoss();
                        }
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.add(dialog, "back_order_dialog");
                        ft.commitAllowingStateLoss();
                        dialog.setOnDialogBtnClickListener(new WarningDialogFragment.OnDialogBtnClickListener() {
                            @Override
                            public void onConfirmClick() {
                                showWaitLoadingDialog("");
                                // Uses the captured item rather than tempItemWorkId, so the
                                // request targets the order whose button was pressed even if the
                                // field changed meanwhile.
                                orderOperationPresenter.backOrder(item.getWorkId(), null);
                            }

                            @Override
                            public void onCancelClick() {
                            }
                        });
                        break;
                    default:
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("DATA", item.getWorkId());
                        UiSkipUtil.gotoOrderDetail(mContext, bundle3);
                }
            }
        });
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // Event 22 reloads from page 1 and is handled before the work-id check, so it works with
        // no operation pending.
        if (22 == event.eventCode) {
            mPage = 1;
            requestData();
        }
        // Codes 8 to 13 answer a dialog opened from a button; without a stored id there is no
        // order to act on, so they are dropped.
        if (TextUtils.isEmpty(tempItemWorkId)) {
            return;
        }
        if (8 == event.eventCode) { // 派单
            // Dispatch: data is the first staff member, data1 an optional second, data2 a time as
            // a long and data3 a user name. Two staff give a list of size 2, one gives size 1.
            StaffVo staffVo1 = (StaffVo) event.data;
            StaffVo staffVo2 = (StaffVo) event.data1;
            long subtime = (long) event.data2;
            String userName = (String) event.data3;
            ArrayList<StaffVo> staffs = new ArrayList<>();
            staffs.add(staffVo1);
            if (staffVo2 != null) {
                staffs.add(staffVo2);
            }
            Log.e("派单=-=", new Gson().toJson(staffs) + " " + subtime + userName);
            showWaitLoadingDialog("派单...");
            orderOperationPresenter.dispatchOrder(tempItemWorkId, staffs, subtime, userName);
            // Clearing the id makes a repeated event of any of these kinds a no-op until another
            // button is pressed.
            tempItemWorkId = null;
        } else if (9 == event.eventCode) { // 执行
            // Execute: dataArray holds the result code, the remark and a third value that is only
            // logged.
            int operateResult = (int) event.dataArray[0];
            String operateRemark = (String) event.dataArray[1];
            Log.e("执行=-=", operateResult + " " + operateRemark + " " + (String) event.dataArray[2]);
            showWaitLoadingDialog("执行...");
            orderOperationPresenter.executeOrder(tempItemWorkId, operateResult, operateRemark);
            tempItemWorkId = null;
        } else if (11 == event.eventCode) { // 完成工单
            String operateRemark = (String) event.data;
            List<String> products = (List<String>) event.data1;
            Log.e("完成工单=", operateRemark + " " + new Gson().toJson(products));
            showWaitLoadingDialog("完成...");
            // Joins the product strings with commas and no trailing comma, e.g. [A, B, C] gives
            // "A,B,C"; a null or empty list gives an empty string.
            String productStr = "";
            if (!ListUtils.isEmpty(products)) {
                for (int i = 0; i < products.size(); i++) {
                    if (i == products.size() - 1) {
                        productStr += products.get(i).toString();
                    } else {
                        productStr += products.get(i).toString() + ",";
                    }
                }
            }
            // Coordinates go as strings built from the doubles, e.g. 116.4 becomes "116.4"; with
            // no fix yet they are "0.0" and the address is null.
            orderOperationPresenter.completedOrder(tempItemWorkId, operateRemark, currentAddress, longitude + "", latitude + "", productStr);
            tempItemWorkId = null;
        } else if (12 == event.eventCode) { //完成服务
            int operateResult = (int) event.dataArray[0];
            String operateRemark = (String) event.dataArray[1];
            // Finish service carries its values in dataArray: result code, remark and product
            // list, joined the same way as for event 11.
            List<String> products = (List<String>) event.dataArray[2];
            Log.e("完成服务=", operateResult + " " + operateRemark + " " + new Gson().toJson(products));
            showWaitLoadingDialog("完成服务...");
            String productStr = "";
            if (!ListUtils.isEmpty(products)) {
                for (int i = 0; i < products.size(); i++) {
                    if (i == products.size() - 1) {
                        productStr += products.get(i).toString();
                    } else {
                        productStr += products.get(i).toString() + ",";
                    }
                }
            }
            orderOperationPresenter.finishService(tempItemWorkId, operateResult, operateRemark, currentAddress, longitude + "", latitude + "", productStr);
            tempItemWorkId = null;
        } else if (13 == event.eventCode) { // 审核工单
            // Examine: data is an int reason code and data1 a remark.
            int cancelReason = (int) event.data;
            String cancelRemark = (String) event.data1;
            Log.e("审核工单=", cancelRemark + " " + cancelReason);
            showWaitLoadingDialog("审核...");
            orderOperationPresenter.examineOrder(tempItemWorkId, cancelReason, cancelRemark);
            tempItemWorkId = null;
        }
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Loads only on the first visible pass; once a list has arrived, returning to this
            // fragment keeps the data already shown.
            if (orderList == null) {
                showLoadingView();
                requestData();
            }
        }
    }

    private OrderListPresenter orderListPresenter;
    private RegionalManagersPresenter regionalManagersPresenter;
    private OrderOperationPresenter orderOperationPresenter;

    private void requestData() {
        // Pages hold 20 orders; the same size sets the page count in queryOrderListView.
        orderListPresenter.queryOrderList(mPage, 20, orderStatus, searchKey);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Requests mPage as left by the last response; loading more is turned off in initView.
        requestData();
    }

    @Override
    public void onReload() {
        super.onReload();
        // Retry from the common error view requests the current page again.
        requestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onItemClick(View view, Order item, int position) {
        Bundle bundle3 = new Bundle();
        bundle3.putString("DATA", item.getWorkId());
        UiSkipUtil.gotoOrderDetail(mContext, bundle3);
    }

    @Override
    public void queryOrderListView(OrderBean response) {
        // Responses that arrive after the fragment is no longer valid are dropped, so no view is
        // touched.
        if (!isFragmentValid()) {
            return;
        }
        if (response != null) {
            showContentView();
            int totalCount = response.getTotalCount();
            // Page 1 replaces the whole list and ends the pull-refresh; later pages append to the
            // list and end the load-more state.
            if (mPage == 1) {
                orderList = new ArrayList<>();
                mRecyclerView.refreshComplete();
                orderList.clear();
                // The empty view is shown, then the adapter still receives the empty list.
                if (ListUtils.isEmpty(response.getData())) {
                    showNoContentView();
                }
                orderList.addAll(response.getData());
            } else {
                mRecyclerView.loadMoreComplete();
                if (orderList == null) {
                    orderList = new ArrayList<>();
                }
                orderList.addAll(response.getData());
            }
            adapter.setDataList(orderList);
            // Integer division: totalCount 60 gives 3, so mPage goes from 1 to 2 to 3 and the
            // third response sets no-more; totalCount 15 gives 0, so no-more is set after page 1.
            int listData = totalCount / 20;
            if (mPage < listData) {
                mPage++;
            } else {
                mRecyclerView.setNoMore(true);
            }
        }
    }

    /**
     * Set only when a dispatch button found no cached managers; cleared when the dispatch dialog
     * is opened.
     */
    private boolean isOperateManagersUpdate = false;

    @Override
    public void queryRegionalManagersView(List<RegionalManagers> response) {
        dismissDialog();
        if (!ListUtils.isEmpty(response)) {
            // Results are appended to the cache, so later dispatches open the dialog without a new
            // query.
            regionalManagers.addAll(response);
            if (isOperateManagersUpdate) {
                OrderSentDialogActivity.start(mContext, regionalManagers, tempItemWorkId);
                isOperateManagersUpdate = false;
            }
        }
    }

    /**
     * Work id of the order whose dialog is open. The button listeners set it, and onMessageEvent
     * clears it once the request is sent.
     */
    private String tempItemWorkId;

    @Override
    public void backOrderView(String response) {
        dismissDialog();
        ToastUtils.show(mContext, "回退工单成功");
        operateSuccess();
    }

    @Override
    public void dispatchOrderView(String response) {
        dismissDialog();
        ToastUtils.show(mContext, "派单成功");
        operateSuccess();
    }

    @Override
    public void executeOrderView(String response) {
        dismissDialog();
        ToastUtils.show(mContext, "执行工单成功");
        operateSuccess();
    }

    @Override
    public void cancelOrderView(String response) {
        dismissDialog();
        ToastUtils.show(mContext, "取消工单成功");
        operateSuccess();
    }

    @Override
    public void completedOrderView(String response) {
        dismissDialog();
        ToastUtils.show(mContext, "完成工单成功");
        operateSuccess();
    }

    @Override
    public void finishServiceView(String response) {
        dismissDialog();
        ToastUtils.show(mContext, "完成服务成功");
        operateSuccess();
    }

    @Override
    public void examineOrderView(String response) {
        dismissDialog();
        ToastUtils.show(mContext, "审核工单成功");
        operateSuccess();
    }

    /**
     * Every success callback lands here: page 1 is reloaded so the changed order shows its new
     * state, then event code 14 is posted.
     */
    private void operateSuccess() {
        mPage = 1;
        requestData();
        postEvent(14);
    }

    @Override
    public void errorView(String method, int sort, String errorInfo) {
        // Any failure dismisses the loading dialog; the toast shows the method text only when it
        // is non-empty.
        dismissDialog();
        if (!TextUtils.isEmpty(method)) {
            ToastUtils.show(mContext, method);
        }
    }

    /**
     * Created in initLocation, then released and set to null in onDestroy; the execute button
     * checks for null before restarting it.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = new MyAMapLocationListener();
    public AMapLocationClientOption mLocationOption = null;

    /**
     * 初始化定位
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
        // One fix per startLocation call; the execute button calls startLocation again when no
        // address is held.
        mLocationOption.setOnceLocation(true);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //关闭模拟位置
        mLocationOption.setMockEnable(false);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * initView, and so initLocation, runs once per fragment, not once per view, so the client is
     * released when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        // Stops, unregisters and destroys the client, then nulls the field so the execute branch
        // cannot restart a destroyed client.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Receives each fix. Error code 0 means success; only then are the address and coordinates
     * replaced and the address posted with event code 15. Failures keep the last values and are
     * only logged.
     */
    class MyAMapLocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    currentAddress = aMapLocation.getAddress();
                    longitude = aMapLocation.getLongitude();
                    latitude = aMapLocation.getLatitude();
                    postEvent(currentAddress, 15);
                    Log.e("位置：", aMapLocation.getAddress());
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    }
}
