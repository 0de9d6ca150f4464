package com.chat.cutepet.contract;

import com.chat.cutepet.entity.MyBuyEntity;

public interface MyBuyContract {

    interface IMyBuyView {

        void onGetMyBuyListSuccess(MyBuyEntity entity);

        void onConfirmReceiptSuccess();


        void onDeleteOrderSuccess(int position);

        void onIsFriendSuccess(boolean isFriend, MyBuyEntity.RecordsBean bean);

        void onApplyRefundSuccess();
    }

    interface IMyBuyPresenter {


        void doGetMyBuyList(int page);


        void doConfirmReceipt(String order_id);

        /**
         * The position goes with the order id, and onDeleteOrderSuccess also carries a position,
         * so both must refer to the same row.
         */
        void doDeleteOrder(String order_id,int position);

        void isFriend(long friendid, MyBuyEntity.RecordsBean bean);


    }
}
