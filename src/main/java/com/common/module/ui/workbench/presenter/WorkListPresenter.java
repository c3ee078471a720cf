/*
 * Requests one page of work order cards and parses the body into an OrderBean for the view. pageNo
 * and pageSize are always sent; the status and search filters are added only when set.
 */
package com.common.module.ui.workbench.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.order.OrderBean;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.workbench.contact.WorkListContact;

public class WorkListPresenter extends BasePresenter<WorkListContact.View> implements WorkListContact.Presenter {

    public WorkListPresenter(WorkListContact.View view) {
        super(view);
    }

    @Override
    public void queryOrderList(Integer pageNo, Integer pageSize, Integer workStatus, String searchKey) {
        GetRequest request = RxNet.doGet("worklist/v1/workList/getWorkCardList")
                .cacheMode("NOCache")
                .params("pageNo", pageNo)
                .params("pageSize", pageSize);

        // A null or 0 status leaves the filter out; for example queryOrderList(1, 20, 0, "") sends
        // only pageNo=1 and pageSize=20.
        if(workStatus != null && workStatus != 0){
            request.params("workStatus", workStatus);
        }

        if(!TextUtils.isEmpty(searchKey)){
            request.params("searchKey", searchKey);
        }

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String fpMessage) {
                // A body of "-1" ends the callback; anything else, including an empty body,
                // reaches Gson.
                if(!TextUtils.isEmpty(data) && "-1".equals(data)){
                    return;
                }
                OrderBean bean = mGson.fromJson(data, OrderBean.class);
                if(mView != null){
                    mView.queryOrderListView(bean);
                }
            }
        });
    }
}
