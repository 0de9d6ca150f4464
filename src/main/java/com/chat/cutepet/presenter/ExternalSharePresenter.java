/*
 * Fetches the user's friend list and group list for the external-share screen. The two lists come
 * from separate interfaces, ContactsModel and GroupChatModel, and arrive through separate view
 * callbacks, so the view may receive them in either order. Each request runs on the IO scheduler
 * and is observed on the main thread.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ExternalShareContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ContactsModel;
import com.chat.cutepet.model.GroupChatModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 外部分享：获取好友列表和群列表
 *
 */
public class ExternalSharePresenter extends HttpPresenter<ExternalShareContract.IExternalShareView> implements ExternalShareContract.IExternalSharePresenter {
    public ExternalSharePresenter(ExternalShareContract.IExternalShareView view) {
        super(view);
    }

    /**
     * 好友列表
     */
    @Override
    public void getFriendList() {
        // The list is forwarded to the view as received, without filtering or sorting.
        getRetrofit().create(ContactsModel.class)
                .getFriendList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<ContactsEntity>, HttpDataEntity<List<ContactsEntity>>>(this) {
                    @Override
                    public void onSuccess(List<ContactsEntity> entities) {
                        super.onSuccess(entities);
                        getView().onGetFriendListSuccess(entities);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // Failure leaves the view without a callback, so an empty friend section
                        // is not distinguished from a failed load here.
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 获取群列表
     */
    @Override
    public void getGroupList() {
        // This request is independent of getFriendList, so calling both starts two concurrent
        // requests.
        getRetrofit().create(GroupChatModel.class)
                .getGroupList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupEntity>, HttpDataEntity<List<GroupEntity>>>(this) {
                    @Override
                    public void onSuccess(List<GroupEntity> entities) {
                        super.onSuccess(entities);
                        getView().onGetGroupListSuccess(entities);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // As with friends, a failed load is not reported to the view.
                        return super.onFailure(msg, code);
                    }
                });
    }
}
