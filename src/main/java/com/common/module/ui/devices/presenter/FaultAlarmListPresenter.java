/*
 * Searches fault and alarm records page by page and delivers each parsed FaultAlarmBean to the
 * same faultAlarmListView. queryFaultAlarmList picks a fault or alarm record endpoint by type and
 * filters by client name, device and time range. queryFaultOrAlarmListByKeyword uses one overview
 * endpoint that takes type as a parameter, along with a free search key. Both add optional fields
 * only when they are non-empty, and both skip the view when the parse yields null.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.faultalarm.FaultAlarmBean;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.FaultAlarmListContact;

public class FaultAlarmListPresenter extends BasePresenter<FaultAlarmListContact.View> implements FaultAlarmListContact.Presenter {

    public FaultAlarmListPresenter(FaultAlarmListContact.View mView) {
        super(mView);
    }

    @Override
    public void queryFaultAlarmList(Integer pageNo, Integer pageSize, Integer type, String info, String deviceId,
                                    String startTime, String endTime) {
        setFinishRelease(false);
        // Here type 1 selects the fault record list and any other value the alarm list, while
        // FaultAlarmRecordListPresenter uses 101 for the same two endpoints. isMain is fixed to
        // the string "false".
        GetRequest request = RxNet.doGet(type == 1 ? "alarm/v1/fault/getFaultRecordList" : "alarm/v1/alarm/getAlarmRecordList")
                .cacheMode("NOCache")
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .params("isMain", "false");
        if (!TextUtils.isEmpty(info)) {
            // The free-text info is sent under the key clientName in this method but under
            // searchKey in the keyword method.
            request.params("clientName", info);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            request.params("deviceId", deviceId);
        }
        if (!TextUtils.isEmpty(startTime)) {
            request.params("startTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            request.params("endTime", endTime);
        }
        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String category) {
                if (!TextUtils.isEmpty(response)) {
                    if ("-1".equals(response)) {
                        return;
                    }
                }
                FaultAlarmBean faultAlarmBean = mGson.fromJson(response, FaultAlarmBean.class);
                // A null bean, as from an empty body, is dropped, so the view gets no call at all
                // rather than a null.
                if (mView != null && faultAlarmBean != null) {
                    mView.faultAlarmListView(faultAlarmBean);
                }
            }
        });
    }

    public void queryFaultOrAlarmListByKeyword(Integer pageNo, Integer pageSize, Integer type, String info, String startTime, String endTime) {
        setFinishRelease(false);
        GetRequest request = RxNet.doGet("alarm/v1/faultAlarmOverview/getFaultOrAlarmList")
                .cacheMode("NOCache")
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .params("type", type);
        if (!TextUtils.isEmpty(info)) {
            request.params("searchKey", info);
        }
        if (!TextUtils.isEmpty(startTime)) {
            request.params("startTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            request.params("endTime", endTime);
        }
        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String category) {
                if (!TextUtils.isEmpty(response)) {
                    if ("-1".equals(response)) {
                        return;
                    }
                }
                FaultAlarmBean faultAlarmBean = mGson.fromJson(response, FaultAlarmBean.class);
                if (mView != null && faultAlarmBean != null) {
                    mView.faultAlarmListView(faultAlarmBean);
                }
            }
        });
    }
}
