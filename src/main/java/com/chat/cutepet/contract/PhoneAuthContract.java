/*
 * Declares a phone-verification view with a success signal and a PhoneAuthEntity result, and a
 * presenter that verifies with a token string or fetches that entity without arguments.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.PhoneAuthEntity;

/***
 * 手机认证
 */
public interface PhoneAuthContract {

    interface IPhoneAuthView {

        void onMobileVerifySuccess();

        void onGetRecentlyBankCardSuccess(PhoneAuthEntity phoneAuthEntity);
    }

    interface IPhoneAuthPresenter {

        void doMobileVerify(String token);

        void getRecentlyBankCard();
    }
}
