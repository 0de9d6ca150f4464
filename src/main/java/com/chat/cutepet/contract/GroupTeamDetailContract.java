/*
 * Declares view callbacks for a team's member list (GroupTeamEntity.MembersBean), member updates
 * and leader changes, alongside presenter calls keyed by String team and user ids.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupTeamEntity;

import java.util.List;

/***
 *  组队管理
 */
public interface GroupTeamDetailContract {


    interface IGroupTeamDetailView{
        void onGetListSuccess(List<GroupTeamEntity.MembersBean> list);
        void onUpdateMembersSuccess();
        void onSetGroupTeamLeaderSuccess();
    }

    interface IGroupTeamDetailPresenter{
        void getTeamList(String teamId);
        /**
         * Members are passed as one JSON string rather than as id lists; building that string is
         * the caller's job.
         */
        void addTeamMembers(String json);
        void setGroupTeamLeader(String teamId, String userId);
        void deleteTeamMember(String teamId, String teamMemberId);
    }
}
