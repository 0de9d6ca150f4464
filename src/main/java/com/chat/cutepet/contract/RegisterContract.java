package com.chat.cutepet.contract;

public interface RegisterContract {

    interface IRegisterView {
        void onRegisterPhoneSuccess();

        void onGetVerificationCodeSuccess(String msg);


    }

    interface IRegisterPresenter {


        /**
         * Both the password and its confirmation are sent, along with the invite code.
         */
        void registerPhone(String phone, String msgCode, String pwd, String confirmPwd,String inviteCode);

        void getVerificationCode(String phone);


    }
}
