/*
 * Creates a work order from a WorkAddParams object. Nine fields are always copied into a map, and
 * five optional ones are added only when non-empty. The map is posted as JSON, and the raw
 * response string is handed to the view.
 */
package com.common.module.ui.workbench.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;

import com.common.module.bean.order.WorkAddParams;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.workbench.contact.WorkAddContact;
import com.common.module.utils.ListUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增工单
 */
public class WorkAddPresenter extends BasePresenter<WorkAddContact.View>
        implements WorkAddContact.Presenter {

    public WorkAddPresenter(WorkAddContact.View view) {
        super(view);
    }

    @Override
    public void addWorkOrder(WorkAddParams params) {
        // Title, manager, contract, photos, priority, product, description, work type and service
        // type are copied as they are, with no empty check.
        Map<String, Object> maps = new HashMap<>();
        maps.put("title", params.getTitle());
        maps.put("areaManagerId", params.getAreaManagerId());
        maps.put("contractMainId", params.getContractMainId());
        maps.put("photoUrls", params.getPhotoUrlsList());
        maps.put("priorityLevel", params.getPriorityLevel());
        maps.put("productType", params.getProductType());
        maps.put("workDesc", params.getWorkDesc());
        maps.put("workType", params.getWorkType());
        maps.put("serviceType", params.getServiceType());
        // Each optional field is added only when it has content. For example, an empty customer
        // phone leaves the key out of the JSON, and an empty device list does the same.
        if (!TextUtils.isEmpty(params.getCustomer())) {
            maps.put("customer", params.getCustomer());
        }
        if (!TextUtils.isEmpty(params.getCustomerPhone())) {
            maps.put("customerPhone", params.getCustomerPhone());
        }
        if (!ListUtils.isEmpty(params.getDeviceIds())) {
            maps.put("deviceIds", params.getDeviceIds());
        }
        if (!ListUtils.isEmpty(params.getWorkRelationVOS())) {
            maps.put("workRelationVOS", params.getWorkRelationVOS());
        }
        if (!TextUtils.isEmpty(params.getReportworkId())) {
            maps.put("reportworkId", params.getReportworkId());
        }

        // Called after the body is assembled and before the POST is sent.
        setFinishRelease(false);

        doPostWithToken(RxNet.doPost("worklist/v1/workList/addWorkOrder")
                .cacheMode("NOCache")
                .upJson(mGson.toJson(maps)), new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String message) {
                // An exact "-1" body ends handling, so addWorkOrderView is not called.
                if (!TextUtils.isEmpty(data) && "-1".equals(data)) return;

                if (mView != null) {
                    mView.addWorkOrderView(data);
                }
            }
        });
    }
}
