/*
 * Loads the section data for one fault or alarm and hands the parsed FaultAlarmSectionBean to
 * getSectionDataByIdView. The type code 101 picks the fault endpoint and anything else the alarm
 * endpoint. A body of exactly "-1" ends the call with no view update.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.faultalarm.FaultAlarmSectionBean;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.FaultAlarmSectionContact;

public class FaultAlarmSectionPresenter extends BasePresenter<FaultAlarmSectionContact.View>
        implements FaultAlarmSectionContact.Presenter {

    public FaultAlarmSectionPresenter(FaultAlarmSectionContact.View mView) {
        super(mView);
    }

    @Override
    public void getSectionDataById(String faultId, int type) {
        GetRequest request = RxNet.doGet(type == 101 ? "alarm/v1/fault/getSectionForAppByFaultId" : "alarm/v1/alarm/getSectionForAppByAlarmId");
        request.cacheMode("NOCache");
        // The id key must match the endpoint chosen above: faultId for 101, alarmId otherwise.
        // Example: type 102 sends the id as alarmId to getSectionForAppByAlarmId.
        if (type == 101) {
            request.params("faultId", faultId);
        } else {
            request.params("alarmId", faultId);
        }
        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String category) {
                if (!TextUtils.isEmpty(response)) {
                    if ("-1".equals(response)) {
                        return;
                    }
                }
                // Null and empty bodies are not filtered out above and reach the parse.
                FaultAlarmSectionBean faultAlarmSectionBean = mGson.fromJson(response, FaultAlarmSectionBean.class);
                if (mView != null) {
                    mView.getSectionDataByIdView(faultAlarmSectionBean);
                }
            }
        });
    }
}
