/*
 * Loads life-evaluation data for a device: a trend chart series and an assessment summary. Both
 * methods call setFinishRelease(false), send deviceId by GET through doGetWithToken, and hand the
 * parsed result to a matching view method. The trend chart is read as a JSON array and the
 * assessment as one object.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.devices.DeviceEvaluateDataBean;
import com.common.module.bean.devices.DeviceLifeEvaluate;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.DevicesLifeEvaluateContact;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 寿命设计表
 */
public class DevicesLifeEvaluatePresenter extends BasePresenter<DevicesLifeEvaluateContact.View> implements DevicesLifeEvaluateContact.Presenter {

    public DevicesLifeEvaluatePresenter(DevicesLifeEvaluateContact.View view) {
        super(view);
    }

    /**
     * Each trend point parses as DeviceLifeEvaluate. An empty JSON array yields an empty list,
     * which is still passed to the view.
     */
    @Override
    public void queryDeviceEvaluate(String deviceId) {
        setFinishRelease(false);
        GetRequest getRequest = RxNet.doGet("device/v1/device-evaluate/trend-chart")
                .cacheMode("NOCache")
                .params("deviceId", deviceId);
        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String resultGson) {
                if (!TextUtils.isEmpty(response) && "-1".equals(response)) {
                    return;
                }
                Type type = new TypeToken<List<DeviceLifeEvaluate>>(){}.getType();
                List<DeviceLifeEvaluate> list = mGson.fromJson(response, type);
                if (mView != null) {
                    mView.queryDeviceEvaluateView(list);
                }
            }
        });
    }

    /**
     * Uses the app/ assessment endpoint. The whole body maps onto one DeviceEvaluateDataBean.
     */
    @Override
    public void queryDeviceAssessData(String deviceId) {
        setFinishRelease(false);
        GetRequest getRequest = RxNet.doGet("device/v1/devices/app/getDeviceAssessData")
                .cacheMode("NOCache")
                .params("deviceId", deviceId);
        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String resultGson) {
                // A "-1" body leaves the assessment view without an update or an error.
                if (!TextUtils.isEmpty(response) && "-1".equals(response)) {
                    return;
                }
                DeviceEvaluateDataBean deviceEvaluateDataBean = mGson.fromJson(response, DeviceEvaluateDataBean.class);
                if (mView != null) {
                    mView.queryDeviceAssessDataView(deviceEvaluateDataBean);
                }
            }
        });
    }
}
