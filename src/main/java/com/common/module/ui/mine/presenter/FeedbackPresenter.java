/*
 * Submits user feedback as one POST. The photo references are joined into a single
 * semicolon-separated string and sent with the text content, a fixed source value, and the
 * caller's tenantId under the user key. The raw reply string goes to the view unless it is "-1".
 */
package com.common.module.ui.mine.presenter;

import android.text.TextUtils;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.request.PostRequest;

import com.common.module.ui.base.BasePresenter;
import com.common.module.ui.base.HttpCallBack;
import com.common.module.ui.mine.contact.FeedbackContact;

import java.util.List;

public class FeedbackPresenter extends BasePresenter<FeedbackContact.View> implements FeedbackContact.Presenter {
    public FeedbackPresenter(FeedbackContact.View view) {
        super(view);
    }

    /**
     * 功能描述 问题反馈
     */
    @Override
    public void commitFeedback(String content, List<String> photo, String tenantId) {

        // Joins photo entries with ";" between them but not after the last one: ["a.jpg", "b.jpg"]
        // gives "a.jpg;b.jpg", one entry gives just that entry, and an empty list gives "". photo
        // must be non-null, since size() is called on it.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < photo.size(); i++) {
            builder.append(photo.get(i));
            if (i < photo.size() - 1) {
                builder.append(";");
            }
        }

        String photoStr = builder.toString();


        PostRequest request = RxNet.doPost("device/v1/userFeedback/createUserFeedbackForApp")
                .cacheMode("NOCache")
                .params("content", content)
                .params("photo", photoStr)
                .params("source", 3)
                .params("user", tenantId);
        doPostWithToken(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String data, String msg) {
                if (!TextUtils.isEmpty(data)) {
                    if ("-1".equals(data)) {
                        return;
                    }
                }

                if (mView != null)
                    mView.commitFeedbackView(data);
            }
        });
    }

}
