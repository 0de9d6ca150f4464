/*
 * Fetches a group's members by long groupId and delivers them to the view as
 * GroupDetailsEntity.MembersBean entries.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;

import java.util.List;

public interface GroupMembersContract {

    interface IGroupMembersView {

        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> members);
    }


    interface IGroupMembersPresenter {
        void getGroupMembers(long groupId);
    }
}
