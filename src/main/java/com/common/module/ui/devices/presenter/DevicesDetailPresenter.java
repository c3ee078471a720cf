/*
 * Loads the data shown on a device's detail page: daily power figures and two variants of the
 * real-time monitor. Each method calls setFinishRelease(false), sends a deviceId GET through the
 * inherited doGetWithToken, and parses the body into the bean or list its view method expects. The
 * two monitor methods call different endpoints, one under the app/ path. They also produce
 * different beans (DeviceRemoteBean and DeviceRealTimeBean) and report to different view methods,
 * so they are not interchangeable.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.devices.DevicePowerItem;
import com.common.module.bean.devices.DeviceRealTimeBean;
import com.common.module.bean.devices.DeviceRemoteBean;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.DevicesDetailContact;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class DevicesDetailPresenter extends BasePresenter<DevicesDetailContact.View> implements DevicesDetailContact.Presenter {

    public DevicesDetailPresenter(DevicesDetailContact.View view) {
        super(view);
    }

    /**
     * The body is a JSON array of DevicePowerItem. This is the same item type the real-time data
     * presenter uses for pid readings.
     */
    @Override
    public void getDailyPowerByDeviceId(String deviceId) {
        setFinishRelease(false);
        GetRequest getRequest = RxNet.doGet("device/v1/devices/getDailyPowerByDeviceId")
                .cacheMode("NOCache")
                .params("deviceId", deviceId);
        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String resultGson) {
                // A body of "-1" stops here, so the view keeps whatever power data it last showed.
                if (!TextUtils.isEmpty(response) && "-1".equals(response)) {
                    return;
                }
                Type type = new TypeToken<List<DevicePowerItem>>(){}.getType();
                List<DevicePowerItem> list = mGson.fromJson(response, type);
                if (mView != null) {
                    mView.getDailyPowerByDeviceIdView(list);
                }
            }
        });
    }

    /**
     * Uses the monitor endpoint outside the app/ path, and parses the whole body as a single
     * DeviceRemoteBean object rather than a list.
     */
    @Override
    public void getRealTimeMonitor(String deviceId) {
        setFinishRelease(false);
        GetRequest getRequest = RxNet.doGet("device/v1/devices/getRealTimeMonitor")
                .cacheMode("NOCache")
                .params("deviceId", deviceId);

        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String resultGson) {
                if (!TextUtils.isEmpty(response) && "-1".equals(response)) {
                    return;
                }
                DeviceRemoteBean remoteBean = mGson.fromJson(response, DeviceRemoteBean.class);
                if (mView != null) {
                    mView.getRealTimeMonitorView(remoteBean);
                }
            }
        });
    }

    /**
     * Sends the same deviceId query as getRealTimeMonitor but to the app/ endpoint. Its body is
     * parsed as DeviceRealTimeBean and delivered through getDetailRealTimeMonitorView.
     */
    @Override
    public void getDetailRealTimeMonitor(String deviceId) {
        setFinishRelease(false);
        GetRequest getRequest = RxNet.doGet("device/v1/devices/app/getRealTimeMonitor")
                .cacheMode("NOCache")
                .params("deviceId", deviceId);

        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String resultGson) {
                if (!TextUtils.isEmpty(response) && "-1".equals(response)) {
                    return;
                }
                DeviceRealTimeBean remoteBean = mGson.fromJson(response, DeviceRealTimeBean.class);
                if (mView != null) {
                    mView.getDetailRealTimeMonitorView(remoteBean);
                }
            }
        });
    }
}
