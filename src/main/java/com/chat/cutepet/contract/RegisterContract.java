package com.chat.cutepet.contract;

public interface RegisterContract {

    interface IRegisterView {
        void onRegisterPhoneSuccess();

        void onGetVerificationCodeSuccess(String verificationCode);


    }

    interface IRegisterPresenter {


        /**
         * Both the password and the payPwd are sent, along with the safeCode.
         */
        void registerPhone(String phone, String vcode, String pwd, String payPwd,String safeCode);

        void getVerificationCode(String phoneNumber);


    }
}
