/*
 * Backs a fault or alarm detail screen with three server calls: fetch details for a set of ids,
 * fetch the solution for one fault or alarm, and change its status. Each call first runs
 * setFinishRelease(false), sends a GET or PUT through the base presenter's token helpers, and
 * routes the result to a matching view method. A sourceType code picks between the fault and alarm
 * sides, but the methods read it differently: the detail query singles out 102, while the status
 * update singles out 101.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;
import cn.jhworks.rxnet.request.PutRequest;

import com.common.module.bean.faultalarm.FaultAlarmItem;
import com.common.module.bean.faultalarm.FaultAlarmSolution;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.FaultAlarmDetailContact;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class FaultAlarmDetailPresenter extends BasePresenter<FaultAlarmDetailContact.View>  implements FaultAlarmDetailContact.Presenter {

    public FaultAlarmDetailPresenter(FaultAlarmDetailContact.View mView) {
        super(mView);
    }

    @Override
    public void getFaultAlarmDetailByIds(String ids, Integer sourceType) {
        setFinishRelease(false);
        // ids goes out unchanged as a single faultAlarmIds value.
        GetRequest request = RxNet.doGet("alarm/v1/fault/getFaultAlarmDetailByIds")
                .cacheMode("NOCache")
                .params("faultAlarmIds", ids);
        // sourceType 102 maps to faultAlarmType 2; 101 and every other value map to 1. A null
        // sourceType throws a NullPointerException when it is unboxed for this comparison.
        if (sourceType == 102) {
            request.params("faultAlarmType", 2);
        } else {
            request.params("faultAlarmType", 1);
        }
        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String category) {
                if (!TextUtils.isEmpty(response)) {
                    if ("-1".equals(response)) {
                        return;
                    }
                }
                // The body is a JSON array, so a TypeToken carries the List<FaultAlarmItem>
                // element type that a plain class literal would lose to erasure.
                Type type = new TypeToken<List<FaultAlarmItem>>() {
                }.getType();
                List<FaultAlarmItem> item = mGson.fromJson(response, type);
                if (mView != null) {
                    mView.getFaultAlarmDetailView(item);
                }
            }
        });
    }

    @Override
    public void getFaultAlarmSolution(String faultAlarmId, Integer faultAlarmType) {
        setFinishRelease(false);
        // faultAlarmType is forwarded as given here, not derived from a sourceType code as in the
        // other two methods.
        GetRequest request = RxNet.doGet("alarm/v1/deviceDetail/getFaultAlarmSolution")
                .cacheMode("NOCache")
                .params("faultAlarmId", faultAlarmId)
                .params("faultAlarmType", faultAlarmType);
        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String category) {
                if (!TextUtils.isEmpty(response)) {
                    if ("-1".equals(response)) {
                        return;
                    }
                }
                FaultAlarmSolution item = mGson.fromJson(response, FaultAlarmSolution.class);
                if (mView != null) {
                    mView.getFaultAlarmSolutionView(item);
                }
            }
        });
    }

    @Override
    public void updateFaultStatus(String faultAlarmId, Integer whatto, Integer sourceType) {
        setFinishRelease(false);
        // 101 selects the fault endpoint with a faultId key; any other value selects the alarm
        // endpoint with alarmId. Example: sourceType 102 with whatto 2 sends status=2 and alarmId
        // to updateAlarmStatus.
        String url = sourceType == 101 ? "alarm/v1/fault/updateFaultStatus" : "alarm/v1/alarm/updateAlarmStatus";
        PutRequest request = RxNet.doPut(url)
                .isPutParamsEncoded(true)
                .cacheMode("NOCache")
                .params("status", whatto);
        if (101 == sourceType) {
            request.params("faultId", faultAlarmId);
        } else {
            request.params("alarmId", faultAlarmId);
        }
        doPutWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String category) {
                if (!TextUtils.isEmpty(response)) {
                    if ("-1".equals(response)) {
                        return;
                    }
                }
                if (mView != null) {
                    // The raw body is passed on unparsed, and the view interprets it.
                    mView.updateFaultStatusView(response);
                }
            }
        });
    }
}
