/*
 * Loads two paged lists of collected devices, one from queryDeviceCollectList and one from
 * queryOtherDeviceCollectList, with the same query shape. Each method builds a GET with page
 * number, page size and collectType, and adds a search term only when one is given. It runs the
 * request through the inherited doGetWithToken and parses the reply with the shared mGson into its
 * own bean type before handing it to its own view method.
 */
package com.common.module.ui.mine.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.devices.DeviceOtherCompanyBean;
import com.common.module.bean.devices.DevicesCompanyBean;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.mine.contact.DeviceCollectContact;

public class DeviceCollectPresenter extends BasePresenter<DeviceCollectContact.View> implements DeviceCollectContact.Presenter {
    public DeviceCollectPresenter(DeviceCollectContact.View view) {
        super(view);
    }

    /**
     * 功能描述 查询我的收藏列表
     */
    @Override
    public void queryDeviceCollectList(Integer pageNo, Integer pageSize, String sourceOne, String sourceTwo) {
        GetRequest request = RxNet.doGet("device/v1/devices/app/queryDeviceCollectList")
                .cacheMode("NOCache")
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .params("collectType", sourceOne);
        // The search parameter is left out entirely for a null or empty sourceTwo rather than sent
        // as an empty value; sourceOne is always sent, under the key collectType.
        if (!TextUtils.isEmpty(sourceTwo)) {
            request.params("search", sourceTwo);
        }

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String msg) {
                // A reply of exactly "-1" is dropped; otherwise Gson parses it, and since Gson
                // returns null for null or empty input, the view can receive a null bean.
                if (!TextUtils.isEmpty(data)) {
                    if ("-1".equals(data)) {
                        return;
                    }
                }

                DevicesCompanyBean companyBean = mGson.fromJson(data, DevicesCompanyBean.class);
                if (mView != null)
                    mView.queryDeviceCollectListView(companyBean);
            }
        });
    }

    @Override
    public void queryOtherDeviceCollectList(Integer pageNo, Integer pageSize, String sourceOne, String sourceTwo) {
        GetRequest request = RxNet.doGet("device/v1/devices/app/queryOtherDeviceCollectList")
                .cacheMode("NOCache")
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .params("collectType", sourceOne);
        // Same rule as the first list: search is added only for a non-empty sourceTwo, and the
        // reply is parsed into DeviceOtherCompanyBean instead.
        if (!TextUtils.isEmpty(sourceTwo)) {
            request.params("search", sourceTwo);
        }

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String msg) {
                if (!TextUtils.isEmpty(data)) {
                    if ("-1".equals(data)) {
                        return;
                    }
                }

                DeviceOtherCompanyBean companyBean = mGson.fromJson(data, DeviceOtherCompanyBean.class);
                if (mView != null)
                    mView.queryOtherDeviceListView(companyBean);
            }
        });
    }

}
