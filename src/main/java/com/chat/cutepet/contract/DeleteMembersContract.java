/*
 * Loads a group's members and deletes some of them, both keyed by a long groupId, with deletion
 * reported without data.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;

import java.util.List;

public interface DeleteMembersContract {

    interface IDeleteMembersView {

        void onDeleteMembersSuccess();

        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> membersBeanList);
    }


    interface IDeleteMembersPresenter {
        /**
         * uids is a single String rather than a list.
         */
        void deleteMembers(long groupId, String uids);

        void getGroupMembers(long groupId);
    }
}
