/*
 * Sends a device id to the checkDeviceAuth endpoint and forwards the response text to the view
 * unparsed.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;

import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.DeviceAuthContact;

public class DeviceAuthPresenter extends BasePresenter<DeviceAuthContact.View> implements DeviceAuthContact.Presenter {

    public DeviceAuthPresenter(DeviceAuthContact.View view) {
        super(view);
    }

    @Override
    public void checkDeviceAuth(String deviceId) {
        setFinishRelease(false);
        // deviceId goes out as a query parameter. The view receives the body as a String, except a
        // body equal to "-1", which is dropped.
        doGetWithToken(RxNet.doGet("device/v1/devices/checkDeviceAuth").cacheMode("NOCache").params("deviceId", deviceId), new HttpCallBack() {
            @Override
            protected void onSuccess(String rspString, String rspMessage) {
                if (!TextUtils.isEmpty(rspString) && "-1".equals(rspString)) {
                    return;
                }
                if (mView != null) {
                    mView.checkDeviceAuthView(rspString);
                }
            }
        });
    }
}
