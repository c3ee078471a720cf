/*
 * Sends a collect request for a device, a fault record or a company, and hands the raw response
 * body to the view. The four-argument collect chooses the id parameter name, and the two shorthand
 * methods fix isCompany to false or true.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.PostRequest;

import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.CollectContact;

public class CollectPresenter extends BasePresenter<CollectContact.View> implements CollectContact.Presenter {

    public CollectPresenter(CollectContact.View view) {
        super(view);
    }

    @Override
    public void collect(String deviceId, Integer collectType, Integer operationType, boolean isCompany) {
        PostRequest request = RxNet.doPost("device/v1/devices/app/collect").cacheMode("NOCache");
        request.params("collectType", collectType);
        request.params("operationType", operationType);
        if (isCompany) {
            request.params("companyId", deviceId);
        } else {
            // collect types 101 and 102 refer to fault records
            if (101 == collectType.intValue()) {
                request.params("faultId", deviceId);
            } else if (102 == collectType.intValue()) {
                request.params("faultId", deviceId);
            } else {
                request.params("deviceId", deviceId);
            }
        }

        doPostWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String rspString, String rspMessage) {
                // A body of exactly "-1" returns here, so the view gets no callback for it.
                if (!TextUtils.isEmpty(rspString) && "-1".equals(rspString)) {
                    return;
                }
                if (mView != null) {
                    mView.collectView(rspString);
                }
            }
        });
    }

    /**
     * Always passes isCompany as false, so the id is sent as faultId or deviceId depending on
     * collectType.
     */
    public void collect(String deviceId, Integer collectType, Integer operationType) {
        collect(deviceId, collectType, operationType, false);
    }

    /**
     * Sends the id as companyId whatever collectType is.
     */
    public void collectCompany(String companyId, Integer collectType, Integer operationType) {
        collect(companyId, collectType, operationType, true);
    }
}
