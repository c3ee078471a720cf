/*
 * Loads the lookup lists used to describe and filter devices: device types, run, fault, online and
 * life status types, and provinces. Every method takes the same path. It calls
 * setFinishRelease(false), sends a GET to a dictionary or area endpoint through the inherited
 * doGetWithToken, parses the JSON array with Gson, and reports through one view method of its own.
 * The methods keep no state of their own, so each result arrives independently and the view can
 * fill each list as it comes back.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.Province;
import com.common.module.bean.TypeItem;
import com.common.module.bean.devices.DevicesTypeBean;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.DeviceTypesContact;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备类型，肌体状态，在线状态，生命状态   的查询
 */
public class DeviceTypesPresenter extends BasePresenter<DeviceTypesContact.View> implements DeviceTypesContact.Presenter {

    public DeviceTypesPresenter(DeviceTypesContact.View view) {
        super(view);
    }

    /**
     * Device types are parsed as DevicesTypeBean into a List. The status dictionaries below
     * instead use TypeItem inside an ArrayList token.
     */
    @Override
    public void queryDeviceTypes() {
        setFinishRelease(false);
        GetRequest getRequest = RxNet.doGet("device/v1/dicts/deviceTypes")
                .cacheMode("NOCache");
        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String resultGson) {
                // Only the exact body "-1" is dropped. A null or empty body still reaches Gson and
                // the view callback.
                if (!TextUtils.isEmpty(response) && "-1".equals(response)) {
                    return;
                }
                Type type = null;
                type = new TypeToken<List<DevicesTypeBean>>(){}.getType();
                List<DevicesTypeBean> devicesTypes = mGson.fromJson(response, type);
                // mView may be null when the response arrives, so the result is discarded rather
                // than delivered.
                if (mView != null) {
                    mView.queryDeviceTypesView(devicesTypes);
                }
            }
        });
    }

    /**
     * Run status types come back as a plain array of TypeItem and go to runStatusTypesView.
     */
    @Override
    public void runStatusTypes() {
        setFinishRelease(false);
        GetRequest getRequest = RxNet.doGet("device/v1/dicts/runStatusTypes")
                .cacheMode("NOCache");
        doGetWithToken(getRequest, new HttpCallBack() {

            @Override
            protected void onSuccess(String response, String resultGson) {
                if (!TextUtils.isEmpty(response) && "-1".equals(response)) {
                    return;
                }
                Type type = null;
                // An ArrayList token makes Gson build an ArrayList, which matches the
                // ArrayList<TypeItem> variable it is assigned to.
                type = new TypeToken<ArrayList<TypeItem>>(){}.getType();
                ArrayList<TypeItem> typeItems = mGson.fromJson(response, type);
                if (mView != null) {
                    mView.runStatusTypesView(typeItems);
                }
            }
        });
    }

    /**
     * Same flow as runStatusTypes. Only the endpoint and the view callback differ.
     */
    @Override
    public void faultStatusTypes() {
        setFinishRelease(false);
        GetRequest getRequest = RxNet.doGet("device/v1/dicts/faultStatusTypes")
                .cacheMode("NOCache");
        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String resultGson) {
                if (!TextUtils.isEmpty(response) && "-1".equals(response)) {
                    return;
                }
                Type type = null;
                type = new TypeToken<ArrayList<TypeItem>>(){}.getType();
                ArrayList<TypeItem> typeItems = mGson.fromJson(response, type);
                if (mView != null) {
                    mView.faultStatusTypesView(typeItems);
                }
            }
        });
    }

    /**
     * Same flow again, this time for online status types and onlineStatusTypesView.
     */
    @Override
    public void onlineStatusTypes() {
        setFinishRelease(false);
        GetRequest getRequest = RxNet.doGet("device/v1/dicts/onlineStatusTypes")
                .cacheMode("NOCache");
        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String resultGson) {
                if (!TextUtils.isEmpty(response) && "-1".equals(response)) {
                    return;
                }
                Type type = null;
                type = new TypeToken<ArrayList<TypeItem>>(){}.getType();
                ArrayList<TypeItem> typeItems = mGson.fromJson(response, type);
                if (mView != null) {
                    mView.onlineStatusTypesView(typeItems);
                }
            }
        });
    }

    /**
     * areaCode is optional. When it is null, the request goes out with no query parameters.
     * Otherwise it is added, so provinces(5) sends areaCode=5.
     */
    @Override
    public void provinces(Integer areaCode) {
        setFinishRelease(false);
        GetRequest getRequest = RxNet.doGet("device/v1/areas/provinces")
                .cacheMode("NOCache");
        if (areaCode != null) {
            getRequest.params("areaCode", areaCode);
        }
        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String resultGson) {
                if (!TextUtils.isEmpty(response) && "-1".equals(response)) {
                    return;
                }
                Type type = null;
                // Each array element is read as a Province rather than a TypeItem, since the area
                // endpoint returns a different shape from the dictionaries.
                type = new TypeToken<ArrayList<Province>>(){}.getType();
                ArrayList<Province> provinces = mGson.fromJson(response, type);
                if (mView != null) {
                    mView.provincesView(provinces);
                }
            }
        });
    }

    /**
     * Life status types use the same TypeItem list shape and early "-1" exit as the other status
     * dictionaries.
     */
    @Override
    public void lifeStatusTypes() {
        setFinishRelease(false);
        GetRequest getRequest = RxNet.doGet("device/v1/dicts/lifeStatusTypes")
                .cacheMode("NOCache");
        doGetWithToken(getRequest, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String resultGson) {
                if (!TextUtils.isEmpty(response) && "-1".equals(response)) {
                    return;
                }
                Type type = null;
                type = new TypeToken<ArrayList<TypeItem>>(){}.getType();
                ArrayList<TypeItem> typeItems = mGson.fromJson(response, type);
                if (mView != null) {
                    mView.lifeStatusTypesView(typeItems);
                }
            }
        });
    }
}
