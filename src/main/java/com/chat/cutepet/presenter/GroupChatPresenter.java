/*
 * Loads the group list with one request that takes no arguments: it builds a GroupChatModel
 * service through Retrofit, runs on the IO scheduler and passes the list to onGetGroupListSuccess
 * on the main thread. A failure gets only the base HttpSubscriber handling, so this presenter
 * makes no call to the view on error.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.GroupChatContract;
import com.chat.cutepet.entity.GroupEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GroupChatModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupChatPresenter extends HttpPresenter<GroupChatContract.IGroupChatView> implements GroupChatContract.IGroupChatPresenter {

    public GroupChatPresenter(GroupChatContract.IGroupChatView view) {
        super(view);
    }

    /**
     * Each call starts a new request; the presenter stores nothing, so calling it again simply
     * fetches the list again.
     */
    @Override
    public void getGroupList() {
        getRetrofit()
                .create(GroupChatModel.class)
                .getGroupList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupEntity>, HttpDataEntity<List<GroupEntity>>>(this) {

                    @Override
                    public void onSuccess(List<GroupEntity> entityList) {
                        super.onSuccess(entityList);
                        getView().onGetGroupListSuccess(entityList);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
