package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ContactsEntity;

import java.util.List;

public interface DetailedInfoContract {

    interface IDetailedInfoView {

        void onDeleteFriendSuccess();

        /**
         * bool has the same type as the flag passed to doMoveBlack.
         */
        void onMoveBlackSuccess(boolean bool);

        void onGetFriendDetailSuccess(ContactsEntity contactsEntity);

        void onGetFriendDetailFails();

        void onAddGroupNotRedSuccess();

        void onDeleteMembersSuccess();
    }


    interface IDetailedInfoPresenter {
        void doDeleteFriend(String userId);

        void doMoveBlack(String userId, boolean bool);

        void getFriendDetail(String userId);

        /**
         * Both ids are Strings here, unlike the long group ids in the group contracts.
         */
        void getGroupMemberDetail(String groupId, String userId);

        void addGroupNotRed(String groupId, List<String> list);

        /**
         * Both arguments are Strings; onDeleteMembersSuccess is the matching view hook.
         */
        void deleteMembers(String groupId, String memberIds);
    }
}
