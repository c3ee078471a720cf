/*
 * Defines the login pair: the presenter takes an account and a password, and the view receives the
 * parsed token info.
 */
package com.common.module.ui.account.contact;

import com.common.module.bean.account.LoginTokenInfo;
import com.common.module.ui.base.BaseView;

/**
 * 登录
 */

public class LoginContact {

    public interface View extends BaseView {
        void loginView(LoginTokenInfo loginTokenInfo);
    }

    public interface Presenter {
        void login(String account, String password);
    }
}
