/*
 * Looks up staff lists for two roles, regional managers and maintenance personnel. Each query has
 * optional area filters that are added only when non-null. Both parse the body into a list of
 * RegionalManagers through a TypeToken. Both report through the same view callback,
 * queryRegionalManagersView, so the view cannot tell from the call which query produced the list.
 */
package com.common.module.ui.workbench.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.order.RegionalManagers;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.workbench.contact.RegionalManagersContact;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 区域经理
 */
public class RegionalManagersPresenter extends BasePresenter<RegionalManagersContact.View>
        implements RegionalManagersContact.Presenter {

    public RegionalManagersPresenter(RegionalManagersContact.View view) {
        super(view);
    }

    /**
     * Without arguments, the request goes out with no area parameter at all.
     */
    public void queryRegionalManagers() {
        this.queryRegionalManagers(null);
    }

    @Override
    public void queryRegionalManagers(Integer area) {
        setFinishRelease(false);

        GetRequest request = RxNet.doGet("auth/v1/users/simple/regionalManagers")
                .cacheMode("NOCache");

        // A null area leaves the parameter out, while 0 is sent as a value.
        if (area != null) {
            request.params("area", area);
        }

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String message) {
                if (!TextUtils.isEmpty(data) && "-1".equals(data)) return;

                // The anonymous TypeToken subclass keeps the generic element type, which Gson
                // needs to build a typed list.
                List<RegionalManagers> managers = mGson.fromJson(data,
                        new TypeToken<List<RegionalManagers>>() {}.getType());
                if (mView != null) {
                    mView.queryRegionalManagersView(managers);
                }
            }
        });
    }

    /**
     * This overload has no topAreas filter, because a null value leaves the parameter out.
     */
    public void queryMaintenancePersonnels(Integer area) {
        this.queryMaintenancePersonnels(area, null);
    }

    @Override
    public void queryMaintenancePersonnels(Integer area, Integer topAreas) {
        // The same request pattern as the manager query, against a different endpoint and with a
        // second optional filter.
        setFinishRelease(false);

        GetRequest request = RxNet.doGet("auth/v1/users/simple/maintenancePersonnels")
                .cacheMode("NOCache");

        if (area != null) {
            request.params("area", area);
        }

        if (topAreas != null) {
            request.params("topAreas", topAreas);
        }

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String message) {
                if (!TextUtils.isEmpty(data) && "-1".equals(data)) return;

                List<RegionalManagers> managers = mGson.fromJson(data,
                        new TypeToken<List<RegionalManagers>>() {}.getType());
                if (mView != null) {
                    // Personnel results go through the manager callback, just as manager results
                    // do.
                    mView.queryRegionalManagersView(managers);
                }
            }
        });
    }
}
