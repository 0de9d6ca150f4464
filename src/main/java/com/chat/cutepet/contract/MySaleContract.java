/*
 * Declares sales view callbacks for a MySaleEntity page, order deletion by position, refund audits
 * and friend checks that return the record bean, plus presenter calls taking those values.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.MySaleEntity;

public interface MySaleContract {

    interface IMySaleView {

        void onDeleteOrderSuccess(int position);

        void onIsFriendSuccess(boolean isFriend, MySaleEntity.RecordsBean bean);

        void onAuditRefundSuccess();

        void onGetMySaleListSuccess(MySaleEntity entity);

    }

    interface IMySalePresenter {


        void doDeleteOrder(String orderId,int position);

        void isFriend(long userId, MySaleEntity.RecordsBean recordsBean);

        /**
         * Refund audit here takes only orderNo, unlike SaleDetailsContract's doAuditRefund, which
         * also takes an agree flag and a remark.
         */
        void doAuditRefund(String orderNo);


        void doGetMySaleList(int page);


    }
}
