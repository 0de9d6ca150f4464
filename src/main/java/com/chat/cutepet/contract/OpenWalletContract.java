package com.chat.cutepet.contract;

import com.chat.cutepet.entity.BalanceEntity;

/***
 * 开通钱包
 */
public interface OpenWalletContract {


    interface IOpenWalletView{
        void onOpenWalletSuccess();
        void onGetBalanceSuccess(BalanceEntity entity);
        void onSendCodeSuccess();
    }

    interface IOpenWalletPresenter{
        void doOpenWallet(String wallet,String phone,String userName,String code);
        void doGetBalance();
        /**
         * This sendCode takes a token, account and type, unlike the phone-only sendCode in the
         * login contracts.
         */
        void sendCode(String token, String account, String type);
    }
}
