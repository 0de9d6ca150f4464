package com.chat.cutepet.contract;

import android.app.Activity;

import com.chat.cutepet.entity.PayListEntity;
import com.chat.cutepet.entity.RechargeEntity;

public interface RechargeContract {


    interface IRechargeView{
        void onGetPayList(PayListEntity payList);
        void onSaveRechargeSuccess(String url);
        void onAliPayH5Success(String url);
        void onCreateBankCardOrderSuccess(String order);
        void onGetRechargeSuccess(RechargeEntity entity);
        void onBankCardPaySuccess();
        void onSendBankMsgSuccess();
        void onDealBankCardPaySuccess();
    }

    interface IRechargePresenter{
        void doGetPayList();
        void doSaveRecharge(double price);
        /**
         * Takes an Activity, unlike every other method in this presenter.
         */
        void alipay(String orderId,Activity activity);
        void aliPayH5(String orderId);
        void createBankCardOrder(String recharge, int paywayid);
        void doGetRecharge();
        /**
         * amount is an int here, while doSaveRecharge takes a double price and createBankCardOrder
         * a String.
         */
        void bankCardPay(String orderno, String bankCardid, int amount);
        void sendBankMsg(String orderno,String bindingCardId);

        void dealBankCardPay(String orderno,String merchantOrdId,String checkCode);
        void smsBankCardPay(String orderno,String mercOrdId,String checkCode);
    }

}
