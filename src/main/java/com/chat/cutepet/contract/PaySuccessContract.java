package com.chat.cutepet.contract;

import com.chat.cutepet.entity.PaySuccessEntity;

/***
 *  支付成功/失败   契约
 */
public interface PaySuccessContract {

    interface IPaySuccessView{
        void onGetOrderStatusSuccess(PaySuccessEntity orderEntity);
    }


    interface IPaySuccessPresenter{
        /**
         * Looks up the status by paymentNo; the result comes back as one PaySuccessEntity.
         */
        void getOrderStatus(String paymentNo);
    }
}
