/*
 * Loads three independent pieces of a work order for a detail screen: the order itself, the fault
 * alarms bound to it, and its latest visit. Each query first calls setFinishRelease(false), then
 * builds an uncached GET with one parameter and sends it through the inherited token-carrying
 * helper. Each callback parses the body with the shared mGson and passes the result to the
 * matching view method, but only while mView is non-null. No query depends on another, so they can
 * be issued in any order.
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
import com.common.module.ui.workbench.contact.OrderDetailContact;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContact.View>
        implements OrderDetailContact.Presenter {

    public OrderDetailPresenter(OrderDetailContact.View mView) {
        super(mView);
    }

    @Override
    public void queryOrderDetail(String workId) {
        setFinishRelease(false);
        GetRequest getRequest = RxNet.doGet("worklist/v1/workList/getWorkOrder")
                .cacheMode("NOCache")
                .params("workId", workId);
        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String json, String message) {
                // A body of exactly "-1" ends the callback here, so the view gets no call for this
                // request.
                if (!TextUtils.isEmpty(json) && "-1".equals(json)) {
                    return;
                }
                Order orderDetail = mGson.fromJson(json, Order.class);
                if (mView != null) {
                    mView.queryOrderDetailView(orderDetail);
                }
            }
        });
    }

    @Override
    public void queryOrderBindFaultAlarmList(String keys) {
        setFinishRelease(false);
        // keys goes out as a single string, so any joining of several ids has to be done by the
        // caller.
        GetRequest getRequest = RxNet.doGet("alarm/v1/fault/getFASupplementByIds")
                .cacheMode("NOCache")
                .params("keys", keys);
        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String json, String message) {
                if (!TextUtils.isEmpty(json) && "-1".equals(json)) {
                    return;
                }
                // The anonymous TypeToken subclass keeps List<FaultAlarmItem> at runtime, so Gson
                // builds typed items instead of generic maps; the body must be a JSON array.
                List<FaultAlarmItem> list = mGson.fromJson(json, new TypeToken<List<FaultAlarmItem>>() {
                }.getType());
                if (mView != null) {
                    mView.queryOrderBindFaultAlarmListView(list);
                }
            }
        });
    }


    @Override
    public void queryOrderLastVisit(String workId) {
        setFinishRelease(false);
        GetRequest getRequest = RxNet.doGet("worklist/v1/workList/getVisitOrderByWorkId")
                .cacheMode("NOCache")
                .params("workId", workId);
        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String json, String message) {
                if (!TextUtils.isEmpty(json) && "-1".equals(json)) {
                    return;
                }
                // "0" means there is no visit record for this order
                OrderVisit orderVisit = null;
                // For example, a body of "0" leaves orderVisit null and the view is still called
                // with null. Any other body except "-1" is parsed as one OrderVisit object.
                if(!"0".equals(json)){
                    orderVisit = mGson.fromJson(json, OrderVisit.class);
                }
                if (mView != null) {
                    mView.queryOrderLastVisitView(orderVisit);
                }
            }
        });
    }
}
