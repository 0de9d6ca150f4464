/*
 * Covers actions on one contact or group member: deleting a friend, blacklisting, and loading
 * friend or group-member details. It also covers addGroupNotRed and member removal, which key on a
 * String groupId.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ContactsEntity;

import java.util.List;

public interface DetailedInfoContract {

    interface IDetailedInfoView {

        void onDeleteFriendSuccess();

        /**
         * isBlack has the same type as the flag passed to doMoveBlack.
         */
        void onMoveBlackSuccess(boolean isBlack);

        void onGetFriendDetailSuccess(ContactsEntity contactsEntity);

        /**
         * onGetFriendDetailFails is the only failure callback in this view.
         */
        void onGetFriendDetailFails();

        void onAddGroupNotRedSuccess();

        void onDeleteMembersSuccess();
    }


    interface IDetailedInfoPresenter {
        void doDeleteFriend(String userId);

        void doMoveBlack(String userId, boolean add);

        void getFriendDetail(String friendId);

        void getGroupMemberDetail(String groupId, String memberId);

        /**
         * addGroupNotRed takes a list of ids, while deleteMembers takes memberIds as one String.
         */
        void addGroupNotRed(String groupId, List<String> userIds);

        void deleteMembers(String groupId, String memberIds);
    }
}
