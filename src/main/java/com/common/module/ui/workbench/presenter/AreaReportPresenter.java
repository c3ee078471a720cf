/*
 * Handles two area report calls. addReportWorks builds a map of fields, sends it as a JSON POST
 * and passes the created report, parsed as an AreaReportItem, to the view. queryReportReminnd
 * fetches reminder info for a business id and type and hands the raw string to the view. Both
 * calls stop silently on a "-1" body.
 */
package com.common.module.ui.workbench.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.order.AreaReportItem;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.workbench.contact.AreaReportContact;
import com.common.module.utils.ListUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 区域上报
 */
public class AreaReportPresenter extends BasePresenter<AreaReportContact.View>
        implements AreaReportContact.Presenter {

    public AreaReportPresenter(AreaReportContact.View view) {
        super(view);
    }

    @Override
    public void addReportWorks(Integer businessType,
                               String businessId,
                               String contractMainId,
                               List<String> photoUrls,
                               Integer priorityLevel,
                               String productType,
                               String title,
                               String workType,
                               String workDesc) {
        Map<String, Object> params = new HashMap<>();
        // The business pair is sent together or not at all. It needs a positive type and a
        // non-empty id, so type 0 with id "B1" sends neither key.
        if (businessType != null && businessType > 0 && !TextUtils.isEmpty(businessId)) {
            params.put("businessType", businessType);
            params.put("businessId", businessId);
        }
        // Photo URLs are added only when the list has entries.
        if (!ListUtils.isEmpty(photoUrls)) {
            params.put("photoUrls", photoUrls);// 照片urls
        }

        // Unlike the fields above, these six are put in the map with no check, whatever their
        // value.
        params.put("contractMainId", contractMainId);// 合同编号id
        params.put("priorityLevel", priorityLevel);
        params.put("productType", productType); // 产品名称
        params.put("title", title);
        params.put("workType", workType);
        params.put("workDesc", workDesc);

        // Called after the map is built and before the request is sent, as in the query method
        // below.
        setFinishRelease(false);

        doPostWithToken(RxNet.doPost("worklist/v1/reportworks")
                .cacheMode("NOCache")
                .upJson(mGson.toJson(params)), new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String message) {
                if (!TextUtils.isEmpty(data) && "-1".equals(data)) return;

                AreaReportItem item = mGson.fromJson(data, AreaReportItem.class);

                if (mView != null) {
                    mView.addReportWorksView(item);
                }
            }
        });
    }

    /**
     * Both query parameters are passed as given, with no empty or null check, unlike
     * addReportWorks.
     */
    @Override
    public void queryReportReminnd(String businessId, Integer businessType) {
        setFinishRelease(false);
        GetRequest request = RxNet.doGet("worklist/v1/reportworks/get/remind-info")
                .cacheMode("NOCache")
                .params("businessId", businessId)
                .params("businessType", businessType);

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String message) {
                // A "-1" body ends the call with no view callback. Any other body, including an
                // empty one, is passed through as a string.
                if (!TextUtils.isEmpty(data) && "-1".equals(data)) return;

                if (mView != null) {
                    mView.queryReportReminndView(data);
                }
            }
        });
    }
}
