/*
 * Declares friend-request view callbacks for deleting, agreeing and receiving an ApplyEntity, plus
 * presenter calls keyed by a String recordId and a getApplyList that takes no arguments.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ApplyEntity;

public interface NewFriendContract {


    interface INewFriendView{
        void onDeleteApplySuccess();
        void onAgreeFriendApplySuccess();

        void onGetApplyListSuccess(ApplyEntity applyEntities);


    }

    interface INewFriendPresenter{

        void deleteApply(String recordId);

        void doAgreeFriendApply(String recordId);

        void getApplyList();

    }
}
