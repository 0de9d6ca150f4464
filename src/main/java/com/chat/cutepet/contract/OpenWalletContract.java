package com.chat.cutepet.contract;

import com.chat.cutepet.entity.BalanceEntity;

/***
 * 开通钱包
 */
public interface OpenWalletContract {


    interface IOpenWalletView{
        void onOpenWalletSuccess();
        void onGetBalanceSuccess(BalanceEntity balanceEntity);
        void onSendCodeSuccess();
    }

    interface IOpenWalletPresenter{
        void doOpenWallet(String realName,String idCard,String phone,String code);
        void doGetBalance();
        /**
         * This sendCode takes a realName, idCard and phone, unlike the phone-only sendCode in the
         * login contracts.
         */
        void sendCode(String realName, String idCard, String phone);
    }
}
