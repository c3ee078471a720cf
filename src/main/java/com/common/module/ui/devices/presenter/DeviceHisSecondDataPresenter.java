/*
 * Serves two history requests. The first fetches the data types for a fault or alarm dictionary
 * entry and parses them into a list of HisDataTypesItem. The second fetches per-second history
 * values for a set of point ids over a time range and hands them over as raw text together with
 * the requested ids. Both call setFinishRelease(false) first and drop a "-1" body.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.devices.HisDataTypesItem;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.DeviceHisSecondDataContact;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DeviceHisSecondDataPresenter extends BasePresenter<DeviceHisSecondDataContact.View> implements DeviceHisSecondDataContact.Presenter {

    public DeviceHisSecondDataPresenter(DeviceHisSecondDataContact.View view) {
        super(view);
    }

    @Override
    public void getHisFaultAlarmDataTypes(String dictionaryId, boolean isFault) {
        setFinishRelease(false);
        GetRequest request = RxNet.doGet("alarm/v1/dictionary/getHisFaultAlarmDataTypes").cacheMode("NOCache").params("faId", dictionaryId);
        if (isFault) {
            request.params("isFault", "true");
        } else {
            request.params("isFault", "false");
        }
        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String rspString, String rspMessage) {
                if (!TextUtils.isEmpty(rspString) && "-1".equals(rspString)) {
                    return;
                }
                // Read as List<HisDataTypesItem> through a TypeToken, because the body is a JSON
                // array.
                List<HisDataTypesItem> bean = mGson.fromJson(rspString, new TypeToken<List<HisDataTypesItem>>() {
                }.getType());
                if (mView != null) {
                    mView.getHisFaultAlarmDataTypesView(bean);
                }
            }
        });
    }

    @Override
    public void getDeviceHisSecondData(String fullPids, String startTime, String endTime) {
        setFinishRelease(false);
        doGetWithToken(RxNet.doGet("device/v1/device-his-data/per-second").cacheMode("NOCache").params("fullPids", fullPids)
                .params("startTime", startTime).params("endTime", endTime), new HttpCallBack() {
            @Override
            protected void onSuccess(String rspString, String rspMessage) {
                if (!TextUtils.isEmpty(rspString) && "-1".equals(rspString)) {
                    return;
                }
                if (mView != null) {
                    // The callback captures fullPids from the enclosing call, so the view receives
                    // the ids this request sent alongside the unparsed body.
                    mView.getDeviceHisSecondDataView(fullPids, rspString);
                }
            }
        });
    }
}
