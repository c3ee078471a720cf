/*
 * Fetches information about one device, by deviceId, in three forms: device info, detailed base
 * info, and a simpler lookup. Each call runs setFinishRelease(false), issues a GET through
 * doGetWithToken, and parses the single JSON object with Gson. getDevicesInfo and
 * queryDeviceSimpleInfo both produce DevicesInfo and report through the same getDevicesInfoView,
 * so the view cannot tell which of the two endpoints a result came from. getDevicesBaseInfo uses
 * DevicesBaseInfoBean and its own callback.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.devices.DevicesBaseInfoBean;
import com.common.module.bean.devices.DevicesInfo;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.DevicesInfoContact;

public class DevicesInfoPresenter extends BasePresenter<DevicesInfoContact.View> implements DevicesInfoContact.Presenter {

    public DevicesInfoPresenter(DevicesInfoContact.View view) {
        super(view);
    }

    /**
     * 获取设备详情
     * @param deviceId
     */
    @Override
    public void getDevicesInfo(String deviceId) {
        setFinishRelease(false);
        GetRequest getRequest = RxNet.doGet("device/v1/devices/getDeviceInfo")
                .cacheMode("NOCache")
                .params("deviceId", deviceId);
        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String resultGson) {
                // Only the exact body "-1" returns early. Any other body, including an empty one,
                // is handed to Gson.
                if (!TextUtils.isEmpty(response) && "-1".equals(response)) {
                    return;
                }
                DevicesInfo devicesInfo = mGson.fromJson(response, DevicesInfo.class);
                if (mView != null) {
                    mView.getDevicesInfoView(devicesInfo);
                }
            }
        });
    }

    /**
     * Queries the queryDeviceDetailInfo endpoint, not getDeviceInfo, and maps the response to
     * DevicesBaseInfoBean.
     */
    @Override
    public void getDevicesBaseInfo(String deviceId) {
        setFinishRelease(false);
        GetRequest getRequest = RxNet.doGet("device/v1/devices/queryDeviceDetailInfo")
                .cacheMode("NOCache")
                .params("deviceId", deviceId);

        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String resultGson) {
                if (!TextUtils.isEmpty(response) && "-1".equals(response)) {
                    return;
                }
                DevicesBaseInfoBean devicesBaseInfo = mGson.fromJson(response, DevicesBaseInfoBean.class);
                if (mView != null) {
                    mView.getDevicesBaseInfoView(devicesBaseInfo);
                }
            }
        });
    }

    /**
     * Hits findByDeviceId but parses the body with the same DevicesInfo class as getDevicesInfo.
     * Fields present in only one of the two responses are therefore left at their defaults.
     */
    public void queryDeviceSimpleInfo(String deviceId) {
        setFinishRelease(false);
        GetRequest getRequest = RxNet.doGet("device/v1/devices/findByDeviceId")
                .cacheMode("NOCache")
                .params("deviceId", deviceId);
        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String resultGson) {
                if (!TextUtils.isEmpty(response) && "-1".equals(response)) {
                    return;
                }
                DevicesInfo devicesInfo = mGson.fromJson(response, DevicesInfo.class);
                if (mView != null) {
                    mView.getDevicesInfoView(devicesInfo);
                }
            }
        });
    }
}
