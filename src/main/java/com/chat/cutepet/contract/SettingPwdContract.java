/*
 * Declares setting a password: settingPwd sends it, and onSettingPwdSuccess carries no data back.
 */
package com.chat.cutepet.contract;

/**
 * @Des ：设置密码
 */

public interface SettingPwdContract {

    interface ISettingPwdView {
        void onSettingPwdSuccess();
    }

    interface ISettingPwdPresenter {
        void settingPwd(String pwd);
    }
}
