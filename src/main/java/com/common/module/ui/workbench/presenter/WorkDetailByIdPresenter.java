/*
 * Fetches one work order by its id and hands the parsed Order to the view. queryOrderDetail builds
 * a GET with caching off and the id sent as workId, then sends it with doGetWithToken. The
 * callback parses the JSON with the inherited Gson.
 */
package com.common.module.ui.workbench.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.order.Order;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.workbench.contact.WorkDetailByIdContact;

/*
 * 获取工单详情接口
 */
public class WorkDetailByIdPresenter extends BasePresenter<WorkDetailByIdContact.View> implements WorkDetailByIdContact.Presenter {

    public WorkDetailByIdPresenter(WorkDetailByIdContact.View view) {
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
                // A body of exactly "-1" ends here and the view gets nothing; an empty body passes
                // this check and goes on to parsing.
                if (!TextUtils.isEmpty(data) && "-1".equals(data)) {
                    return;
                }
                Order order = mGson.fromJson(data, Order.class);
                if (mView != null) {
                    mView.queryOrderDetailView(order);
                }
            }
        });
    }
}
