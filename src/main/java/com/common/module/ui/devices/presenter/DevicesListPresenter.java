/*
 * Loads paged device lists from two endpoints, the plain list and its ForOther variant, and parses
 * each into its own bean type for its own view method. Both methods have the same shape: call
 * setFinishRelease(false), build a GET with paging and productType, add each optional filter only
 * when it carries a value, then send it through doGetWithToken. In both callbacks, a body of
 * exactly "-1" ends the call without touching the view.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.devices.DeviceOtherCompanyBean;
import com.common.module.bean.devices.DevicesCompanyBean;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.DevicesListContact;

public class DevicesListPresenter extends BasePresenter<DevicesListContact.View> implements DevicesListContact.Presenter {

    public DevicesListPresenter(DevicesListContact.View mView) {
        super(mView);
    }

    @Override
    public void queryDeviceList(Integer pageNo, Integer pageSize, String productType, String search, String runStatus, String faultStatus, String online, String province, String deviceStatus) {
        setFinishRelease(false);
        // pageNo, pageSize and productType go on every request, whatever their values; only the
        // fields below are conditional.
        GetRequest request = RxNet.doGet("device/v1/devices/app/queryDeviceList")
                .cacheMode("NOCache")
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .params("productType", productType);
        // search is added whenever it is non-empty; unlike the filters below, a value of "-1" is
        // still sent as a search term.
        if (!TextUtils.isEmpty(search)) {
            request.params("search", search);
        }
        // Each filter is dropped when it is null, empty or "-1", so the server gets no constraint
        // for that key. Example: runStatus "-1", online "1" and the rest empty send only online=1
        // besides the paging fields and productType.
        if (!TextUtils.isEmpty(runStatus) && !"-1".equals(runStatus)) {
            request.params("runStatus", runStatus);
        }
        if (!TextUtils.isEmpty(faultStatus) && !"-1".equals(faultStatus)) {
            request.params("faultStatus", faultStatus);
        }
        if (!TextUtils.isEmpty(online) && !"-1".equals(online)) {
            request.params("online", online);
        }
        if (!TextUtils.isEmpty(province) && !"-1".equals(province)) {
            request.params("province", province);
        }
        if (!TextUtils.isEmpty(deviceStatus) && !"-1".equals(deviceStatus)) {
            request.params("deviceStatus", deviceStatus);
        }
        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String category) {
                if (!TextUtils.isEmpty(response)) {
                    if ("-1".equals(response)) {
                        return;
                    }
                }
                // A null or empty body is not caught above and goes straight to the parse;
                // whatever the parse yields is passed to the view, null included.
                DevicesCompanyBean devicesBean = mGson.fromJson(response, DevicesCompanyBean.class);
                if (mView != null) {
                    mView.queryDeviceListView(devicesBean);
                }
            }
        });
    }

    /**
     * Filters the same way as queryDeviceList but calls the ForOther endpoint and parses into
     * DeviceOtherCompanyBean; search is appended after the filters here rather than before them.
     */
    @Override
    public void queryOtherDeviceList(Integer pageNo, Integer pageSize, String productType, String search, String runStatus, String faultStatus, String online, String province, String deviceStatus) {
        setFinishRelease(false);
        GetRequest request = RxNet.doGet("device/v1/devices/app/queryDeviceListForOther")
                .cacheMode("NOCache")
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .params("productType", productType);
        if (!TextUtils.isEmpty(runStatus) && !"-1".equals(runStatus)) {
            request.params("runStatus", runStatus);
        }
        if (!TextUtils.isEmpty(faultStatus) && !"-1".equals(faultStatus)) {
            request.params("faultStatus", faultStatus);
        }
        if (!TextUtils.isEmpty(online) && !"-1".equals(online)) {
            request.params("online", online);
        }
        if (!TextUtils.isEmpty(province) && !"-1".equals(province)) {
            request.params("province", province);
        }
        if (!TextUtils.isEmpty(deviceStatus) && !"-1".equals(deviceStatus)) {
            request.params("deviceStatus", deviceStatus);
        }
        if (!TextUtils.isEmpty(search)) {
            request.params("search", search);
        }
        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String response, String category) {
                if (!TextUtils.isEmpty(response)) {
                    if ("-1".equals(response)) {
                        return;
                    }
                }
                // The parse result, null or not, goes to queryOtherDeviceListView only while mView
                // is set.
                DeviceOtherCompanyBean devicesBean = mGson.fromJson(response, DeviceOtherCompanyBean.class);
                if (mView != null) {
                    mView.queryOtherDeviceListView(devicesBean);
                }
            }
        });
    }
}
