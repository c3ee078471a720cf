/*
 * Requests a page of recent faults or alarms, filtered by type, and parses the response into a
 * FaultAlarmBean. A parsed bean goes to the view's list callback. When parsing yields null, the
 * view's error callback gets a fixed message, code -1 and the request path.
 */
package com.common.module.ui.workbench.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.faultalarm.FaultAlarmBean;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.workbench.contact.FaultAlarmLastListContact;

/**
 * 最新故障告警列表
 */
public class FaultAlarmLastListPresenter extends BasePresenter<FaultAlarmLastListContact.View>
        implements FaultAlarmLastListContact.Presenter {

    public FaultAlarmLastListPresenter(FaultAlarmLastListContact.View view) {
        super(view);
    }

    @Override
    public void queryLastFaultAlarmList(Integer pageNo, Integer pageSize, Integer type) {
        setFinishRelease(false);

        GetRequest request = RxNet.doGet("alarm/v1/faultAlarmOverview/getFaultOrAlarmInLastFewDays")
                .cacheMode("NOCache")
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .params("type", type);

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String message) {
                // Only an exact "-1" body returns early. An empty body continues to the parse
                // below.
                if (!TextUtils.isEmpty(data) && "-1".equals(data)) return;

                FaultAlarmBean bean = mGson.fromJson(data, FaultAlarmBean.class);

                // Gson returns null for an empty body. So data "" gives a null bean, and the view
                // receives errorView instead of an empty list.
                if (mView != null && bean != null) {
                    mView.lastFaultAlarmListView(bean);
                } else if (mView != null) {
                    mView.errorView("获取最新故障告警失败", -1, "alarm/v1/faultAlarmOverview/getFaultOrAlarmInLastFewDays");
                }
            }
        });
    }
}
