/*
 * Loads data for a work order detail through three independent GET calls: the order itself by
 * workId, the fault alarms bound to it by a keys string, and its latest visit record. Each builds
 * a request with caching off and sends it with doGetWithToken. Each callback drops a body of "-1",
 * parses the rest with the inherited Gson and passes the result to the matching View method when
 * mView is not null. The methods share no fields of their own, so this class puts no order on
 * them.
 */
package com.common.module.ui.workbench.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.faultalarm.FaultAlarmItem;
import com.common.module.bean.order.Order;
import com.common.module.bean.order.OrderVisit;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.workbench.contact.WorkDetailContact;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/*
 * 获取工单详情接口
 */
public class WorkDetailPresenter extends BasePresenter<WorkDetailContact.View> implements WorkDetailContact.Presenter {

    public WorkDetailPresenter(WorkDetailContact.View view) {
        super(view);
    }

    @Override
    public void queryOrderDetail(String id) {
        setFinishRelease(false);
        GetRequest request = RxNet.doGet("worklist/v1/workList/getWorkOrder")
                .cacheMode("NOCache")
                .params("workId", id);

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String fpMessage) {
                if (!TextUtils.isEmpty(data) && "-1".equals(data)) {
                    return;
                }
                Order order = mGson.fromJson(data, Order.class);
                // The response can arrive when mView is null; the parsed order is then discarded.
                if (mView != null) {
                    mView.queryOrderDetailView(order);
                }
            }
        });
    }

    @Override
    public void queryOrderBindFaultAlarmList(String keys) {
        setFinishRelease(false);
        String url = "alarm/v1/fault/getFASupplementByIds";
        GetRequest request = RxNet.doGet(url)
                .cacheMode("NOCache")
                .params("keys", keys);

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String fpMessage) {
                if (!TextUtils.isEmpty(data) && "-1".equals(data)) {
                    return;
                }
                // The anonymous TypeToken keeps the element type FaultAlarmItem at runtime, so
                // Gson builds FaultAlarmItem objects rather than generic maps.
                List<FaultAlarmItem> itemList = mGson.fromJson(data, new TypeToken<List<FaultAlarmItem>>(){}.getType());
                if (mView != null) {
                    mView.queryOrderBindFaultAlarmListView(itemList);
                }
            }
        });
    }

    @Override
    public void queryOrderLastVisit(String workId) {
        setFinishRelease(false);
        GetRequest request = RxNet.doGet("worklist/v1/workList/getVisitOrderByWorkId")
                .cacheMode("NOCache")
                .params("workId", workId);

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String fpMessage) {
                if (!TextUtils.isEmpty(data) && "-1".equals(data)) {
                    return;
                }
                OrderVisit item = null;
                // A body of "0" means no visit record: item stays null and the view is still
                // called with null, so queryOrderLastVisitView must accept a null visit.
                if(!"0".equals(data)){
                    item = mGson.fromJson(data, OrderVisit.class);
                }
                if (mView != null) {
                    mView.queryOrderLastVisitView(item);
                }
            }
        });
    }
}
