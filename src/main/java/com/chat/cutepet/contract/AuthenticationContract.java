/*
 * The presenter loads existing identity info and submits a name and ID card number; the view gets
 * each result.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.BalanceEntity;

public interface AuthenticationContract {

    interface IAuthenticationPresenter {

        void getAuthInfo();

        void doAuth(String name, String idCard);
    }

    interface IAuthenticationView {

        void onAuthSuccess();

        void onGetAuthInfoSuccess(BalanceEntity info);
    }
}
