/*
 * Defines the profile pair: each presenter call (fetch profile, change head photo, change name)
 * has a matching view callback that reports its success.
 */
package com.common.module.ui.account.contact;

import com.common.module.bean.account.User;
import com.common.module.ui.base.BaseView;

/**
 * 个人信息 契约类
 */
public class UserInfoContact {

    public interface View extends BaseView {
        void userInfo(User user);

        void updateHeadPhotoView(String headPhoto);

        void updateNameView(String name);
    }

    public interface Presenter {
        void queryUserInfo();

        void updateHeadPhoto(String photo);

        void updateName(String name);
    }
}
