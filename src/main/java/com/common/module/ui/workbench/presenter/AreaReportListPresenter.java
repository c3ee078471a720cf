/*
 * Loads one page of area reports with a GET whose page number and size are always sent. Date
 * bounds are sent only when set. The response is parsed into an AreaReportBean and passed to the
 * view's list callback.
 */
package com.common.module.ui.workbench.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.order.AreaReportBean;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.workbench.contact.AreaReportListContact;

/**
 * 区域上报列表
 */
public class AreaReportListPresenter extends BasePresenter<AreaReportListContact.View>
        implements AreaReportListContact.Presenter {

    public AreaReportListPresenter(AreaReportListContact.View view) {
        super(view);
    }

    @Override
    public void queryReportWorks(String from, String to, Integer pageNo, Integer pageSize) {
        setFinishRelease(false);

        GetRequest request = RxNet.doGet("worklist/v1/reportworks")
                .cacheMode("NOCache")
                .params("pageNo", pageNo)
                .params("pageSize", pageSize);

        // A bound is left out when it is empty or the string "0". For example, from "0" and to
        // "20" sends only "to".
        if (!TextUtils.isEmpty(from) && !"0".equals(from)) {
            request.params("from", from);
        }

        if (!TextUtils.isEmpty(to) && !"0".equals(to)) {
            request.params("to", to);
        }

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String message) {
                // A "-1" body stops processing, and the view is not called.
                if (!TextUtils.isEmpty(data) && "-1".equals(data)) return;

                AreaReportBean bean = mGson.fromJson(data, AreaReportBean.class);

                // No view attached means the parsed page is discarded.
                if (mView != null) {
                    mView.queryReportWorksView(bean);
                }
            }
        });
    }
}
