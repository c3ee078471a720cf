/*
 * Pairs the view callback that receives the phone-binding result with the presenter call that
 * starts the binding.
 */
package com.common.module.ui.account.contact;

import com.common.module.ui.base.BaseView;

/**
 * 绑定手机号 契约类
 */
public class BindPhoneContact {

    public interface View extends BaseView {
        void bindPhoneView(String result);
    }

    public interface Presenter {
        void bindPhone(String account, String smsCode, String CkCode);
    }
}
