/*
 * Declares a view with success and failure callbacks for verifying and setting a password-free
 * switch, and a presenter that takes an isOpen flag, with or without a pwd.
 */
package com.chat.cutepet.contract;

public interface SettingFreePwdContract {

    interface ISettingFreePwdView {
        void onSettingFreePwdSuccess();

        void onVerifySettingFreePwdSuccess();

        /**
         * The arguments come as msg then code, the reverse of LoginContract's onLoginFail(int
         * code, String msg).
         */
        void onVerifySettingFreePwdFailed(String msg, int code);
    }

    interface ISettingFreePwdPresenter {
        void verifySettingFreePwd(boolean isOpen, String pwd);

        void settingFreePwd(boolean isOpen);

    }

}
