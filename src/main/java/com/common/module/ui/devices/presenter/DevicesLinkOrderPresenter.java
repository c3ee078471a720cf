/*
 * Requests one page of work orders tied to a device and hands the parsed OrderBean to the view.
 * queryDevicesLinkOrder builds a GET with pageNo, pageSize and deviceId and sends it through
 * doGetWithToken. In the callback, a body of exactly "-1" ends the call with no view update, and a
 * failed parse reports null instead.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.order.OrderBean;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.DevicesLinkOrderContact;

public class DevicesLinkOrderPresenter extends BasePresenter<DevicesLinkOrderContact.View> implements DevicesLinkOrderContact.Presenter {

    public DevicesLinkOrderPresenter(DevicesLinkOrderContact.View mView) {
        super(mView);
    }

    @Override
    public void queryDevicesLinkOrder(Integer pageNo, Integer pageSize, String deviceId) {
        GetRequest request = RxNet.doGet("worklist/v1/workList/getWorkList")
                .cacheMode("NOCache")
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .params("deviceId", deviceId);
        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String category) {
                if (!TextUtils.isEmpty(response)) {
                    // Only the exact text "-1" stops here; null or empty bodies fall through to
                    // the parse below.
                    if ("-1".equals(response)) {
                        return;
                    }
                }
                try {
                    OrderBean orderBean = mGson.fromJson(response, OrderBean.class);
                    if (mView != null) {
                        mView.queryDevicesLinkOrderView(orderBean);
                    }
                } catch (Exception e) {
                    if (mView != null) {
                        mView.queryDevicesLinkOrderView(null);
                    }
                }
            }

        });
    }
}
