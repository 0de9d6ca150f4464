/*
 * Serves the QR scan screen. A scanned keyword is looked up as a friend using the source tag "qr",
 * and a token with extra data is sent to AccountAuthModel.realPersonSystem. Both calls run on the
 * IO scheduler and deliver to the main thread. Only the friend lookup reports a result to the
 * view, and failures in either call go to the base subscriber.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ScanContract;
import com.chat.cutepet.entity.AddFriendEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.AccountAuthModel;
import com.chat.cutepet.model.AddFriendModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 扫描二维码
 */


public class ScanPresenter extends HttpPresenter<ScanContract.IScanView> implements ScanContract.IScanPresenter {

    public ScanPresenter(ScanContract.IScanView view) {
        super(view);
    }

    /**
     * The fixed "qr" tag is the only thing that separates this lookup from
     * SearchContactsPresenter.doSearchFriend, which sends its keyword with "search".
     */
    @Override
    public void doSearchFriend(String keyword) {
        getRetrofit().create(AddFriendModel.class)
                .doSearchFriend(keyword, "qr")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AddFriendEntity, HttpDataEntity<AddFriendEntity>>(this) {
                    @Override
                    public void onSuccess(AddFriendEntity entity) {
                        super.onSuccess(entity);
                        // The found entity goes to the view unchanged.
                        getView().onSearchFriendSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doRealPerson(String token, String extend) {
        // token and extend go to the model unchanged. On success only the base subscriber runs
        // and the view gets no callback, so any follow-up must come from the failure path or
        // elsewhere.
        getRetrofit().create(AccountAuthModel.class)
                .realPersonSystem(token, extend)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);

                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
