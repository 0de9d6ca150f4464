package com.chat.cutepet.contract;

import com.chat.cutepet.entity.SaleDetailsEntity;

public interface SaleDetailsContract {

    interface ISaleDetailsView {

        void onGetRefundDetailsSuccess(SaleDetailsEntity saleDetailsEntity);

        /**
         * Two overloads share this name, so a view must implement both.
         */
        void onAuditRefundSuccess(boolean isAgree);

        void onAuditRefundSuccess();
    }

    interface ISaleDetailsPresenter {
        void onGetRefundDetails(String order_id);

        void doAuditRefund(String mrk, String order_id, boolean isAgree,String token);

        void doApplyRefund(String order_id, String mkr);

    }
}
