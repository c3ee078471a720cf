/*
 * Fetches a page of the user's work log. A GET with pageNo and pageSize goes through the inherited
 * doGetWithToken, and the reply is parsed into an OrderLogBean for getMyWorkLogView.
 */
package com.common.module.ui.mine.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.order.OrderLogBean;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.mine.contact.OrderRemarkListContact;

/**
 * @ClassName: OrderRemarkListPresenter
 */
public class OrderRemarkListPresenter extends BasePresenter<OrderRemarkListContact.View> implements OrderRemarkListContact.Presenter {
    public OrderRemarkListPresenter(OrderRemarkListContact.View view) {
        super(view);
    }

    /**
     * 功能描述 工作日志查询
     */
    @Override
    public void getMyWorkLog(Integer pageNo, Integer pageSize) {
        // Unlike the schedule presenter, this method does not call setFinishRelease before
        // building its request.
        GetRequest request = RxNet.doGet("worklist/v1/workList/getMyWorkLog")
                .cacheMode("NOCache")
                .params("pageNo", pageNo)
                .params("pageSize", pageSize);

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String msg) {
                // A reply of exactly "-1" returns early; any other text is parsed, and Gson gives
                // null for empty text, so the view can be handed null.
                if (!TextUtils.isEmpty(data)) {
                    if ("-1".equals(data)) {
                        return;
                    }
                }
                OrderLogBean orderLogBean = mGson.fromJson(data, OrderLogBean.class);
                if (mView != null) {
                    mView.getMyWorkLogView(orderLogBean);
                }

            }
        });
    }
}
