/*
 * Loads a company's detail and a paged list of its devices from the device service. Each JSON
 * response is parsed with Gson and the result is passed to the view. Both methods call
 * setFinishRelease(false) before sending a GET through doGetWithToken with cache mode NOCache.
 * Both callbacks drop a "-1" body the same way.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;

import com.common.module.bean.company.Company;
import com.common.module.bean.devices.CompanyDeviceListBean;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.CompanyDeviceContact;

public class CompanyDevicePresenter extends BasePresenter<CompanyDeviceContact.View> implements CompanyDeviceContact.Presenter {

    public CompanyDevicePresenter(CompanyDeviceContact.View view) {
        super(view);
    }

    @Override
    public void getCompanyDetailById(String companyId) {
        setFinishRelease(false);
        doGetWithToken(RxNet.doGet("device/v1/devices/app/" + companyId).cacheMode("NOCache"), new HttpCallBack() {
            @Override
            protected void onSuccess(String rspString, String rspMessage) {
                // A body equal to "-1" returns without parsing, so the view is not notified.
                if (!TextUtils.isEmpty(rspString) && "-1".equals(rspString)) {
                    return;
                }
                Company data = mGson.fromJson(rspString, Company.class);
                if (mView != null) {
                    mView.getCompanyDetailByIdView(data);
                }
            }
        });
    }

    @Override
    public void queryDeviceListByCompanyId(String companyId, Integer productType, Integer pageNo, Integer pageSize) {
        setFinishRelease(false);
        doGetWithToken(RxNet.doGet("device/v1/devices/app/queryDeviceListByCompanyId").cacheMode("NOCache")
                .params("productType", productType).params("companyId", companyId)
                .params("pageNo", pageNo).params("pageSize", pageSize), new HttpCallBack() {
            @Override
            protected void onSuccess(String rspString, String rspMessage) {
                if (!TextUtils.isEmpty(rspString) && "-1".equals(rspString)) {
                    return;
                }
                CompanyDeviceListBean data = mGson.fromJson(rspString, CompanyDeviceListBean.class);
                if (mView != null) {
                    mView.queryDeviceListByCompanyIdView(data);
                }
            }
        });
    }
}
