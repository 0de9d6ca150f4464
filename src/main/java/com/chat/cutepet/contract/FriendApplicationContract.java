package com.chat.cutepet.contract;

import com.chat.cutepet.entity.NewFriendEntity;

public interface FriendApplicationContract {

    interface IFriendApplicationView {

        void onGetApplyDetailsSuccess(NewFriendEntity newFriendEntity);

        void onAddOrMoveBlackSuccess(boolean isBlack);

        void onAgreeFriendApplySuccess();
    }


    interface IFriendApplicationPresenter {
        void getApplyDetails(String applyId);

        /**
         * The request is keyed by applyId, and add comes back as isBlack in onAddOrMoveBlackSuccess.
         */
        void addOrMoveBlack(String applyId, boolean add);

        void doAgreeFriendApply(String applyId, String addType);
    }
}
