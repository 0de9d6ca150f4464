/*
 * Loads the contacts screen in two chained requests: first a count string from applyNum, then the
 * friend list, which reaches the view together with that count. Each failure path still calls
 * onGetFriendListSuccess with an empty list, so the view can render an empty screen instead of
 * waiting.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ContactsContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ContactsModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactsPresenter extends HttpPresenter<ContactsContract.IContactsView> implements ContactsContract.IContactsPresenter {
    public ContactsPresenter(ContactsContract.IContactsView view) {
        super(view);
    }

    @Override
    public void getFriendList() {
        getRetrofit().create(ContactsModel.class).applyNum()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The friend list is requested only after the count arrives, and the count
                        // string is carried into that request.
                        friendList(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // If the count request fails, the friend list is not requested at all; the
                        // view gets an empty list and "0".
                        getView().onGetFriendListSuccess(new ArrayList<>(),"0");
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * Public, so it can also be called directly with a known count; num is passed through
     * untouched to the view.
     */
    public void friendList(String num){
        getRetrofit().create(ContactsModel.class).getFriendList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<ContactsEntity>, HttpDataEntity<List<ContactsEntity>>>(this) {
                    @Override
                    public void onSuccess(List<ContactsEntity> data) {
                        super.onSuccess(data);
                        getView().onGetFriendListSuccess(data,num);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // A failed list still reports the count already fetched, paired with an
                        // empty list.
                        getView().onGetFriendListSuccess(new ArrayList<>(),num);
                        return super.onFailure(message, code);
                    }
                });
    }
}
