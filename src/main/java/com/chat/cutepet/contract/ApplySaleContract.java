/*
 * Presenter and view pair for applying for after-sale service on an order. The screen loads the
 * refund reasons and the order details, then submits the application, and each of these three
 * steps is reported to its own view callback.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.OrderDetailsEntity;
import com.chat.cutepet.entity.RefundReasonEntity;

import java.util.List;

public interface ApplySaleContract {

    /**
     * refundPrice and refundExplain are passed as strings and sent as given.
     */
    interface IApplySalePresenter {

        void doGetRefundReason();

        void doGetOrderDetails(String orderId);

        void doApplyService(String orderGoodsId, String orderNo, String refundType, String refundPrice, String reason, String refundExplain);
    }

    interface IApplySaleView {

        void onGetRefundReasonSuccess(List<RefundReasonEntity> refundReasonEntities);

        void onGetOrderDetailsSuccess(OrderDetailsEntity details);

        void onApplyServiceSuccess();
    }
}
