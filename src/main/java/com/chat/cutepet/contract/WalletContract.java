/*
 * Declares two independent wallet queries: the account balance as a BalanceEntity, and per-group
 * balances as a list of GroupPointEntity.MembersBean.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.GroupPointEntity;

import java.util.List;

/**
 * @Des ：钱包
 */

public interface WalletContract {

    interface IWalletView {
        void onGetBalanceSuccess(BalanceEntity balance);

        void onGetGroupBalanceListSuccess(List<GroupPointEntity.MembersBean> list);
    }

    interface IWalletPresenter {
        void doGetBalance();

        void doGetGroupBalanceList();
    }
}
