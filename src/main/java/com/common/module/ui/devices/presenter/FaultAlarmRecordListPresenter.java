/*
 * Fetches one page of fault or alarm records for a single device and passes the parsed
 * FaultAlarmBean to getFaultAlarmRecordListView. The type code 101 selects the fault record
 * endpoint and any other value the alarm one. setFinishRelease is not called before the request.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.faultalarm.FaultAlarmBean;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.FaultAlarmRecordListContact;

public class FaultAlarmRecordListPresenter extends BasePresenter<FaultAlarmRecordListContact.View>
        implements FaultAlarmRecordListContact.Presenter {
    public FaultAlarmRecordListPresenter(FaultAlarmRecordListContact.View mView) {
        super(mView);
    }

    @Override
    public void getFaultAlarmRecordList(int type, String deviceId,  Integer pageNo, Integer pageSize, String startTime, String endTime) {
        GetRequest request = RxNet.doGet(type == 101 ? "alarm/v1/fault/getFaultRecordList" : "alarm/v1/alarm/getAlarmRecordList");
        // All six parameters are added unconditionally, so a null or empty deviceId, startTime or
        // endTime is handed to params as it is, unlike FaultAlarmListPresenter, which drops empty
        // values.
        request.cacheMode("NOCache")
                .params("deviceId", deviceId)
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .params("isMain", "false")
                .params("startTime", startTime)
                .params("endTime", endTime);

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String category) {
                if (!TextUtils.isEmpty(response)) {
                    if ("-1".equals(response)) {
                        return;
                    }
                }
                FaultAlarmBean faultAlarmBean = mGson.fromJson(response, FaultAlarmBean.class);
                // The parse result reaches the view even when it is null.
                if (mView != null) {
                    mView.getFaultAlarmRecordListView(faultAlarmBean);
                }
            }
        });

    }
}
