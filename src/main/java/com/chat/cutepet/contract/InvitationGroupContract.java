package com.chat.cutepet.contract;

import com.chat.cutepet.entity.InvitationGroupEntity;

/***
 * 邀请入群
 */
public interface InvitationGroupContract {


    interface IInvitationGroupView{
        void onGetInviteDetailSuccess(InvitationGroupEntity invitationGroupEntity);
        void onJoinGroupSuccess();
    }

    interface IInvitationGroupPresenter{
        /**
         * The same int inviteId serves both the detail lookup and joinGroupByInvite.
         */
        void getInviteDetail(int inviteId);
        void joinGroupByInvite(int inviteId);
    }
}
