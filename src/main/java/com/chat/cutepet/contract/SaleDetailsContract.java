/*
 * Declares sale-details view callbacks for refund details and refund audits, and presenter calls
 * that fetch details, audit a refund or apply for one by String order ids.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.SaleDetailsEntity;

public interface SaleDetailsContract {

    interface ISaleDetailsView {

        void onGetRefundDetailsSuccess(SaleDetailsEntity detailsEntity);

        /**
         * onAuditRefundSuccess has two overloads, one carrying the isAgree flag that doAuditRefund
         * takes and one with no arguments.
         */
        void onAuditRefundSuccess(boolean isAgree);

        void onAuditRefundSuccess();
    }

    interface ISaleDetailsPresenter {
        void onGetRefundDetails(String orderGoodsId);

        void doAuditRefund(String orderGoodsId, String orderNo, boolean isAgree,String remark);

        void doApplyRefund(String orderNo, String orderGoodsId);

    }
}
