/*
 * Declares the purchases view, with callbacks for a MyBuyEntity page, receipt confirmation, order
 * deletion, refund and friend checks, and presenter calls that take pages, order ids and user ids.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.MyBuyEntity;

public interface MyBuyContract {

    interface IMyBuyView {

        void onGetMyBuyListSuccess(MyBuyEntity myBuyEntity);

        void onConfirmReceiptSuccess();


        void onDeleteOrderSuccess(int position);

        void onIsFriendSuccess(boolean isFriend, MyBuyEntity.RecordsBean recordsBean);

        void onApplyRefundSuccess();
    }

    interface IMyBuyPresenter {


        void doGetMyBuyList(int page);


        void doConfirmReceipt(String orderId);

        /**
         * position goes in alongside orderId, and onDeleteOrderSuccess also carries an int
         * position.
         */
        void doDeleteOrder(String orderId,int position);

        /**
         * recordsBean is passed with the user id, and onIsFriendSuccess carries a RecordsBean
         * along with the boolean.
         */
        void isFriend(long userId, MyBuyEntity.RecordsBean recordsBean);


    }
}
