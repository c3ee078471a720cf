/*
 * Requests the work status distribution endpoint with no parameters and caching off. The body is
 * parsed as a List of OrderStatus and passed to the view.
 */
package com.common.module.ui.workbench.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.order.OrderStatus;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.workbench.contact.WorkStatusDistributedContact;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class WorkStatusDistributedPresenter extends BasePresenter<WorkStatusDistributedContact.View> implements WorkStatusDistributedContact.Presenter {

    public WorkStatusDistributedPresenter(WorkStatusDistributedContact.View view) {
        super(view);
    }

    @Override
    public void queryWorkStatusDistributed() {
        // Unlike the detail queries, this method does not call setFinishRelease(false) before
        // sending.
        GetRequest request = RxNet.doGet("worklist/v1/workList/getWorkStatusDistributed")
                .cacheMode("NOCache");

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String fpMessage) {
                // A "-1" body ends the callback without touching the view; every other body is
                // parsed and, if mView is not null, delivered.
                if(!TextUtils.isEmpty(data) && "-1".equals(data)){
                    return;
                }
                List<OrderStatus> itemList = mGson.fromJson(data, new TypeToken<List<OrderStatus>>(){}.getType());
                if(mView != null){
                    mView.queryWorkStatusDistributedView(itemList);
                }
            }
        });
    }
}
