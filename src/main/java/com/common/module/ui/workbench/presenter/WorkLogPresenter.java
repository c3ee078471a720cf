/*
 * Fetches the log entries of one work order by workId and delivers them to the view as a List of
 * OrderLog. Delivery is skipped when the body is "-1" or mView is null.
 */
package com.common.module.ui.workbench.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.order.OrderLog;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.workbench.contact.WorkLogContact;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class WorkLogPresenter extends BasePresenter<WorkLogContact.View> implements WorkLogContact.Presenter {

    public WorkLogPresenter(WorkLogContact.View view) {
        super(view);
    }

    @Override
    public void queryOrderLog(String workId) {
        GetRequest request = RxNet.doGet("worklist/v1/workList/getWorkLog")
                .cacheMode("NOCache")
                .params("workId", workId);

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String fpMessage) {
                if(!TextUtils.isEmpty(data) && "-1".equals(data)){
                    return;
                }
                // The anonymous TypeToken subclass carries the generic List<OrderLog> type that
                // Gson needs; a plain List.class would yield maps instead of OrderLog objects.
                List<OrderLog> logList = mGson.fromJson(data, new TypeToken<List<OrderLog>>(){}.getType());
                if(mView != null){
                    mView.queryOrderLogView(logList);
                }
            }
        });
    }
}
