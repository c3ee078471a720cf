/*
 * Loads two lookup lists from the data dictionary endpoints, work order types and work service
 * types, each as a List of TypeItem parsed with a TypeToken. The two methods are independent GETs
 * with caching off and no parameters. Each drops a "-1" body and reports to a different View
 * method, getWorkTypeView or getWorkServiceTypeView.
 */
package com.common.module.ui.workbench.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.TypeItem;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.workbench.contact.WorkTypeContact;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 工单类型
 */
public class WorkTypePresenter extends BasePresenter<WorkTypeContact.View> implements WorkTypeContact.Presenter {

    public WorkTypePresenter(WorkTypeContact.View view) {
        super(view);
    }

    /**
     * 查询工单类型
     */
    @Override
    public void getWorkType() {
        // Neither lookup calls setFinishRelease(false), unlike most calls in the order detail and
        // operation presenters.
        GetRequest request = RxNet.doGet("worklist/v1/dataDic/getWorkType")
                .cacheMode("NOCache");

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String fpMessage) {
                if(!TextUtils.isEmpty(data) && "-1".equals(data)){
                    return;
                }
                List<TypeItem> itemList = mGson.fromJson(data, new TypeToken<List<TypeItem>>(){}.getType());
                if(mView != null){
                    mView.getWorkTypeView(itemList);
                }
            }
        });
    }

    /**
     * 查询工单服务类型
     */
    public void getWorkServiceTypes() {
        // Parsing is the same as in getWorkType; only the endpoint and the receiving View method
        // differ, so both lists share the TypeItem shape.
        GetRequest request = RxNet.doGet("worklist/v1/dataDic/workServiceTypes")
                .cacheMode("NOCache");

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String fpMessage) {
                if(!TextUtils.isEmpty(data) && "-1".equals(data)){
                    return;
                }
                List<TypeItem> itemList = mGson.fromJson(data, new TypeToken<List<TypeItem>>(){}.getType());
                if(mView != null){
                    mView.getWorkServiceTypeView(itemList);
                }
            }
        });
    }
}
