/*
 * Handles the payment password: fetch the mobile number, send a verification code, then retrieve
 * the password, set it, or set a safe payment password using that code.
 */
package com.chat.cutepet.contract;

public interface FindPayPwdContract {

    interface IFindPayPwdView {

        void onSendCodeSuccess();

        void onGetMobileSuccess(String mobile);

        void onRetrievePayPwd();

        void onSetPayPwdSuccess();

        void onSetSafePwdSuccess();
    }


    interface IFindPayPwdPresenter {
        void getMobile();

        /**
         * sendCode takes only a boolean and no phone number, unlike ForgetPwdContract's
         * sendCode(String phone).
         */
        void sendCode(boolean isSetPayPwd);

        void retrievePayPwd(String payPwd, String code);

        /**
         * setPayPwd takes payPwd then code, while setSafePayPwd takes payPwd, then safeCode, then
         * confirmPayPwd.
         */
        void setPayPwd(String payPwd, String code);

        void setSafePayPwd(String payPwd, String safeCode, String confirmPayPwd);
    }
}
