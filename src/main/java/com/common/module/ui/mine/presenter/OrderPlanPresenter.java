/*
 * Loads the user's work schedule in two forms. One is a paged schedule for one selected date,
 * parsed into an OrderPlanBean; the other is a plain list of schedule items between a start and
 * end date, parsed into a List of OrderPlanItem. Both methods call setFinishRelease(false), send a
 * GET through the inherited doGetWithToken, and drop a "-1" reply without telling the view.
 */
package com.common.module.ui.mine.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.order.OrderPlanBean;
import com.common.module.bean.order.OrderPlanItem;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.mine.contact.OrderPlanContact;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * @ClassName: OrderPlanPresenter
 */
public class OrderPlanPresenter extends BasePresenter<OrderPlanContact.View> implements OrderPlanContact.Presenter {
    public OrderPlanPresenter(OrderPlanContact.View view) {
        super(view);
    }

    @Override
    public void getMyWorkSchecule(Integer pageNo, Integer pageSize, String selectedDate) {
        setFinishRelease(false);
        // selectedDate is passed as given; its format is not checked here.
        GetRequest request = RxNet.doGet("worklist/v1/workList/getMyWorkSchecule")
                .cacheMode("NOCache")
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .params("selectedDate", selectedDate);


        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String msg) {
                if (!TextUtils.isEmpty(data)) {
                    if ("-1".equals(data)) {
                        return;
                    }
                }

                OrderPlanBean orderPlanBean = mGson.fromJson(data, OrderPlanBean.class);
                if (mView != null)
                    mView.getMyWorkScheculeView(orderPlanBean);
            }
        });
    }

    @Override
    public void getMyWorkScheduleList(String startDate, String endDate) {
        setFinishRelease(false);
        // The date range is sent as two strings, with no check here that startDate comes before
        // endDate.
        GetRequest request = RxNet.doGet("worklist/v1/workList/getMyWorkScheduleList")
                .cacheMode("NOCache")
                .params("startDate", startDate)
                .params("endDate", endDate);

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String msg) {
                if (!TextUtils.isEmpty(data)) {
                    if ("-1".equals(data)) {
                        return;
                    }
                }

                // A TypeToken is needed because a bare List.class loses the element type to
                // erasure, and Gson would then build maps instead of OrderPlanItem objects. An
                // empty reply still yields null rather than an empty list.
                List<OrderPlanItem> list = mGson.fromJson(data, new TypeToken<List<OrderPlanItem>>() {
                }.getType());
                if (mView != null)
                    mView.getMyWorkScheduleListView(list);
            }
        });
    }
}
