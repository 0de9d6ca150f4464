package com.chat.cutepet.contract;

import com.chat.cutepet.entity.InvitationEntity;

import java.util.List;

/***
 * 邀请
 */
public interface InvitationContract {


    interface IInvitationView {

        void onRevokeInvitationSuccess();


        void onGetInvitationListSuccess(List<InvitationEntity> invitationEntities);
    }

    interface IInvitationPresenter {

        /**
         * Revoking takes the group id as a long and the inviteUserId as a String; keep those types
         * when calling.
         */
        void revokeInvitation(long groupId, String inviteUserId);


        void getInvitationList(long groupId);
    }


}
