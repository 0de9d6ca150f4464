/*
 * Declares a view with an update-success signal and a presenter that takes the old and the new
 * payment password as strings.
 */
package com.chat.cutepet.contract;

public interface PayPwdManageContract {


    interface IPayPwdManageView{
        void onUpdatePayPwdSuccess();
    }

    interface IPayPwdManagePresenter{
        void updatePayPwd(String oldPwd, String newPwd);

    }
}
