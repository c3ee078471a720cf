/*
 * Sends the state-changing actions on a work order: send back, dispatch, execute, cancel,
 * complete, finish service and examine. Every action first calls setFinishRelease(false), then
 * builds an uncached request. Back is a POST with params, dispatch is a PUT with a JSON body, and
 * the rest are PUTs with params, four of them with isPutParamsEncoded(true). Each callback drops a
 * body of exactly "-1" and otherwise forwards the raw response string, unparsed, to the view
 * method named for the action while mView is non-null.
 */
package com.common.module.ui.workbench.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.PostRequest;
import cn.jhworks.rxnet.request.PutRequest;

import com.common.module.bean.order.StaffVo;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.workbench.contact.OrderOperationContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderOperationPresenter extends BasePresenter<OrderOperationContact.View>
        implements OrderOperationContact.Presenter {


    public OrderOperationPresenter(OrderOperationContact.View mView) {
        super(mView);
    }

    @Override
    public void backOrder(String workId, String desc) {
        setFinishRelease(false);
        PostRequest getRequest = RxNet.doPost("worklist/v1/workList/back")
                .cacheMode("NOCache")
                .params("workId", workId);
        doPostWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String json, String message) {
                if (!TextUtils.isEmpty(json) && "-1".equals(json)) {
                    return;
                }
                if (mView != null) {
                    // The response string is passed as-is, so the view alone decides what a
                    // success body means.
                    mView.backOrderView(json);
                }
            }
        });
    }

    @Override
    public void dispatchOrder(String workId, ArrayList<StaffVo> staffVos, long expCompleteTime, String desc) {
        // The dispatch payload is built as a map and serialized by mGson into one JSON object, so
        // the key spellings here, including staffVOS, are exactly what the request carries.
        // HashMap gives no key order.
        Map<String,Object> map = new HashMap<>();
        map.put("workId",workId);
        map.put("staffVOS",staffVos);
        // expCompleteTime is written as a plain JSON number with no formatting; for example, 5000L
        // becomes 5000.
        map.put("expCompleteTime",expCompleteTime);
        map.put("desc",desc);
        setFinishRelease(false);
        // Unlike the other PUTs here, dispatch sends its data as a JSON body through upJson rather
        // than as params.
        PutRequest getRequest = RxNet.doPut("worklist/v1/workList/dispatchOrder")
                .cacheMode("NOCache")
                .upJson(mGson.toJson(map));
        doPutWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String json, String message) {
                if (!TextUtils.isEmpty(json) && "-1".equals(json)) {
                    return;
                }
                if (mView != null) {
                    mView.dispatchOrderView(json);
                }
            }
        });
    }

    @Override
    public void executeOrder(String workId, Integer executeType, String remark) {
        setFinishRelease(false);
        // The cast turns the chained builder result back into a PutRequest for doPutWithToken.
        // executeType and remark go along with workId.
        PutRequest getRequest = (PutRequest) RxNet.doPut("worklist/v1/workList/executeOrder")
                .isPutParamsEncoded(true)
                .cacheMode("NOCache")
                .params("workId", workId)
                .params("executeType", executeType)
                .params("remark", remark);
        doPutWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String json, String message) {
                if (!TextUtils.isEmpty(json) && "-1".equals(json)) {
                    return;
                }
                if (mView != null) {
                    mView.executeOrderView(json);
                }
            }
        });
    }

    @Override
    public void cancelOrder(String workId) {
        setFinishRelease(false);
        // Cancel sends only workId and does not set isPutParamsEncoded(true), unlike execute,
        // complete, finish and examine.
        PutRequest getRequest = RxNet.doPut("worklist/v1/workList/cancelOrder")
                .cacheMode("NOCache")
                .params("workId", workId);
        doPutWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String json, String message) {
                if (!TextUtils.isEmpty(json) && "-1".equals(json)) {
                    return;
                }
                if (mView != null) {
                    mView.cancelOrderView(json);
                }
            }
        });
    }

    @Override
    public void completedOrder(String workId, String desc, String addr, String lang, String lat, String imgs) {
        setFinishRelease(false);
        // The nested casts keep the chain typed as PutRequest after each params call. addr, lang,
        // lat and imgs are sent as the strings the caller formats, so imgs must already hold every
        // image reference in one value.
        PutRequest getRequest = (PutRequest) ((PutRequest) ((PutRequest) ((PutRequest) RxNet.doPut("worklist/v1/workList/completedOrder")
                .isPutParamsEncoded(true)
                .cacheMode("NOCache")
                .params("workId", workId)
                .params("desc", desc)
                .params("addr", addr))
                .params("lang", lang))
                .params("lat", lat))
                .params("imgs", imgs);
        doPutWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String json, String message) {
                if (!TextUtils.isEmpty(json) && "-1".equals(json)) {
                    return;
                }
                if (mView != null) {
                    mView.completedOrderView(json);
                }
            }
        });
    }

    @Override
    public void finishService(String workId, Integer problem, String desc, String addr, String lang, String lat, String imgs) {
        setFinishRelease(false);
        // Same request shape as completedOrder, with the extra problem value placed right after
        // workId.
        PutRequest getRequest = (PutRequest) ((PutRequest) ((PutRequest) ((PutRequest) ((PutRequest) RxNet.doPut("worklist/v1/workList/finishService")
                .isPutParamsEncoded(true)
                .cacheMode("NOCache")
                .params("workId", workId)
                .params("problem", problem)
                .params("desc", desc))
                .params("addr", addr))
                .params("lang", lang))
                .params("lat", lat))
                .params("imgs", imgs);
        doPutWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String json, String message) {
                if (!TextUtils.isEmpty(json) && "-1".equals(json)) {
                    return;
                }
                if (mView != null) {
                    mView.finishServiceView(json);
                }
            }
        });
    }

    @Override
    public void examineOrder(String workId, Integer pass, String desc) {
        setFinishRelease(false);
        // pass and desc are sent with workId. The view receives only the raw response, so any
        // outcome of the examination must be read from that string.
        PutRequest getRequest = (PutRequest) RxNet.doPut("worklist/v1/workList/examineOrder")
                .isPutParamsEncoded(true)
                .cacheMode("NOCache")
                .params("workId", workId)
                .params("pass", pass)
                .params("desc", desc);
        doPutWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String json, String message) {
                if (!TextUtils.isEmpty(json) && "-1".equals(json)) {
                    return;
                }
                if (mView != null) {
                    mView.examineOrderView(json);
                }
            }
        });
    }
}
