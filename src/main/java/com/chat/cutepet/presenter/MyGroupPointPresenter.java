/*
 * Fetches the balance for one group and hands it to the group point view. doGetBalance builds a
 * MyGroupPointModel service and runs the call off the main thread. On success it calls
 * onGetBalanceSuccess with the BalanceEntity, and errors fall through to the base HttpSubscriber.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.MyGroupPointContract;
import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.MyGroupPointModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyGroupPointPresenter  extends HttpPresenter<MyGroupPointContract.IMyGroupPointView> implements MyGroupPointContract.IMyGroupPointPresenter {
    public MyGroupPointPresenter(MyGroupPointContract.IMyGroupPointView baseView) {
        super(baseView);
    }

    @Override
    public void doGetBalance(String groupId) {
        // groupId is forwarded unchanged as the only request parameter, and the balance is
        // delivered on the main thread.
        getRetrofit().create(MyGroupPointModel.class)
                .getBalance(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BalanceEntity, HttpDataEntity<BalanceEntity>>(this){

                    @Override
                    public void onSuccess(BalanceEntity data) {
                        super.onSuccess(data);
                        // Runs only after the base subscriber's onSuccess has returned, so any
                        // shared success handling happens before the view sees the data.
                        getView().onGetBalanceSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // Returns the base result unchanged; there is no group-specific reaction
                        // to errors.
                        return super.onFailure(message, code);
                    }
                });
    }
}
