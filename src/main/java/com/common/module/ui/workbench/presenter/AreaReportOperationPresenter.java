/*
 * Closes an area report. It sends a PATCH to the report's close path with a remark parameter, with
 * caching off. The raw response string is handed to the view unparsed.
 */
package com.common.module.ui.workbench.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;

import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.workbench.contact.AreaReportOperationContact;

/**
 * 区域上报
 */
public class AreaReportOperationPresenter extends BasePresenter<AreaReportOperationContact.View>
        implements AreaReportOperationContact.Presenter {

    public AreaReportOperationPresenter(AreaReportOperationContact.View view) {
        super(view);
    }

    @Override
    public void closeReport(String id, String remark) {
        setFinishRelease(false);

        doPatch(RxNet.doPatch("worklist/v1/reportworks/" + id + "/close")
                .cacheMode("NOCache")
                .params("remark", remark), new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String message) {
                // When the body is exactly "-1", closeReportView is never called.
                if (!TextUtils.isEmpty(data) && "-1".equals(data)) return;

                if (mView != null) {
                    mView.closeReportView(data);
                }
            }
        });
    }

}
