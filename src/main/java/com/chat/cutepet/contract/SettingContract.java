/*
 * Declares a view with a logout signal and a presenter whose doLoginOut takes no arguments.
 */
package com.chat.cutepet.contract;

public interface SettingContract {


    interface ISettingView{
        void onLoginOutSuccess();
    }

    interface ISettingPresenter{
        void doLoginOut();

    }
}
