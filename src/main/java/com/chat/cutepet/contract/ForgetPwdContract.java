/*
 * Password recovery requests, where findPwd and findLoginPwd differ in that only findLoginPwd
 * takes an account.
 */
package com.chat.cutepet.contract;

public interface ForgetPwdContract {
    interface IForgetPwdView {
        void onSendPwdMsgSuccess();

        void onFindPwdSuccess();

    }


    interface IForgetPwdPresenter {

        void findPwd(String code, String password);

        void sendCode(String phone);

        void sendPwdMsg();

        void findLoginPwd(String account, String code, String password);

    }
}
