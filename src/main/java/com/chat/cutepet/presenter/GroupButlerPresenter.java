/*
 * Drives group management settings: turning a named group switch on or off, turning group service
 * on or off for a user, and loading the group's managers. Switch and service calls go through
 * GroupManageModel and the manager list through GroupSetManagerModel. Each request runs on the IO
 * scheduler and reports to the view on the main thread. Only setGroupSwitch tells the view
 * something when the request fails; the other two leave failures to the base HttpSubscriber
 * handling.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.GroupButlerContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GroupManageModel;
import com.chat.cutepet.model.GroupSetManagerModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no fields. Each subscriber captures the arguments of its own call, so a callback reports
 * the values its request was made with, even when several requests overlap.
 */
public class GroupButlerPresenter extends HttpPresenter<GroupButlerContract.IGroupButlerView> implements GroupButlerContract.IGroupButlerPresenter {

    public GroupButlerPresenter(GroupButlerContract.IGroupButlerView view) {
        super(view);
    }

    /**
     * The view is told a switch state on both outcomes: isOpen on success, and !isOpen on failure
     * so a toggle the user already flipped can go back.
     */
    @Override
    public void setGroupSwitch(long groupId, String key, boolean isOpen) {
        getRetrofit()
                .create(GroupManageModel.class)
                .setGroupSwitch(groupId, key, isOpen)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The server's string is ignored. The view gets back the key and the state
                        // that were requested.
                        getView().onSetGroupSwitchSuccess(key, isOpen);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // Example: if turning a switch on (isOpen true) fails, false is reported
                        // through the success callback. This runs before the base failure
                        // handling.
                        getView().onSetGroupSwitchSuccess(key, !isOpen);
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Sends groupId, isOpen and uid. Success reports only isOpen. Unlike setGroupSwitch, a failure
     * reports no state back, so the view gets nothing from this presenter to undo a toggle.
     */
    @Override
    public void groupService(long groupId, boolean isOpen, long uid) {
        getRetrofit()
                .create(GroupManageModel.class)
                .groupService(groupId, isOpen, uid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // The requested isOpen is echoed; the response string s is not used.
                        getView().onGroupServiceSuccess(isOpen);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Loads the members who are managers of groupId as GroupDetailsEntity.MembersBean items and
     * forwards the list unchanged.
     */
    @Override
    public void getManagerList(long groupId) {
        getRetrofit()
                .create(GroupSetManagerModel.class)
                .getManagerList(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {

                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> entityList) {
                        super.onSuccess(entityList);
                        getView().onGetManagerSuccess(entityList);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
