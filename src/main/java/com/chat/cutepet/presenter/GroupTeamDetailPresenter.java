/*
 * Serves one group team's detail screen: reading its members, removing a member and naming a
 * leader, each as its own Retrofit request run on the io scheduler with results delivered on the
 * Android main thread. The leader call goes through GroupTeamModel, while the member calls go
 * through GroupTeamDetailModel, so the same team id string is sent to both services. No method
 * keeps state; every call creates a fresh service proxy and reports back only through the view
 * interface.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.GroupTeamDetailContract;
import com.chat.cutepet.entity.GroupTeamEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GroupTeamDetailModel;
import com.chat.cutepet.model.GroupTeamModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupTeamDetailPresenter extends HttpPresenter<GroupTeamDetailContract.IGroupTeamDetailView> implements GroupTeamDetailContract.IGroupTeamDetailPresenter {
    public GroupTeamDetailPresenter(GroupTeamDetailContract.IGroupTeamDetailView view) {
        super(view);
    }

    @Override
    public void setGroupTeamLeader(String teamId, String userId) {
        // teamId and userId are both Strings and are passed in this order; the success callback
        // carries no data.
        getRetrofit().create(GroupTeamModel.class).setGroupTeamLeader(teamId, userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onSetGroupTeamLeaderSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }


    @Override
    public void getTeamList(String teamId) {
        // Concatenating with "" leaves a String unchanged, except that a null teamId becomes the
        // text "null".
        getRetrofit().create(GroupTeamDetailModel.class).getTeamMembersList(teamId + "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupTeamEntity.MembersBean>, HttpDataEntity<List<GroupTeamEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(List<GroupTeamEntity.MembersBean> strings) {
                        super.onSuccess(strings);
                        // Member rows come back as GroupTeamEntity.MembersBean, not the group-wide
                        // member type used by the other presenters.
                        getView().onGetListSuccess(strings);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void addTeamMembers(String json) {

    }

    @Override
    public void deleteTeamMember(String teamId, String teamMemberId) {
        getRetrofit().create(GroupTeamDetailModel.class).deleteTeamMember(teamId, teamMemberId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // Deleting reports through onUpdateMembersSuccess with no payload, so the
                        // view learns only that the member set changed.
                        getView().onUpdateMembersSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
