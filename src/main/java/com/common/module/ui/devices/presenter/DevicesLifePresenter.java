/*
 * Fetches the latest life records for a device. Depending on the response body, it either drops
 * the response, reports "no data" to the view, or parses a list of DevicesLife records and hands
 * it to queryDevicesLifeView.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.devices.DevicesLife;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.DevicesLifeContact;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 寿命制表
 */
public class DevicesLifePresenter extends BasePresenter<DevicesLifeContact.View> implements DevicesLifeContact.Presenter {

    public DevicesLifePresenter(DevicesLifeContact.View view) {
        super(view);
    }

    @Override
    public void queryDevicesLife(String deviceId) {
        GetRequest getRequest = RxNet.doGet("device/v1/deviceLife/getLastDeviceLife")
                .cacheMode("NOCache")
                .params("deviceId", deviceId);
        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String resultGson) {
                // Order matters here. "-1" is checked first and drops the response with no view
                // call at all, whereas "0" is reported to the view as an error.
                if (!TextUtils.isEmpty(response) && "-1".equals(response)) {
                    return;
                }
                // A body of "0" is not parsed. Instead the view gets errorView with 无数据 (no data),
                // code 0 and the endpoint path. Any other body is parsed as a list; for example, a
                // JSON array of two records gives a two-element list.
                if (!TextUtils.isEmpty(response) && "0".equals(response)) {
                    if (mView != null) {
                        mView.errorView("无数据", 0, "device/v1/deviceLife/getLastDeviceLife");
                    }
                } else {
                    Type type = new TypeToken<List<DevicesLife>>(){}.getType();
                    List<DevicesLife> devicesLives = mGson.fromJson(response, type);
                    if (mView != null) {
                        mView.queryDevicesLifeView(devicesLives);
                    }
                }
            }
        });
    }
}
