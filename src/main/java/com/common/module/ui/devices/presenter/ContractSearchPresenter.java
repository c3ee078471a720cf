/*
 * Searches contracts by text, with paging and an optional product-type filter, and passes the
 * parsed ContractSearchResult to the view. The request is assembled before sending because one of
 * its parameters is conditional.
 */
package com.common.module.ui.devices.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.devices.ContractSearchResult;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.devices.contact.ContractSearchContact;

public class ContractSearchPresenter extends BasePresenter<ContractSearchContact.View> implements ContractSearchContact.Presenter {

    public ContractSearchPresenter(ContractSearchContact.View view) {
        super(view);
    }

    @Override
    public void searchContracts(String searchTxt, String productType, Integer pageNum, Integer pageSize) {
        setFinishRelease(false);
        GetRequest request = RxNet.doGet("device/v1/contracts").cacheMode("NOCache")
                .params("searchTxt", searchTxt).params("page", pageNum).params("size", pageSize);
        // A null or empty productType adds no extra parameter. Otherwise it is added as one more
        // filter.
        if (!TextUtils.isEmpty(productType)) {
            request.params("productType", productType);
        }
        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String rspString, String rspMessage) {
                // A "-1" body returns early, so the view receives nothing for it.
                if (!TextUtils.isEmpty(rspString) && "-1".equals(rspString)) {
                    return;
                }
                ContractSearchResult data = mGson.fromJson(rspString, ContractSearchResult.class);
                if (mView != null) {
                    mView.searchContractsView(data);
                }
            }
        });
    }
}
