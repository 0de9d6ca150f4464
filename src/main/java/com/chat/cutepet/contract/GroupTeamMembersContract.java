package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;

import java.util.List;

/***
 *  群组
 */
public interface GroupTeamMembersContract {


    interface IGroupTeamMembersView{
        void onGetFriendListSuccess(List<GroupDetailsEntity.MembersBean> members);
        void onGroupTeamMembersSuccess();

    }

    interface IGroupTeamMembersPresenter{
        void getGroupMember(long groupId);
        /**
         * Adds several memberIds to one team in one call; addMember below takes a single pair of
         * ids instead.
         */
        void addMembers(String teamId, List<String> memberIds);
        void addMember(String teamId, String memberId);


    }
}
