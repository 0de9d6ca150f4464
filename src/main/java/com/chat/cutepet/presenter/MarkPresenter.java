/*
 * Saves a friend's alias, phone and description on the server and tells the view when that
 * succeeds. The request comes from a MarkModel Retrofit proxy, runs on the io scheduler and is
 * observed on the Android main thread; failures get only the inherited HttpSubscriber handling.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.MarkContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.MarkModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarkPresenter extends HttpPresenter<MarkContract.IMarkView> implements MarkContract.IMarkPresenter{

    public MarkPresenter(MarkContract.IMarkView view) {
        super(view);
    }


    //设置好友备注
    @Override
    public void doSetFriendRemark(long friendUserId, String alias, String phone, String description) {
        // All four values are sent as given in a single request, and the String response body is
        // discarded.
        getRetrofit().create(MarkModel.class)
                .setFriendRemark(friendUserId, alias, phone, description)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this){
                    @Override
                    public void onSuccess(String string) {
                        super.onSuccess(string);
                        getView().onSetFriendRemarkSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

}
