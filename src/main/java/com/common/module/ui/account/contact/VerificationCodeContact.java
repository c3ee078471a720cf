/*
 * Defines the verification-code pair: the presenter requests either an SMS code or a picture code,
 * and the view receives the parsed result of each through its own callback type.
 */
package com.common.module.ui.account.contact;

import com.common.module.bean.account.MobileValidCode;
import com.common.module.bean.account.PicValidCode;
import com.common.module.ui.base.BaseView;

/**
 * 验证码契约类
 */

public class VerificationCodeContact {

    public interface View extends BaseView {
        void mobileVerificationCodeView(MobileValidCode mobileValidCode);

        void PicVerificationCodeView(PicValidCode picValidCode);
    }

    public interface Presenter {
        void getMobileVerificationCode(String phoneNumber, String validateCode, String validateKey);

        void getPicVerificationCode();
    }
}
