/*
 * Requests a paged list of fault or alarm analysis records for one device from the alarm service.
 * The parsed DeviceFaultAlarmStatisticalBean is passed to the view. Unlike most presenters here,
 * it makes no setFinishRelease(false) call before the request.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;

import com.common.module.bean.devices.DeviceFaultAlarmStatisticalBean;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.DeviceFaultAlarmStatisticalContact;

public class DeviceFaultAlarmStatisticalPresenter extends BasePresenter<DeviceFaultAlarmStatisticalContact.View> implements DeviceFaultAlarmStatisticalContact.Presenter {

    public DeviceFaultAlarmStatisticalPresenter(DeviceFaultAlarmStatisticalContact.View view) {
        super(view);
    }

    @Override
    public void getFaultAlarmDeviceAnalysisList(String deviceId, Integer type, Integer pageNo, Integer pageSize) {
        doGetWithToken(RxNet.doGet("alarm/v1/deviceDetail/getFaultAlarmDeviceAnalysisList").cacheMode("NOCache").params("deviceId", deviceId)
                .params("faultAlarmType", type).params("pageNo", pageNo).params("pageSize", pageSize), new HttpCallBack() {
            @Override
            protected void onSuccess(String rspString, String rspMessage) {
                if (!TextUtils.isEmpty(rspString) && "-1".equals(rspString)) {
                    return;
                }
                // Parsing happens only after the "-1" guard, and the view call is skipped if mView
                // has been cleared.
                DeviceFaultAlarmStatisticalBean bean = mGson.fromJson(rspString, DeviceFaultAlarmStatisticalBean.class);
                if (mView != null) {
                    mView.getFaultAlarmDeviceAnalysisListView(bean);
                }
            }
        });
    }
}
