/*
 * Fetches the log entries of one work order with an uncached, token-carrying GET and hands them to
 * the log view as a list.
 */
package com.common.module.ui.workbench.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.order.OrderLog;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.workbench.contact.OrderLogContact;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class OrderLogPresenter extends BasePresenter<OrderLogContact.View>
        implements OrderLogContact.Presenter {

    public OrderLogPresenter(OrderLogContact.View mView) {
        super(mView);
    }

    @Override
    public void queryOrderLog(String workId) {
        GetRequest getRequest = RxNet.doGet("worklist/v1/workList/getWorkLog")
                .cacheMode("NOCache")
                .params("workId", workId);
        // Unlike the detail and operation requests, this one is sent without a prior
        // setFinishRelease(false) call.
        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String json, String message) {
                if (!TextUtils.isEmpty(json) && "-1".equals(json)) {
                    return;
                }
                // The body must be a JSON array. The TypeToken keeps the List<OrderLog> element
                // type, so each entry becomes an OrderLog; a body of "-1" has already returned
                // without a view call.
                List<OrderLog> orderList = mGson.fromJson(json, new TypeToken<List<OrderLog>>() {
                }.getType());
                if (mView != null) {
                    mView.queryOrderLogView(orderList);
                }
            }
        });
    }

}
