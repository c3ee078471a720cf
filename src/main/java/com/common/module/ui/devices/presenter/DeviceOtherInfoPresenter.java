/*
 * Fetches further details for one device and hands them to the view as a DevicesInfo parsed from
 * the JSON body. The GET carries deviceId as its only parameter, uses cache mode NOCache, and
 * follows a setFinishRelease(false) call.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;

import com.common.module.bean.devices.DevicesInfo;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.DeviceOtherInfoContact;

public class DeviceOtherInfoPresenter extends BasePresenter<DeviceOtherInfoContact.View> implements DeviceOtherInfoContact.Presenter {

    public DeviceOtherInfoPresenter(DeviceOtherInfoContact.View view) {
        super(view);
    }

    @Override
    public void queryDeviceForOther(String deviceId) {
        setFinishRelease(false);
        doGetWithToken(RxNet.doGet("device/v1/devices/app/queryDeviceForOther").cacheMode("NOCache").params("deviceId", deviceId), new HttpCallBack() {
            @Override
            protected void onSuccess(String rspString, String rspMessage) {
                // A body equal to "-1" ends the callback before parsing, so neither Gson nor the
                // view sees it.
                if (!TextUtils.isEmpty(rspString) && "-1".equals(rspString)) {
                    return;
                }
                DevicesInfo data = mGson.fromJson(rspString, DevicesInfo.class);
                if (mView != null) {
                    mView.queryDeviceForOtherView(data);
                }
            }
        });
    }
}
