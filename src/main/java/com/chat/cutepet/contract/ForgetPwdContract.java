package com.chat.cutepet.contract;

public interface ForgetPwdContract {
    interface IForgetPwdView {
        void onSendPwdMsgSuccess();

        void onFindPwdSuccess();

    }


    interface IForgetPwdPresenter {

        void findPwd(String phone, String code);

        void sendCode(String phone);

        /**
         * sendPwdMsg takes no phone, unlike sendCode.
         */
        void sendPwdMsg();

        void findLoginPwd(String oldPwd, String newPwd, String code);

    }
}
