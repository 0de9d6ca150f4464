/*
 * Declares the presenter requests and matching view callbacks for confirming and paying for an
 * order. They cover creating the order and loading addresses, pay channels, auth info and balance.
 * They then cover paying by balance, by a third-party channel, by bank card with a password or SMS
 * code, or through an H5 link. Most payment requests key on a String orderNo. isFriend passes a
 * ListBean in, and onIsFriendSuccess receives a ListBean beside the boolean.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AddressEntity;
import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.ConfirmorderEntity;
import com.chat.cutepet.entity.CreateOrderEntity;
import com.chat.cutepet.entity.PayListEntity;

import java.util.List;

public interface ConfirmationOrderContract {

    interface IConfirmationOrderView {
        void onCreateOrderSuccess(String orderNo);

        void onGetAddressSuccess(List<AddressEntity> entityList);

        void onGetPayListSuccess(PayListEntity payListEntity);

        /**
         * onGetAuthInfoSuccess and onGetBalanceSuccess both deliver a BalanceEntity.
         */
        void onGetAuthInfoSuccess(BalanceEntity balanceEntity);

        void onPayBalanceSuccess();

        void onGetBalanceSuccess(BalanceEntity balanceEntity);

        void onIsFriendSuccess(boolean isFriend, ConfirmorderEntity.ListBean listBean);

        /**
         * orderInfo is a String, as is the payChannel that thirdPay takes.
         */
        void onThirdPaySuccess(String orderInfo);

        void onCreateBankCardOrderSuccess();

        void onDealBankCardPaySuccess();

        void onSendBankMsgSuccess();

        void onBankCardPaySuccess();

        /**
         * url is a String in this callback, as orderNo is in aliPayH5.
         */
        void onAliPayH5Success(String url);
    }


    interface IConfirmationOrderPresenter {
        void doCreateOrder(CreateOrderEntity createOrderEntity);

        void getMyAddress();

        void getPayList();

        void getAuthInfo();

        void doPayBalance(String orderNo, String tradePassword);

        /**
         * Takes the same CreateOrderEntity as doCreateOrder; the view declares no callback of its
         * own for it, only onCreateOrderSuccess.
         */
        void doCreateOrderByCar(CreateOrderEntity createOrderEntity);

        void doGetBalance();

        void isFriend(long uid, ConfirmorderEntity.ListBean listBean);

        void thirdPay(String orderNo, String payChannel);

        /**
         * bankCardId is an int here and in bankCardPay, but a String in dealBankCardPay,
         * sendBankMsg and smsBankCardPay.
         */
        void createBankCardOrder(String orderNo, int bankCardId);

        void dealBankCardPay(String orderNo, String tradePassword, String bankCardId);

        void sendBankMsg(String orderNo, String bankCardId);

        /**
         * bankCardPay takes payPassword while smsBankCardPay takes smsCode; both take orderNo.
         */
        void bankCardPay(String orderNo, String payPassword, int bankCardId);

        void smsBankCardPay(String orderNo, String smsCode, String bankCardId);

        void aliPayH5(String orderNo);

    }
}
