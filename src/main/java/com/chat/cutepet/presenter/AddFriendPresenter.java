/*
 * Searches for a user to add as a friend. The keyword goes to AddFriendModel.doSearchFriend on the
 * IO scheduler, and the resulting AddFriendEntity is passed to the view on the main thread. Errors
 * go to the base subscriber handling.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.AddFriendContract;
import com.chat.cutepet.entity.AddFriendEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.AddFriendModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddFriendPresenter extends HttpPresenter<AddFriendContract.IAddFriendView> implements AddFriendContract.IAddFriendPresenter {

    public AddFriendPresenter(AddFriendContract.IAddFriendView baseView) {
        super(baseView);
    }

    @Override
    public void doSearchFriend(String keyword) {
        // The keyword is sent as given, together with the fixed value search. An empty keyword is
        // not filtered out here.
        getRetrofit().create(AddFriendModel.class)
                .doSearchFriend(keyword, "search")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AddFriendEntity, HttpDataEntity<AddFriendEntity>>(this) {
                    @Override
                    public void onSuccess(AddFriendEntity entity) {
                        super.onSuccess(entity);
                        getView().onSearchFriendSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
