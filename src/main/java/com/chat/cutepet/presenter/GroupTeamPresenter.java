/*
 * Manages the teams inside a group: listing them, creating one, renaming one and deleting one.
 * Every operation creates a GroupTeamModel proxy from the shared Retrofit, runs the request on the
 * io scheduler and returns on the Android main thread. The list request passes the decoded teams
 * to the view. The three write operations discard the server's String reply and all report through
 * onUpdateGroupTeamSuccess, so the view gets the same signal whichever change finished.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.GroupTeamContract;
import com.chat.cutepet.entity.GroupTeamEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GroupTeamModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupTeamPresenter extends HttpPresenter<GroupTeamContract.IGroupTeamView> implements GroupTeamContract.IGroupTeamPresenter {
    public GroupTeamPresenter(GroupTeamContract.IGroupTeamView view) {
        super(view);
    }

    /**
     * 获取群分组
     *
     * @param groupId
     */
    @Override
    public void getGroupTeamList(long groupId) {
        // The group id is a long here but a String in addGroupTeam, so a caller holding one form
        // must convert it for the other.
        getRetrofit().create(GroupTeamModel.class).getGroupTeamList(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupTeamEntity>, HttpDataEntity<List<GroupTeamEntity>>>(this) {
                    @Override
                    public void onSuccess(List<GroupTeamEntity> villages) {
                        super.onSuccess(villages);
                        // The list of GroupTeamEntity objects reaches the view only after
                        // HttpSubscriber's own onSuccess has run.
                        getView().onGetGroupTeamListSuccess(villages);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 添加分组
     *
     * @param groupId
     * @param team_name
     */
    @Override
    public void addGroupTeam(String groupId, String team_name) {
        // The new team is tied to the group by its id as text; team_name is sent as given, with no
        // trimming or empty check.
        getRetrofit().create(GroupTeamModel.class).doAddGroupTeam(groupId, team_name)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // No new team id is handed to the view; whatever the server put in its
                        // String reply is dropped here.
                        getView().onUpdateGroupTeamSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // Failures are handled by HttpSubscriber alone; none of the write
                        // operations gives the view a failure callback.
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 更改分组名
     *
     * @param teamId
     */
    @Override
    public void updateGroupTeam(String teamId, String name) {
        // Arguments go to the model in the order teamId, name. Because both are Strings,
        // swapping them still compiles.
        getRetrofit().create(GroupTeamModel.class).doUpdateGroupTeam(teamId, name)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onUpdateGroupTeamSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 删除群分组
     *
     * @param teamId
     */
    @Override
    public void deleteGroupTeam(String teamId) {
        // Deletion sends only the team id; no group id goes with it.
        getRetrofit().create(GroupTeamModel.class).doDeleteGroupTeam(teamId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // After a delete the view gets no id back, so it must track for itself
                        // which team was removed.
                        getView().onUpdateGroupTeamSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
