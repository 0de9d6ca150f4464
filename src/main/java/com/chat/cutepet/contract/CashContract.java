package com.chat.cutepet.contract;

import com.chat.cutepet.entity.CashEntity;
import com.chat.cutepet.entity.PayListEntity;

public interface CashContract {

    /**
     * The withdraw amount is a double and bankOrAlipay is an int code.
     */
    interface ICashPresenter {

        void getTxSetting();

        void doGetPayList();

        void saveWithdraw(double amount, int bankOrAlipay, String payPwd);
    }

    interface ICashView {

        void onGetTxSettingSuccess(CashEntity info);

        void onGetPayList(PayListEntity info);

        void onSaveWithdrawSuccess();
    }
}
