/*
 * Fetches the operations the current user may perform and saves the raw JSON in UserStore. The
 * parsed list of strings then goes to the view. An empty response is reported through errorView
 * instead.
 */
package com.common.module.ui.workbench.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.db.UserStore;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.workbench.contact.WorkOperationsContact;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 当前用户操作权限
 */
public class WorkOperationsPresenter extends BasePresenter<WorkOperationsContact.View> implements WorkOperationsContact.Presenter {

    public WorkOperationsPresenter(WorkOperationsContact.View view) {
        super(view);
    }

    @Override
    public void queryOperations() {
        setFinishRelease(false);
        GetRequest request = RxNet.doGet("auth/v1/users/self/operations")
                .cacheMode("NOCache");

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String fpMessage) {
                // Only an empty or null body counts as failure here; unlike the other presenters
                // there is no "-1" check. The error carries a failure message, code -1 and the
                // endpoint path.
                if(TextUtils.isEmpty(data)){
                    if(mView != null){
                        mView.errorView("查询操作权限失败", -1, "auth/v1/users/self/operations");
                    }
                    return;
                }

                // The raw text is stored before parsing and before the mView check, so UserStore
                // is updated even when mView is null.
                UserStore.getInstances().setUserOperations(data);

                List<String> operationList = mGson.fromJson(data, new TypeToken<List<String>>(){}.getType());
                if(mView != null){
                    mView.queryOperationsView(operationList);
                }
            }
        });
    }
}
