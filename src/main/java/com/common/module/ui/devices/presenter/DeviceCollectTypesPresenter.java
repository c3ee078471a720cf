/*
 * Loads the device-type list from the deviceTypes dictionary endpoint and passes it to the view as
 * a list of DevicesTypeBean. The request carries no parameters, and setFinishRelease(false) is
 * called before it is sent.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;

import com.common.module.bean.devices.DevicesTypeBean;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.DeviceCollectTypesContact;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DeviceCollectTypesPresenter extends BasePresenter<DeviceCollectTypesContact.View> implements DeviceCollectTypesContact.Presenter {

    public DeviceCollectTypesPresenter(DeviceCollectTypesContact.View view) {
        super(view);
    }

    @Override
    public void queryDeviceTypes() {
        setFinishRelease(false);
        doGetWithToken(RxNet.doGet("device/v1/dicts/deviceTypes").cacheMode("NOCache"), new HttpCallBack() {
            @Override
            protected void onSuccess(String rspString, String rspMessage) {
                if (!TextUtils.isEmpty(rspString) && "-1".equals(rspString)) {
                    return;
                }
                // The JSON array is read through a TypeToken so that Gson builds DevicesTypeBean
                // elements rather than untyped maps. A "-1" body never reaches this line.
                List<DevicesTypeBean> bean = mGson.fromJson(rspString, new TypeToken<List<DevicesTypeBean>>() {
                }.getType());
                if (mView != null) {
                    mView.queryDeviceTypesView(bean);
                }
            }
        });
    }
}
