package com.chat.cutepet.contract;

import com.chat.cutepet.entity.BalanceEntity;

public interface AddBankContract {

    /**
     * The authenticated and unauthenticated bank bindings take the same parameters and both report
     * through onBindBankSuccess.
     */
    interface IAddBankPresenter {

        void doGetBalance();

        void bindAlipayAccount(String account, String phone, String code);

        void bindAlipaySendCode(String phone);

        void sendCode(String phone, String password, String realName, String type);

        void doAuthBindBank(String payee, String number, String phone, String password, String realName, String type);

        void doUnAuthBindBank(String payee, String number, String phone, String password, String realName, String type);
    }

    /**
     * The view offers one code-sent callback for both code requests.
     */
    interface IAddBankView {

        void onGetBalanceSuccess(BalanceEntity balance);

        void onBindBankSuccess();

        void onSendCodeSuccess();
    }
}
