/*
 * Supplies the contact search screen with the full friend list, the full group list and a server
 * search for a friend by keyword. Each method creates its own Retrofit service (ContactsModel,
 * GroupChatModel or AddFriendModel), runs on the IO scheduler and passes the parsed result to the
 * matching view callback on the main thread. The three calls are independent and hold no state
 * between them, so the view can call them in any order. Failures are left to the base subscriber.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.SearchContactsContract;
import com.chat.cutepet.entity.AddFriendEntity;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.AddFriendModel;
import com.chat.cutepet.model.ContactsModel;
import com.chat.cutepet.model.GroupChatModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索联系人
 */


public class SearchContactsPresenter extends HttpPresenter<SearchContactsContract.ISearchContactsView> implements SearchContactsContract.ISearchContactsPresenter {

    public SearchContactsPresenter(SearchContactsContract.ISearchContactsView view) {
        super(view);
    }

    /**
     * Fetches every friend in one call with no paging or keyword. Nothing here filters by search
     * text, so any matching against the typed keyword happens in the view.
     */
    @Override
    public void getFriendList() {
        getRetrofit().create(ContactsModel.class)
                .getFriendList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<ContactsEntity>, HttpDataEntity<List<ContactsEntity>>>(this) {
                    @Override
                    public void onSuccess(List<ContactsEntity> entities) {
                        super.onSuccess(entities);
                        // The list goes to the view exactly as returned.
                        getView().onGetFriendListSuccess(entities);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * Fetches the groups as a List<GroupEntity> in one call with no keyword. Like the friend list,
     * they reach onGetGroupListSuccess unfiltered.
     */
    @Override
    public void getGroupList() {
        getRetrofit().create(GroupChatModel.class)
                .getGroupList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupEntity>, HttpDataEntity<List<GroupEntity>>>(this) {
                    @Override
                    public void onSuccess(List<GroupEntity> groupEntities) {
                        super.onSuccess(groupEntities);
                        getView().onGetGroupListSuccess(groupEntities);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * Sends the same request as the scan screen's lookup, except that the tag here is "search"
     * instead of "qr". The AddFriendEntity result goes to onSearchFriendSuccess.
     */
    @Override
    public void doSearchFriend(String keyword) {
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

                    // Returns the base subscriber's decision unchanged.
                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
