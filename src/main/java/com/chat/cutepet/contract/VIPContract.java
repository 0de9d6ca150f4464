/*
 * Declares membership purchase: load the pay options, create a grade order, then pay it by balance
 * or by bank card.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.PayListEntity;
import com.chat.cutepet.entity.VIPOrderEntity;

/**
 * @Des ：会员开通页面
 */

public interface VIPContract {

    interface IVIPView {
        void onGetPayListSuccess(PayListEntity payList);

        void onCreateGradeOrder(VIPOrderEntity order);

        void onPayBalanceSuccess();

        void onBankCardPaySuccess(String orderNo);
    }

    interface IVIPPresenter {
        void getPayList();

        void createGradeOrder(String gradeType, String type, String buyKey, String price);

        /**
         * orderNo comes first here but second in bankCardPay, so swapped arguments would still
         * compile.
         */
        void doPayBalance(String orderNo, String payPwd);

        void bankCardPay(String bankCardId, String orderNo);
    }
}
