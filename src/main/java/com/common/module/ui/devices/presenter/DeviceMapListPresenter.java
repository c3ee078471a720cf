/*
 * Backs a device map with three requests: a device query with optional filters, a read of one
 * device's stored location, and a POST of an updated location. The filter query and the location
 * read parse JSON into MapDeviceBean and DeviceLocationBean. The update passes the raw body to the
 * view. All three call setFinishRelease(false) first and drop a "-1" body in the callback.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.devices.DeviceLocationBean;
import com.common.module.bean.devices.MapDeviceBean;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.DeviceMapListContact;

public class DeviceMapListPresenter extends BasePresenter<DeviceMapListContact.View> implements DeviceMapListContact.Presenter {

    public DeviceMapListPresenter(DeviceMapListContact.View view) {
        super(view);
    }

    @Override
    public void queryMapDeviceList(String productType, String runStatus, String faultStatus, String onLine, String province, String deviceStatus) {
        setFinishRelease(false);
        GetRequest request = RxNet.doGet("device/v1/devices/app/queryDeviceMap").cacheMode("NOCache");
        // productType has no "-1" check, so a value of "-1" here is sent as productType=-1.
        if (!TextUtils.isEmpty(productType)) {
            request.params("productType", productType);
        }
        if (!TextUtils.isEmpty(runStatus) && !"-1".equals(runStatus)) {
            request.params("runStatus", runStatus);
        }
        if (!TextUtils.isEmpty(faultStatus) && !"-1".equals(faultStatus)) {
            request.params("faultStatus", faultStatus);
        }
        // The argument onLine is sent under the lowercase name online.
        if (!TextUtils.isEmpty(onLine) && !"-1".equals(onLine)) {
            request.params("online", onLine);
        }
        if (!TextUtils.isEmpty(province) && !"-1".equals(province)) {
            request.params("province", province);
        }
        if (!TextUtils.isEmpty(deviceStatus) && !"-1".equals(deviceStatus)) {
            request.params("deviceStatus", deviceStatus);
        }
        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String rspString, String rspMessage) {
                if (!TextUtils.isEmpty(rspString) && "-1".equals(rspString)) {
                    return;
                }
                MapDeviceBean data = mGson.fromJson(rspString, MapDeviceBean.class);
                if (mView != null) {
                    mView.queryMapDeviceListView(data);
                }
            }
        });
    }

    @Override
    public void queryDeviceLocation(String deviceId) {
        setFinishRelease(false);
        doGetWithToken(RxNet.doGet("device/v1/devices/app/queryDeviceLocation").cacheMode("NOCache").params("deviceId", deviceId), new HttpCallBack() {
            @Override
            protected void onSuccess(String rspString, String rspMessage) {
                if (!TextUtils.isEmpty(rspString) && "-1".equals(rspString)) {
                    return;
                }
                DeviceLocationBean data = mGson.fromJson(rspString, DeviceLocationBean.class);
                if (mView != null) {
                    mView.queryDeviceLocationView(data);
                }
            }
        });
    }

    @Override
    public void updateDeviceLocation(String deviceId, String lat, String lng, String address) {
        setFinishRelease(false);
        doPostWithToken(RxNet.doPost("device/v1/devices/app/updateDeviceLocation").cacheMode("NOCache")
                .params("deviceId", deviceId).params("latitude", lat).params("longitude", lng).params("address", address), new HttpCallBack() {
            @Override
            protected void onSuccess(String rspString, String rspMessage) {
                if (!TextUtils.isEmpty(rspString) && "-1".equals(rspString)) {
                    return;
                }
                if (mView != null) {
                    // The view receives the raw response text rather than a parsed object.
                    mView.updateDeviceLocationView(rspString);
                }
            }
        });
    }
}
