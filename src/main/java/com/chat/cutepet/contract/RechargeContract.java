/*
 * Declares recharge view callbacks that receive a pay list, order numbers, an H5 url, a
 * RechargeEntity or plain success signals, and presenter calls for saving a recharge, paying
 * through Alipay or a bank card and sending bank SMS.
 */
package com.chat.cutepet.contract;

import android.app.Activity;

import com.chat.cutepet.entity.PayListEntity;
import com.chat.cutepet.entity.RechargeEntity;

public interface RechargeContract {


    interface IRechargeView{
        void onGetPayList(PayListEntity payList);
        void onSaveRechargeSuccess(String orderNo);
        void onAliPayH5Success(String url);
        void onCreateBankCardOrderSuccess(String orderNo);
        void onGetRechargeSuccess(RechargeEntity entity);
        void onBankCardPaySuccess();
        void onSendBankMsgSuccess();
        void onDealBankCardPaySuccess();
    }

    interface IRechargePresenter{
        void doGetPayList();
        /**
         * The amount goes as a double, while other money values in these contracts, such as red
         * packet prices, are Strings.
         */
        void doSaveRecharge(double amount);
        /**
         * Only this call takes an Activity, passed with the orderNo; aliPayH5 takes the orderNo
         * alone.
         */
        void alipay(String orderNo,Activity activity);
        void aliPayH5(String orderNo);
        void createBankCardOrder(String orderNo, int bankCardId);
        void doGetRecharge();
        /**
         * bankCardId is an int here, as in createBankCardOrder, while the other bank card calls
         * take it as a String.
         */
        void bankCardPay(String orderNo, String payPwd, int bankCardId);
        void sendBankMsg(String orderNo,String bankCardId);

        /**
         * dealBankCardPay and smsBankCardPay share the same three-string shape, one taking a
         * payPwd and the other an smsCode.
         */
        void dealBankCardPay(String orderNo,String payPwd,String bankCardId);
        void smsBankCardPay(String orderNo,String smsCode,String bankCardId);
    }

}
