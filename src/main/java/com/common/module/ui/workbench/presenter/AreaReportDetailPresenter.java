/*
 * Loads one area report by id. The id goes both in the path and as an "id" query parameter, with
 * caching off. A successful response is parsed into an AreaReportItem and handed to the view.
 */
package com.common.module.ui.workbench.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.order.AreaReportItem;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.workbench.contact.AreaReportDetailContact;

/**
 * 区域上报详情
 */
public class AreaReportDetailPresenter extends BasePresenter<AreaReportDetailContact.View>
        implements AreaReportDetailContact.Presenter {

    public AreaReportDetailPresenter(AreaReportDetailContact.View view) {
        super(view);
    }

    @Override
    public void queryReportWorkDetailById(String id) {
        setFinishRelease(false);

        GetRequest request = RxNet.doGet("worklist/v1/reportworks/" + id)
                .cacheMode("NOCache")
                .params("id", id);

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String message) {
                // A body of exactly "-1" ends handling here, so the view gets no callback for it.
                if (!TextUtils.isEmpty(data) && "-1".equals(data)) return;

                AreaReportItem item = mGson.fromJson(data, AreaReportItem.class);

                // The result is dropped when no view is attached.
                if (mView != null) {
                    mView.queryReportWorkDetailView(item);
                }
            }
        });
    }
}
