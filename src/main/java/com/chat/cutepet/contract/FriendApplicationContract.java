package com.chat.cutepet.contract;

import com.chat.cutepet.entity.NewFriendEntity;

public interface FriendApplicationContract {

    interface IFriendApplicationView {

        void onGetApplyDetailsSuccess(NewFriendEntity newFriendEntity);

        void onAddOrMoveBlackSuccess(boolean bool);

        void onAgreeFriendApplySuccess();
    }


    interface IFriendApplicationPresenter {
        void getApplyDetails(String orderId);

        /**
         * The request is keyed by orderId, and bool also appears in onAddOrMoveBlackSuccess.
         */
        void addOrMoveBlack(String orderId, boolean bool);

        void doAgreeFriendApply(String orderId, String s);
    }
}
