package com.chat.cutepet.contract;

import com.chat.cutepet.entity.OrderDetailsEntity;
import com.chat.cutepet.entity.RefundReasonEntity;

import java.util.List;

public interface ApplySaleContract {

    /**
     * The amount and images are passed as strings and sent as given.
     */
    interface IApplySalePresenter {

        void doGetRefundReason();

        void doGetOrderDetails(String orderId);

        void doApplyService(String orderNo, String orderSonNo, String applyCause, String supplierService, String applyAmount, String images);
    }

    /**
     * The refund reasons arrive as a list; the order details arrive as a single entity.
     */
    interface IApplySaleView {

        void onGetRefundReasonSuccess(List<RefundReasonEntity> list);

        void onGetOrderDetailsSuccess(OrderDetailsEntity details);

        void onApplyServiceSuccess();
    }
}
