/*
 * Declares the order-details view, whose callbacks cover details, refund application and audit,
 * delay and receipt confirmation, and a friend check, with presenter calls that take order
 * numbers, order ids or a user id.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.OrderDetailsEntity;

public interface OrderDetailsContract {


    interface IOrderDetailsView {
        void onGetOrderDetailsSuccess(OrderDetailsEntity orderDetailsEntity);

        void onApplyRefundSuccess();

        void onIsFriendSuccess(boolean isFriend);

        void onDelayConfirmSuccess();

        void onAuditRefundSuccess();

        void onConfirmReceiptSuccess();

    }

    interface IOrderDetailsPresenter {

        /**
         * Every order action in this presenter is keyed by a String orderNo or orderId.
         */
        void doGetOrderDetails(String orderNo);

        /**
         * A refund names both the order and the order goods line, unlike doAuditRefund, which
         * takes only the orderNo.
         */
        void doApplyRefund(String orderNo,String orderGoodsId);

        /**
         * Unlike the list contracts, isFriend here passes no record, and onIsFriendSuccess carries
         * only the boolean.
         */
        void isFriend(long otherId);

        void doDelayConfirm(String orderId);

        void doAuditRefund(String orderNo);

        void doConfirmReceipt(String orderId);

    }
}
