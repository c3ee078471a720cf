/*
 * Fetches two kinds of parameter data for one device: a paged list of control parameters that can
 * be filtered by function name, and a set of factory parameters. Each method builds a GET request
 * with RxNet and passes it to the inherited doGetWithToken together with a callback. On success,
 * the callback parses the JSON body with the inherited mGson and hands the resulting bean to the
 * matching view method. A body of exactly "-1" is dropped without telling the view.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.devices.DeviceControlParamBean;
import com.common.module.bean.devices.DeviceDebugBean;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.DeviceParamContact;

/**
 * 设备参数的
 */
public class DeviceParamPresenter extends BasePresenter<DeviceParamContact.View> implements DeviceParamContact.Presenter {

    public DeviceParamPresenter(DeviceParamContact.View view) {
        super(view);
    }

    @Override
    public void queryDeviceControl(String deviceId, Integer page, Integer size, String functionName) {
        GetRequest getRequest = RxNet.doGet("device/v1/devices/queryDeviceControl")
                .cacheMode("NOCache")
                .params("deviceId", deviceId)
                .params("page", page)
                .params("size", size);
        // functionName is added only when it is non-null and non-empty, so null or "" leaves it
        // out of the query. page and size are added in every case.
        if (!TextUtils.isEmpty(functionName)) {
            getRequest.params("functionName", functionName);
        }
        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String resultGson) {
                // Only the exact body "-1" returns early. A null or empty body still falls through
                // to Gson, and whatever Gson returns is handed to the view.
                if (!TextUtils.isEmpty(response) && "-1".equals(response)) {
                    return;
                }
                DeviceControlParamBean deviceControlParamBean = mGson.fromJson(response, DeviceControlParamBean.class);
                // mView can be null by the time the response arrives, so the view callback is
                // skipped in that case instead of being called on null.
                if (mView != null) {
                    mView.queryDeviceControlView(deviceControlParamBean);
                }
            }
        });
    }

    @Override
    public void getFacParam(String deviceId) {
        GetRequest getRequest = RxNet.doGet("device/v1/devices/getFacParam")
                .cacheMode("NOCache")
                .params("deviceId", deviceId);

        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String resultGson) {
                if (!TextUtils.isEmpty(response) && "-1".equals(response)) {
                    return;
                }
                DeviceDebugBean deviceDebugBean = mGson.fromJson(response, DeviceDebugBean.class);
                if (mView != null) {
                    mView.getFacParam(deviceDebugBean);
                }
            }
        });
    }
}
