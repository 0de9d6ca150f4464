package com.chat.cutepet.contract;

import com.chat.cutepet.entity.InvitationGroupEntity;

/***
 * 邀请入群
 */
public interface InvitationGroupContract {


    interface IInvitationGroupView{
        void onGetInviteDetailSuccess(InvitationGroupEntity entity);
        void onJoinGroupSuccess();
    }

    interface IInvitationGroupPresenter{
        /**
         * The same int invite_id serves both the detail lookup and joinGroupByInvite.
         */
        void getInviteDetail(int invite_id);
        void joinGroupByInvite(int invite_id);
    }
}
