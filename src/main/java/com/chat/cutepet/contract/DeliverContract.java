package com.chat.cutepet.contract;

import com.chat.cutepet.entity.LogisticsEntity;
import com.chat.cutepet.entity.OrderDetailsEntity;

import java.util.List;

public interface DeliverContract {

    interface IDeliverView {

        void onUpdateDeliverySuccess();

        /**
         * onGetDeliverySuccess carries no data, unlike the logistics and order-detail callbacks.
         */
        void onGetDeliverySuccess();

        void onGetLogisticsSuccess(List<LogisticsEntity> logisticsEntityList);

        void onGetOrderDetailsSuccess(OrderDetailsEntity orderDetailsEntity);
    }


    interface IDeliverPresenter {
        /**
         * All three arguments, including num, are Strings.
         */
        void doUpdateDelivery(String orderId, String code, String num);

        void doDelivery(String orderId);

        void doGetLogistics();

        void doGetOrderDetails(String orderId);

        void doDeliveryLogistics(String orderId, String company, String s);
    }
}
