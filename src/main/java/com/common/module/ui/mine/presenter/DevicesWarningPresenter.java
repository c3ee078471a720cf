/*
 * Requests a page of device early-warning records filtered by warnType, optionally narrowed by a
 * search text. It delivers the parsed DevicesWarnBean to the view through the inherited
 * doGetWithToken flow.
 */
package com.common.module.ui.mine.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.devices.DevicesWarnBean;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.mine.contact.DevicesWarningContact;

/**
 * @ClassName: DevicesWarningPresenter
 */
public class DevicesWarningPresenter extends BasePresenter<DevicesWarningContact.View> implements DevicesWarningContact.Presenter {
    public DevicesWarningPresenter(DevicesWarningContact.View view) {
        super(view);
    }

    @Override
    public void getDeviceEarlyWarningData(Integer warnType, Integer pageNo, Integer pageSize, String searchText) {
        GetRequest request = RxNet.doGet("device/v1/devices/app/getDeviceEarlyWarningData")
                .cacheMode("NOCache")
                .params("warnType", warnType)
                .params("pageNo", pageNo)
                .params("pageSize", pageSize);
        // searchText is attached only when it is non-null and non-empty, so a blank search sends
        // no searchText parameter at all.
        if (!TextUtils.isEmpty(searchText)) {
            request.params("searchText", searchText);
        }

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String msg) {
                // The reply "-1" is swallowed without notifying the view; anything else goes to
                // Gson, which yields null for empty input.
                if (!TextUtils.isEmpty(data)) {
                    if ("-1".equals(data)) {
                        return;
                    }
                }

                DevicesWarnBean devicesWarnBean = mGson.fromJson(data, DevicesWarnBean.class);
                if (mView != null)
                    mView.getDeviceEarlyWarningDataView(devicesWarnBean);
            }
        });
    }
}
