package com.chat.cutepet.contract;

public interface PhoneSettingContract {

    interface IPhoneSettingView {

        void onBindPhoneSuccess();

        void onSendCodeSuccess();

    }

    interface IPhoneSettingPresenter {

        /**
         * Takes the mobile together with code in one call.
         */
        void doBindPhone(String mobile, String code);

        void sendCode(String mobile);

    }
}
