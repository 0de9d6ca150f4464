package com.chat.cutepet.contract;

import com.chat.cutepet.entity.OrderDetailsEntity;

public interface OrderDetailsContract {


    interface IOrderDetailsView {
        void onGetOrderDetailsSuccess(OrderDetailsEntity orderDetailsEntity);

        void onApplyRefundSuccess();

        /**
         * Reports only the boolean here; the list contracts also pass a record bean.
         */
        void onIsFriendSuccess(boolean isFriend);

        void onDelayConfirmSuccess();

        void onAuditRefundSuccess();

        void onConfirmReceiptSuccess();

    }

    interface IOrderDetailsPresenter {

        /**
         * Every order action in this presenter is keyed by the String order_id.
         */
        void doGetOrderDetails(String order_id);

        void doApplyRefund(String order_id,String mrk);

        void isFriend(long friendid);

        void doDelayConfirm(String order_id);

        void doAuditRefund(String order_id);

        void doConfirmReceipt(String order_id);

    }
}
