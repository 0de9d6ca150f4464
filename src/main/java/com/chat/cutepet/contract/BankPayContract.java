/*
 * The presenter loads order details by order number and withdraws red packets or transfers by id;
 * only the order lookup has a view callback.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.OrderEntity;

public interface BankPayContract {

    interface IBankPayPresenter {

        void getOrderDetails(String orderNo);

        void withdrawRed(String redId);

        void withdrawTransfer(String transferId);
    }

    interface IBankPayView {
        void onGetOrderDetailsSuccess(OrderEntity order);
    }
}
