/*
 * Loads real-time data for the device detail screen through two calls: the list of real-time data
 * major types (pids) for a device, and the readings for one pid. Both calls first call
 * setFinishRelease(false), then send a GET through the inherited doGetWithToken. Their JSON array
 * bodies are parsed with a TypeToken into typed lists for the view. The second call sends only pid
 * to the server. It carries pidValue through the callback and returns it alongside the readings.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.TypeItem;
import com.common.module.bean.devices.DevicePowerItem;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.DeviceRealTimeDataContact;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 设备详情 - 实时数据
 */
public class DeviceRealTimeDataPresenter extends BasePresenter<DeviceRealTimeDataContact.View> implements DeviceRealTimeDataContact.Presenter {

    public DeviceRealTimeDataPresenter(DeviceRealTimeDataContact.View view) {
        super(view);
    }

    /**
     *
     * 查询实时数据大类型
     * @param deviceId
     */
    @Override
    public void realTimeDataPidList(String deviceId) {
        setFinishRelease(false);
        GetRequest getRequest = RxNet.doGet("device/v1/devices/app/realTimeDataPids")
                .cacheMode("NOCache")
                .params("deviceId", deviceId);

        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String resultGson) {
                if (!TextUtils.isEmpty(response) && "-1".equals(response)) {
                    return;
                }
                // TypeToken captures the generic List<TypeItem> type, which a plain class literal
                // cannot express. This lets Gson build TypeItem elements rather than untyped maps.
                Type type = null;
                type = new TypeToken<List<TypeItem>>(){}.getType();
                List<TypeItem> typeItems = mGson.fromJson(response, type);
                if (mView != null) {
                    mView.realTimeDataPidListView(typeItems);
                }
            }
        });
    }

    /**
     * pidValue is not part of the query. The anonymous callback captures it and passes it to
     * getRealTimeDataByPidView with the parsed list, so the view can match each result to the pid
     * it asked for.
     */
    @Override
    public void getRealTimeDataByPid(String pid, String pidValue) {
        setFinishRelease(false);
        GetRequest getRequest = RxNet.doGet("device/v1/devices/app/getRealTimeDataByPid")
                .cacheMode("NOCache")
                .params("pid", pid);
        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String resultGson) {
                // A body of "-1" ends the callback silently, so the view receives neither readings
                // nor an error for that pid.
                if (!TextUtils.isEmpty(response) && "-1".equals(response)) {
                    return;
                }
                Type type = new TypeToken<List<DevicePowerItem>>(){}.getType();
                List<DevicePowerItem> devicePowerItems = mGson.fromJson(response, type);
                if (mView != null) {
                    mView.getRealTimeDataByPidView(pidValue, devicePowerItems);
                }
            }
        });
    }
}
