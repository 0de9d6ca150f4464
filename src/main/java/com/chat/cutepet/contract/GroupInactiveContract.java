/*
 * Loads a group's active-user list and deletes members, with memberIds passed as one String and
 * deletion reported without data.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupMemberEntity;

import java.util.List;

public interface GroupInactiveContract {

    interface IGroupInactiveView {

        void onGetActiveUserListSuccess(List<GroupMemberEntity> users);

        void onDeleteMembersSuccess();
    }


    interface IGroupInactivePresenter {
        void getActiveUserList(long groupId);

        void deleteMembers(long groupId, String memberIds);
    }
}
