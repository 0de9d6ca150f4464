/*
 * Declares a password change from old to new, confirmed by a callback without data.
 */
package com.chat.cutepet.contract;

/**
 * @Des ：修改密码
 */

public interface UpdatePwdContract {

    interface IUpdatePwdView {
        void onUpdatePwdSuccess();
    }

    interface IUpdatePwdPresenter {
        void updatePwd(String oldPwd, String newPwd);
    }
}
