/*
 * Sends the state-changing actions on a work order: dispatch, return, execute, cancel, complete,
 * finish service, examine and visit. Dispatch sends a JSON body built from a map by PUT, return
 * uses a POST with workId as a parameter, and the others are PUTs carrying parameters. Each method
 * calls setFinishRelease(false) before sending. Each callback drops a body of "-1" and otherwise
 * hands the raw response string to the matching View method without parsing it, so the view
 * decides what the result means.
 */
package com.common.module.ui.workbench.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.PostRequest;
import cn.jhworks.rxnet.request.PutRequest;

import com.common.module.bean.order.StaffVo;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.workbench.contact.WorkOperationContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WorkOperationPresenter extends BasePresenter<WorkOperationContact.View> implements WorkOperationContact.Presenter {

    public WorkOperationPresenter(WorkOperationContact.View view) {
        super(view);
    }

    @Override
    public void dispatchOrder(String workId, ArrayList<StaffVo> staffList, long expCompleteTime, String remark, String customer, String customerPhone) {
        // The body is a JSON object with keys workId, staffVOS, expCompleteTime, customer,
        // customerPhone and desc; the remark argument is sent under desc.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("workId", workId);
        // Gson writes the staff list as a JSON array of StaffVo objects inside the body.
        paramsMap.put("staffVOS", staffList);
        // expCompleteTime is a primitive long, so it is boxed and written as a JSON number and is
        // never null.
        paramsMap.put("expCompleteTime", expCompleteTime);
        paramsMap.put("customer", customer);
        paramsMap.put("customerPhone", customerPhone);
        paramsMap.put("desc", remark); //描述
        // A HashMap keeps no key order, so the keys in the JSON text come out in no fixed order.
        String json = mGson.toJson(paramsMap);

        setFinishRelease(false);
        // The JSON string goes as the request body through upJson, not as parameters as in the
        // other actions.
        PutRequest request = RxNet.doPut("worklist/v1/workList/dispatchOrder")
                .cacheMode("NOCache")
                .upJson(json);
        doPutWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String fpMessage) {
                // For every action a "-1" body stops here and the view hears nothing; any other
                // string, empty included, reaches the view.
                if(!TextUtils.isEmpty(data) && "-1".equals(data)){
                    return;
                }
                if(mView != null){
                    mView.dispatchOrderView(data);
                }
            }
        });
    }

    @Override
    public void backOrder(String workId, String remark) {
        setFinishRelease(false);
        PostRequest request = RxNet.doPost("worklist/v1/workList/back")
                .cacheMode("NOCache")
                .params("workId", workId);

        // This is the only action here sent with doPostWithToken.
        doPostWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String fpMessage) {
                if(!TextUtils.isEmpty(data) && "-1".equals(data)){
                    return;
                }
                if(mView != null){
                    mView.backOrderView(data);
                }
            }
        });
    }

    @Override
    public void executeOrder(String workId, Integer executeType, String remark, String customer, String customerPhone) {
        setFinishRelease(false);
        // Unlike the other actions, execute sends the remark under the key remark, not desc.
        PutRequest request = RxNet.doPut("worklist/v1/workList/executeOrder")
                .isPutParamsEncoded(true)
                .cacheMode("NOCache")
                .params("workId", workId)
                .params("executeType", executeType)
                .params("remark", remark)
                .params("customer", customer)
                .params("customerPhone", customerPhone);

        doPutWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String fpMessage) {
                if(!TextUtils.isEmpty(data) && "-1".equals(data)){
                    return;
                }
                if(mView != null){
                    mView.executeOrderView(data);
                }
            }
        });
    }

    @Override
    public void cancelOrder(String workId) {
        setFinishRelease(false);
        // Like dispatch, this PUT is built without isPutParamsEncoded(true); it sends workId
        // alone.
        PutRequest request = RxNet.doPut("worklist/v1/workList/cancelOrder")
                .cacheMode("NOCache")
                .params("workId", workId);

        doPutWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String fpMessage) {
                if(!TextUtils.isEmpty(data) && "-1".equals(data)){
                    return;
                }
                if(mView != null){
                    mView.cancelOrderView(data);
                }
            }
        });
    }

    @Override
    public void completedOrder(String workId, String remark, String addr, String lang, String lat, String imgs) {
        setFinishRelease(false);
        // The remark goes out as desc; addr, lang, lat and imgs are passed through as strings with
        // no check here.
        PutRequest request = RxNet.doPut("worklist/v1/workList/completedOrder")
                .isPutParamsEncoded(true)
                .cacheMode("NOCache")
                .params("workId", workId)
                .params("desc", remark)
                .params("addr", addr)
                .params("lang", lang)
                .params("lat", lat)
                .params("imgs", imgs);

        doPutWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String fpMessage) {
                if(!TextUtils.isEmpty(data) && "-1".equals(data)){
                    return;
                }
                if(mView != null){
                    mView.completedOrderView(data);
                }
            }
        });
    }

    @Override
    public void finishService(String workId, Integer problem, String remark, String addr, String lang, String lat, String imgs) {
        setFinishRelease(false);
        // Sends the same desc, addr, lang, lat and imgs fields as completedOrder, plus the Integer
        // problem.
        PutRequest request = RxNet.doPut("worklist/v1/workList/finishService")
                .isPutParamsEncoded(true)
                .cacheMode("NOCache")
                .params("workId", workId)
                .params("problem", problem)
                .params("desc", remark)
                .params("addr", addr)
                .params("lang", lang)
                .params("lat", lat)
                .params("imgs", imgs);

        doPutWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String fpMessage) {
                if(!TextUtils.isEmpty(data) && "-1".equals(data)){
                    return;
                }
                if(mView != null){
                    mView.finishServiceView(data);
                }
            }
        });
    }

    @Override
    public void examineOrder(String workId, Integer pass, String remark) {
        setFinishRelease(false);
        // pass is an Integer sent as given; the remark again goes out as desc.
        PutRequest request = RxNet.doPut("worklist/v1/workList/examineOrder")
                .isPutParamsEncoded(true)
                .cacheMode("NOCache")
                .params("workId", workId)
                .params("pass", pass)
                .params("desc", remark);

        doPutWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String fpMessage) {
                if(!TextUtils.isEmpty(data) && "-1".equals(data)){
                    return;
                }
                if(mView != null){
                    mView.examineOrderView(data);
                }
            }
        });
    }

    @Override
    public void visitOrder(String workId, Integer satisfaction, Integer visit, String visitTime, String remark) {
        setFinishRelease(false);
        // workId, visit and desc are always added; the two optional fields are appended below only
        // when present.
        PutRequest request = RxNet.doPut("worklist/v1/workList/visitOrder")
                .isPutParamsEncoded(true)
                .cacheMode("NOCache")
                .params("workId", workId)
                .params("visit", visit)
                .params("desc", remark);

        // A null satisfaction leaves that parameter out rather than sending an empty value, and
        // visitTime is dropped when null or empty. For example, visitOrder(id, null, 1, "", r)
        // sends only workId, visit and desc.
        if(satisfaction != null)
            request.params("satisfaction", satisfaction);
        //回访时间
        if(!TextUtils.isEmpty(visitTime))
            request.params("visitTime", visitTime);

        doPutWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String fpMessage) {
                if(!TextUtils.isEmpty(data) && "-1".equals(data)){
                    return;
                }
                if(mView != null){
                    mView.visitOrderView(data);
                }
            }
        });
    }
}
