package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AddressEntity;
import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.ConfirmorderEntity;
import com.chat.cutepet.entity.CreateOrderEntity;
import com.chat.cutepet.entity.PayListEntity;

import java.util.List;

/**
 * Covers order creation and several payment paths: balance, third party, bank card with SMS, and
 * Alipay H5.
 */
public interface ConfirmationOrderContract {

    interface IConfirmationOrderView {
        void onCreateOrderSuccess(String orderId);

        void onGetAddressSuccess(List<AddressEntity> entityList);

        void onGetPayListSuccess(PayListEntity payListEntity);

        void onGetAuthInfoSuccess(BalanceEntity balanceEntity);

        void onPayBalanceSuccess();

        void onGetBalanceSuccess(BalanceEntity balanceEntity);

        /**
         * listBean appears both here and in isFriend; uid in that request is a long.
         */
        void onIsFriendSuccess(boolean isFriend, ConfirmorderEntity.ListBean listBean);

        /**
         * money is a String, matching the String price that thirdPay takes.
         */
        void onThirdPaySuccess(String money);

        void onCreateBankCardOrderSuccess();

        void onDealBankCardPaySuccess();

        void onSendBankMsgSuccess();

        void onBankCardPaySuccess();

        /**
         * order_id is a String in both this callback and aliPayH5.
         */
        void onAliPayH5Success(String order_id);
    }


    interface IConfirmationOrderPresenter {
        void doCreateOrder(CreateOrderEntity createOrderEntity);

        void getMyAddress();

        void getPayList();

        void getAuthInfo();

        void doPayBalance(String payPwd, String orderId);

        void doCreateOrderByCar(CreateOrderEntity createOrderEntity);

        void doGetBalance();

        void isFriend(long uid, ConfirmorderEntity.ListBean listBean);

        void thirdPay(String order_id, String price);

        void createBankCardOrder(String order_id, int num);

        void dealBankCardPay(String tradeNo, String orderId, String smsSeq);

        void sendBankMsg(String bankInfoId, String orderId);

        /**
         * bankCardPay takes smsSeq while smsBankCardPay takes smsCode; both take tradeNo.
         */
        void bankCardPay(String smsSeq, String tradeNo, int num);

        void smsBankCardPay(String smsCode, String tradeNo, String orderId);

        void aliPayH5(String order_id);

    }
}
