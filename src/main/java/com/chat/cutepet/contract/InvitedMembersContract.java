package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ContactsEntity;

import java.util.List;

/***
 *   邀请成员入群
 */
public interface InvitedMembersContract {


    interface IInvitedMembersView{
        void onInvitedMembersSuccess();
        void onGetFriendListSuccess(List<ContactsEntity> list);
    }

    interface IInvitedMembersPresenter{
        /**
         * Invites several invitedFriendUserIds to one group in one call; getFriendList below is
         * scoped by the same group id.
         */
        void invitedMembers(long groupId, List<String> invitedFriendUserIds);
        void getFriendList(long groupId);
    }
}
