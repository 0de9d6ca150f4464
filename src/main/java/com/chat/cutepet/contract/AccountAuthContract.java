/*
 * Presenter and view pair for account authentication: it fetches auth info, gets a real-person
 * token and runs the real-person check, and each result has its own view callback.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AuthInfoEntity;

public interface AccountAuthContract {

    interface IAccountAuthPresenter {

        void getAuthInfo();

        void getRealPersonToken();

        void doRealPerson();
    }

    interface IAccountAuthView {

        void onGetAuthInfoSuccess(AuthInfoEntity authInfoEntity);

        void onGetRealPersonTokenSuccess(String token);

        void onRealPersonSuccess();
    }
}
