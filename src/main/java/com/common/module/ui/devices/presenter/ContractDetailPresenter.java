/*
 * Loads one contract's detail and the devices attached to it, optionally narrowed to a product
 * type. Both requests are GETs sent through doGetWithToken with cache mode NOCache. The callbacks
 * parse the JSON with Gson and hand the result to the view. The one-argument device-list method
 * delegates to the two-argument overload with no type filter.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.devices.Contract;
import com.common.module.bean.devices.ContractDevices;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.ContractDetailContact;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ContractDetailPresenter extends BasePresenter<ContractDetailContact.View> implements ContractDetailContact.Presenter {

    public ContractDetailPresenter(ContractDetailContact.View view) {
        super(view);
    }

    @Override
    public void getContractDetail(String comId) {
        setFinishRelease(false);
        doGetWithToken(RxNet.doGet("device/v1/contracts/" + comId).cacheMode("NOCache"), new HttpCallBack() {
            @Override
            protected void onSuccess(String rspString, String rspMessage) {
                if (!TextUtils.isEmpty(rspString) && "-1".equals(rspString)) {
                    return;
                }
                Contract data = mGson.fromJson(rspString, Contract.class);
                if (mView != null) {
                    mView.getContractDetailView(data);
                }
            }
        });
    }

    @Override
    public void getContractDevicesList(String comId) {
        getContractDevicesList(comId, null);
    }

    /**
     * The request is built first so the optional filter can be attached. A null or empty
     * deviceType adds nothing, while "3" sends productType=3.
     */
    public void getContractDevicesList(String comId, String deviceType) {
        GetRequest request = RxNet.doGet("device/v1/contracts/" + comId + "/devices").cacheMode("NOCache");
        if (!TextUtils.isEmpty(deviceType)) {
            request.params("productType", deviceType);
        }
        setFinishRelease(false);
        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String rspString, String rspMessage) {
                if (!TextUtils.isEmpty(rspString) && "-1".equals(rspString)) {
                    return;
                }
                // The body is a JSON array of devices, read as List<ContractDevices> through a
                // TypeToken.
                List<ContractDevices> data = mGson.fromJson(rspString, new TypeToken<List<ContractDevices>>() {
                }.getType());
                if (mView != null) {
                    mView.getContractDevicesListView(data);
                }
            }
        });
    }
}
