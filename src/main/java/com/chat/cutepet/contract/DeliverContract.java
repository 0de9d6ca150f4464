/*
 * Declares shipping actions for an order: loading logistics companies, fetching order details by
 * orderNo, and marking an order delivered by orderId, with or without logistics data.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.LogisticsEntity;
import com.chat.cutepet.entity.OrderDetailsEntity;

import java.util.List;

public interface DeliverContract {

    interface IDeliverView {

        void onUpdateDeliverySuccess();

        /**
         * onGetDeliverySuccess carries no data, and the view declares no callback named after
         * doDeliveryLogistics.
         */
        void onGetDeliverySuccess();

        void onGetLogisticsSuccess(List<LogisticsEntity> logisticsEntityList);

        void onGetOrderDetailsSuccess(OrderDetailsEntity orderDetailsEntity);
    }


    interface IDeliverPresenter {
        /**
         * All three arguments, including logisticsNo, are Strings.
         */
        void doUpdateDelivery(String orderId, String companyCode, String logisticsNo);

        /**
         * doDelivery takes only orderId, while doDeliveryLogistics takes the same three Strings as
         * doUpdateDelivery.
         */
        void doDelivery(String orderId);

        void doGetLogistics();

        void doGetOrderDetails(String orderNo);

        void doDeliveryLogistics(String orderId, String companyCode, String logisticsNo);
    }
}
