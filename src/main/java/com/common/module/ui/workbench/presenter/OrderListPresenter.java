/*
 * Requests one page of work cards with optional status and keyword filters, then passes the parsed
 * OrderBean to the list view. Unlike the detail and operation presenters, it does not call
 * setFinishRelease(false) before sending.
 */
package com.common.module.ui.workbench.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.order.OrderBean;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.workbench.contact.OrderListContact;

public class OrderListPresenter extends BasePresenter<OrderListContact.View>
        implements OrderListContact.Presenter {


    public OrderListPresenter(OrderListContact.View mView) {
        super(mView);
    }

    @Override
    public void queryOrderList(Integer pageNo, Integer pageSize, Integer workStatus, String searchKey) {
        GetRequest getRequest = RxNet.doGet("worklist/v1/workList/getWorkCardList")
                .cacheMode("NOCache")
                .params("pageNo", pageNo)
                .params("pageSize", pageSize);
        // The status filter is added only when it is non-null and non-zero, so 0 means no filter.
        // For example, workStatus 0 with searchKey "" sends just pageNo and pageSize.
        if(null != workStatus && workStatus != 0){
            getRequest.params("workStatus",workStatus);
        }
        if(!TextUtils.isEmpty(searchKey)){
            getRequest.params("searchKey",searchKey);
        }

        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String json, String message) {
                // A body of "-1" is dropped without a view call. Any other body is parsed as a
                // single OrderBean.
                if (!TextUtils.isEmpty(json) && "-1".equals(json)) {
                    return;
                }
                OrderBean orderList = mGson.fromJson(json, OrderBean.class);
                if (mView != null) {
                    mView.queryOrderListView(orderList);
                }
            }
        });
    }
}
