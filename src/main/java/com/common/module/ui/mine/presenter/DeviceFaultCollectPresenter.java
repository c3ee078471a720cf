/*
 * Fetches a page of collected fault records. A GET carrying collectType, pageNo and pageSize goes
 * through the inherited doGetWithToken, and the reply is parsed into a FaultCollectBean for the
 * view.
 */
package com.common.module.ui.mine.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.faultalarm.FaultCollectBean;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.mine.contact.DeviceFaultCollectContact;

/**
 * @ClassName: DeviceFaultCollectPresenter
 */
public class DeviceFaultCollectPresenter extends BasePresenter<DeviceFaultCollectContact.View> implements DeviceFaultCollectContact.Presenter {
    public DeviceFaultCollectPresenter(DeviceFaultCollectContact.View view) {
        super(view);
    }

    @Override
    public void queryFaultCollectList(Integer collectType, Integer pageNo, Integer pageSize) {
        // Unlike the device collection lists, collectType here is an Integer and no search term is
        // sent, so the query is fixed to these three parameters.
        GetRequest request = RxNet.doGet("device/v1/devices/app/queryFaultCollectList")
                .cacheMode("NOCache")
                .params("collectType", collectType)
                .params("pageNo", pageNo)
                .params("pageSize", pageSize);


        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String msg) {
                // A "-1" reply stops here with no view call; any other string is parsed, so an
                // empty reply reaches the view as null.
                if (!TextUtils.isEmpty(data)) {
                    if ("-1".equals(data)) {
                        return;
                    }
                }

                FaultCollectBean faultCollectBean = mGson.fromJson(data, FaultCollectBean.class);
                if (mView != null)
                    mView.queryFaultCollectListView(faultCollectBean);
            }
        });
    }

}
