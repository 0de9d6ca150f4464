/*
 * Loads wallet data with two independent server calls: the account balance and a list of per-group
 * balances. Each runs on the IO scheduler, reports on the Android main thread, and forwards its
 * parsed result to its own view callback. Failures fall back to the HttpSubscriber base handling
 * with no view callback.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.WalletContract;
import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.GroupPointEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.WalletModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description:钱包
 */
public class WalletPresenter extends HttpPresenter<WalletContract.IWalletView> implements WalletContract.IWalletPresenter {

    public WalletPresenter(WalletContract.IWalletView baseView) {
        super(baseView);
    }

    @Override
    public void doGetBalance() {
        // The balance arrives as a single BalanceEntity and goes to onGetBalanceSuccess.
        getRetrofit().create(WalletModel.class).getBalance().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BalanceEntity, HttpDataEntity<BalanceEntity>>(this) {
                    @Override
                    public void onSuccess(BalanceEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetBalanceSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * This call does not depend on doGetBalance, so the two can be issued in either order.
     */
    @Override
    public void doGetGroupBalanceList() {
        // The list elements are GroupPointEntity.MembersBean, and the list goes to the view as
        // returned, with no sorting or filtering.
        getRetrofit().create(WalletModel.class).getGroupBalanceList().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupPointEntity.MembersBean>, HttpDataEntity<List<GroupPointEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(List<GroupPointEntity.MembersBean> entity) {
                        super.onSuccess(entity);
                        getView().onGetGroupBalanceListSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

}
