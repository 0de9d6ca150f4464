/*
 * Backs picking members of a group to put into a team: it fetches the whole group's member list
 * and adds either one member or several to a team. Each request goes through a Retrofit proxy of
 * GroupTeamMembersModel, runs on the io scheduler and reports on the Android main thread. Both add
 * paths end in the same view callback, so the view cannot tell a single add from a batch add.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.GroupTeamMembersContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GroupTeamMembersModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupTeamMembersPresenter extends HttpPresenter<GroupTeamMembersContract.IGroupTeamMembersView> implements GroupTeamMembersContract.IGroupTeamMembersPresenter {
    public GroupTeamMembersPresenter(GroupTeamMembersContract.IGroupTeamMembersView view) {
        super(view);
    }

    @Override
    public void getGroupMember(long groupId) {
        // The long id is turned into its decimal text for the model; for example 1024 becomes
        // "1024".
        getRetrofit().create(GroupTeamMembersModel.class).getGroupMember(groupId + "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> villages) {
                        super.onSuccess(villages);
                        // The full group member list goes to the view's onGetFriendListSuccess
                        // callback unchanged.
                        getView().onGetFriendListSuccess(villages);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void addMember(String teamId, String memberId) {
        // Sends a single member id through addMemberUser; addMembers below is the path for a list.
        getRetrofit().create(GroupTeamMembersModel.class).addMemberUser(teamId, memberId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onGroupTeamMembersSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // Errors go only to HttpSubscriber's own handling; the view is not told
                        // that an add failed.
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void addMembers(String teamId, List<String> memberIds) {
        // The id list is forwarded unchanged, even when empty; the server's String reply is
        // dropped and only completion is reported.
        getRetrofit().create(GroupTeamMembersModel.class).addMemberUsers(teamId, memberIds)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onGroupTeamMembersSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
