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

        void sendCode(boolean isVoice);

        void retrievePayPwd(String pay_password, String code);

        /**
         * setPayPwd takes min then max, while setSafePayPwd takes type, then max, then min.
         */
        void setPayPwd(String min, String max);

        void setSafePayPwd(String type, String max, String min);
    }
}
