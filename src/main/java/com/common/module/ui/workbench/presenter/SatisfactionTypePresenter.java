/*
 * Fetches the dictionary of satisfaction types with a GET, with caching off. It parses the body
 * into a list of TypeItem and passes it to the view.
 */
package com.common.module.ui.workbench.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.GetRequest;

import com.common.module.bean.TypeItem;
import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.workbench.contact.SatisfactionTypeContact;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 满意度类型
 */
public class SatisfactionTypePresenter extends BasePresenter<SatisfactionTypeContact.View>
        implements SatisfactionTypeContact.Presenter {

    public SatisfactionTypePresenter(SatisfactionTypeContact.View view) {
        super(view);
    }

    @Override
    public void satisfactionTypes() {
        setFinishRelease(false);

        GetRequest request = RxNet.doGet("worklist/v1/dataDic/satisfactionTypes")
                .cacheMode("NOCache");

        doGetWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String message) {
                // A "-1" body stops handling, so satisfactionTypesView is not called for it.
                if (!TextUtils.isEmpty(data) && "-1".equals(data)) return;

                // A TypeToken is used because the body is a JSON array, which must be read into a
                // generic list.
                List<TypeItem> types = mGson.fromJson(data, new TypeToken<List<TypeItem>>() {}.getType());

                if (mView != null) {
                    mView.satisfactionTypesView(types);
                }
            }
        });
    }
}
