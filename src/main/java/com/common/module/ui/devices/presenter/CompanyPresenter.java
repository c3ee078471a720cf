/*
 * Fetches company data for the view: a filtered, paged company list, one company's detail, and
 * that company's contracts. Each method builds a GET with cache mode NOCache, calls
 * setFinishRelease(false), and sends it through doGetWithToken. In each callback the JSON body is
 * parsed with Gson into the matching type before the view is called. A body of "-1" is dropped in
 * every callback, and the view call is skipped when mView is null.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;

import com.common.module.bean.company.Company;
import com.common.module.bean.company.CompanyListBean;
import com.common.module.bean.devices.Contract;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.CompanyContact;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CompanyPresenter extends BasePresenter<CompanyContact.View> implements CompanyContact.Presenter {

    public CompanyPresenter(CompanyContact.View view) {
        super(view);
    }

    @Override
    public void getCompanyList(String companyName, Integer page, Integer size) {
        setFinishRelease(false);
        doGetWithToken(RxNet.doGet("device/v1/companies").cacheMode("NOCache")
                .params("name", companyName).params("page", page).params("size", size), new HttpCallBack() {
            @Override
            protected void onSuccess(String rspString, String rspMessage) {
                if (!TextUtils.isEmpty(rspString) && "-1".equals(rspString)) {
                    return;
                }
                CompanyListBean data = mGson.fromJson(rspString, CompanyListBean.class);
                if (mView != null) {
                    mView.getCompanyListView(data);
                }
            }
        });
    }

    @Override
    public void getCompanyDetail(String companyId) {
        setFinishRelease(false);
        doGetWithToken(RxNet.doGet("device/v1/companies/" + companyId).cacheMode("NOCache"), new HttpCallBack() {
            @Override
            protected void onSuccess(String rspString, String rspMessage) {
                if (!TextUtils.isEmpty(rspString) && "-1".equals(rspString)) {
                    return;
                }
                Company data = mGson.fromJson(rspString, Company.class);
                if (mView != null) {
                    mView.getCompanyDetailView(data);
                }
            }
        });
    }

    @Override
    public void getCompanyContracts(String companyId) {
        setFinishRelease(false);
        doGetWithToken(RxNet.doGet("device/v1/companies/" + companyId + "/contracts").cacheMode("NOCache"), new HttpCallBack() {
            @Override
            protected void onSuccess(String rspString, String rspMessage) {
                if (!TextUtils.isEmpty(rspString) && "-1".equals(rspString)) {
                    return;
                }
                // The anonymous TypeToken subclass keeps the element type available at run time,
                // so Gson builds Contract objects rather than untyped maps.
                List<Contract> data = mGson.fromJson(rspString, new TypeToken<List<Contract>>() {
                }.getType());
                if (mView != null) {
                    mView.getCompanyContractView(data);
                }
            }
        });
    }
}
