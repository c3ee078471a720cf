/*
 * Supports the device history screen. It loads the measure points available for a device and type,
 * and fetches running data for chosen points over a time range. The point list is parsed into
 * HisDataTypesItem objects. Both running-data methods instead pass the raw response string to the
 * same queryDeviceRunningInfoView and leave parsing to the view. One overload POSTs the device,
 * measure and status ids with a time interval; the other GETs per-minute history by full pid
 * names.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;
import cn.jhworks.rxnet.request.PostRequest;

import com.common.module.bean.devices.HisDataTypesItem;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.DevicesHistoryContact;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class DevicesHistoryPresenter extends BasePresenter<DevicesHistoryContact.View> implements DevicesHistoryContact.Presenter {

    public DevicesHistoryPresenter(DevicesHistoryContact.View view) {
        super(view);
    }

    /**
     * The type argument is placed into the request before the callback is created. This matters
     * because inside the callback the name type refers to a different variable.
     */
    @Override
    public void queryMeasureListByType(String deviceId, String type) {
        GetRequest getRequest = RxNet.doGet("device/v1/dicts/hisDataTypes")
                .cacheMode("NOCache")
                .params("deviceId", deviceId)
                .params("type", type);
        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String resultGson) {
                if (!TextUtils.isEmpty(response) && "-1".equals(response)) {
                    return;
                }
                // This local Type named type hides the method's String type parameter within the
                // callback. The request has already captured the string, so only the Gson type
                // token is used here.
                Type type = null;
                type = new TypeToken<List<HisDataTypesItem>>(){}.getType();
                List<HisDataTypesItem> hisDataTypesItems = mGson.fromJson(response, type);
                if (mView != null) {
                    mView.queryMeasureListView(hisDataTypesItems);
                }
            }
        });
    }

    /**
     * 按测点查询设备运行数据，原始响应直接交给界面处理
     */
    @Override
    public void queryDeviceRunningInfoByMeasureIds(String deviceId, String measureIds, String statusIds, String startTime, String endTime, String timeInterval) {
        // The builder chain's static type is cast back to PostRequest so it can be passed to
        // doPostWithToken. The six arguments go out as request params in the order given.
        PostRequest postRequest = (PostRequest) RxNet.doPost("device/v1/devices/queryDeviceRunningInfoByMeasureIds")
                .cacheMode("NOCache")
                .params("deviceId", deviceId)
                .params("measureIds", measureIds)
                .params("statusIds", statusIds)
                .params("startTime", startTime)
                .params("endTime", endTime)
                .params("timeInterval", timeInterval);
        doPostWithToken(postRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String resultGson) {
                if (!TextUtils.isEmpty(response) && "-1".equals(response)) {
                    return;
                }
                // The response string is forwarded unparsed, so the view is responsible for
                // interpreting its JSON.
                if (mView != null) {
                    mView.queryDeviceRunningInfoView(response);
                }
            }
        });
    }

    /**
     * This overload takes pid names instead of ids and sends pidName1 as fullPids to the
     * per-minute history endpoint via GET. It reuses queryDeviceRunningInfoView, so the view
     * receives the same raw-string callback from either overload.
     */
    public void queryDeviceRunningInfoByMeasureIds(String pidName1, String startTime, String endTime) {
        GetRequest getRequest = RxNet.doGet("device/v1/device-his-data/per-minute")
                .cacheMode("NOCache")
                .params("fullPids", pidName1)
                .params("startTime", startTime)
                .params("endTime", endTime);
        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String resultGson) {
                if (!TextUtils.isEmpty(response) && "-1".equals(response)) {
                    return;
                }
                if (mView != null) {
                    mView.queryDeviceRunningInfoView(response);
                }
            }
        });
    }
}
