/*
 * Contract for image upload: the presenter starts it with a string list and a code, and the view
 * receives the result, URLs, message and code.
 */
package com.common.module.ui.base.contact;

import com.common.module.ui.base.BaseView;

import java.util.List;

public class ImageUploadContact {
    public interface View extends BaseView {
        void uploadsResultView(boolean result, List<String> urls,String msg, Integer code);
    }

    public interface Presenter {
        void upload(List<String> mList, Integer code);
    }
}
