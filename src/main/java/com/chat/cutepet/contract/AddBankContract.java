/*
 * Presenter and view pair for binding withdrawal accounts: reading the balance, binding an Alipay
 * account with an SMS code, and binding a bank card after a verification code is sent.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.BalanceEntity;

public interface AddBankContract {

    interface IAddBankPresenter {

        void doGetBalance();

        void bindAlipayAccount(String name, String account, String smsCode);

        void bindAlipaySendCode(String phone);

        void sendCode(String bankNo, String phone, String idCard, String realName);

        /**
         * Authorized and unauthorized bank binding take the same fields, including a token, and
         * the view has a single onBindBankSuccess callback.
         */
        void doAuthBindBank(String token, String bankNo, String phone, String realName, String idCard, String smsCode);

        void doUnAuthBindBank(String token, String bankNo, String phone, String realName, String idCard, String smsCode);
    }

    interface IAddBankView {

        void onGetBalanceSuccess(BalanceEntity balanceEntity);

        void onBindBankSuccess();

        void onSendCodeSuccess();
    }
}
