package com.chat.cutepet.contract;

import com.chat.cutepet.entity.BalanceEntity;

/***
 *  我的积分
 */
public interface MyGroupPointContract {


    interface IMyGroupPointView{
        void onGetBalanceSuccess(BalanceEntity balanceEntity);
    }

    interface IMyGroupPointPresenter{

        /**
         * Takes a groupId string, unlike OpenWalletContract's doGetBalance, which takes none.
         */
        void doGetBalance(String groupId);
    }
}
