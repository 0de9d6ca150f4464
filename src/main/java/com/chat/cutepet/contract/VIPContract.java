package com.chat.cutepet.contract;

import com.chat.cutepet.entity.PayListEntity;
import com.chat.cutepet.entity.VIPOrderEntity;

/**
 * @Des ：会员开通页面
 */

public interface VIPContract {

    interface IVIPView {
        void onGetPayListSuccess(PayListEntity payList);

        void onCreateGradeOrder(VIPOrderEntity vipOrderEntity);

        void onPayBalanceSuccess();

        void onBankCardPaySuccess(String orderNo);
    }

    interface IVIPPresenter {
        void getPayList();

        void createGradeOrder(String payType, String gradeId, String couponId, String quarter);

        /**
         * Balance and card payment both take the orderNo; card success hands that orderNo back to
         * the view.
         */
        void doPayBalance(String orderNo, String payPwd);

        void bankCardPay(String bankNo, String orderNo);
    }
}
