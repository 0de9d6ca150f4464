package com.chat.cutepet.contract;

public interface PhoneSettingContract {

    interface IPhoneSettingView {

        void onBindPhoneSuccess();

        void onSendCodeSuccess();

    }

    interface IPhoneSettingPresenter {

        /**
         * Takes the phone together with msgCode in one call.
         */
        void doBindPhone(String phone, String msgCode);

        void sendCode(String phone);

    }
}
