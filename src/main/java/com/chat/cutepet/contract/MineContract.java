/*
 * Declares a view that receives a UserEntity or a logout signal, and a presenter whose getInfo and
 * doLoginOut calls take no arguments.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.UserEntity;

public interface MineContract {

    interface IMineView {

        void onGetInfoSuccess(UserEntity info);
        void onLoginOutSuccess();
    }

    interface IMinePresenter {

        void getInfo();
        void doLoginOut();

    }
}
