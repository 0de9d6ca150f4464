/*
 * Fetches the current user's friend list when a contact card is being chosen. A single
 * ChoiceUserModel request runs on the IO scheduler, and its list is delivered on the main thread
 * to the view unchanged.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ChoiceCardContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ChoiceUserModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择联系人
 *
 */

public class ChoiceCardPresenter extends HttpPresenter<ChoiceCardContract.IChoiceCardView> implements ChoiceCardContract.IChoiceCardPresenter {

    public ChoiceCardPresenter(ChoiceCardContract.IChoiceCardView view) {
        super(view);
    }

    /**
     * The list from the response goes straight to the view, with no filtering or sorting; failure
     * is left to base handling only.
     */
    @Override public void getFriendList() {
        getRetrofit().create(ChoiceUserModel.class)
                .getFriendList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<ContactsEntity>, HttpDataEntity<List<ContactsEntity>>>(this) {
                    @Override public void onSuccess(List<ContactsEntity> contactsEntities) {
                        super.onSuccess(contactsEntities);
                        getView().onGetFriendListSuccess(contactsEntities);
                    }

                    @Override public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
