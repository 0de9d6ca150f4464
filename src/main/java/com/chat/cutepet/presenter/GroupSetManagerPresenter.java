/*
 * Loads a group's managers and removes one over HTTP for the manager-settings view. Each method
 * builds the model interface through Retrofit and subscribes on the io scheduler, so the network
 * call stays off the UI thread. It observes on the Android main thread, so the view callbacks can
 * touch widgets. Results reach the view only through getView(), after the base subscriber's
 * onSuccess has run.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.GroupSetManagerContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GroupSetManagerModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupSetManagerPresenter extends HttpPresenter<GroupSetManagerContract.IGroupSetManagerView> implements GroupSetManagerContract.IGroupSetManagerPresenter {
    public GroupSetManagerPresenter(GroupSetManagerContract.IGroupSetManagerView view) {
        super(view);
    }

    @Override
    public void getManagerList(long groupId) {
        // The list comes back as GroupDetailsEntity.MembersBean items, the same member type the
        // group details use, and is handed to the view as received.
        getRetrofit().create(GroupSetManagerModel.class).getManagerList(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> datas) {
                        super.onSuccess(datas);
                        getView().onGetManagerSuccess(datas);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // Failure handling is left to HttpSubscriber; the view gets no callback
                        // here.
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void deleteManager(long groupId, String userId) {
        getRetrofit().create(GroupSetManagerModel.class).deleteManager(groupId, userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String datas) {
                        super.onSuccess(datas);
                        // The server's String payload is ignored; the view is only told that the
                        // delete finished.
                        getView().onDeleteManagerSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
