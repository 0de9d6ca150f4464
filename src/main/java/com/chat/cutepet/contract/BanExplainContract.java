/*
 * Presenter and view pair for the ban explanation screen: it logs out, loads the user status and
 * checks bank cards, which the view receives only as a boolean.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.UserEntity;

public interface BanExplainContract {

    interface IBanExplainPresenter {

        void doLoginOut();

        void getUserStatus();

        void getBankList();
    }

    interface IBanExplainView {

        void onLoginOutSuccess();

        void onGetUserStatusSuccess(UserEntity user);

        void onGetBankListSuccess(boolean hasBankCards);
    }
}
