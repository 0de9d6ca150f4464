/*
 * Declares the unclaimed red packet list: doGetMayReceive pages through a group's packets with
 * sort, condition and price as text filters, and single packets are then fetched or opened.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.RedDetailsEntity;
import com.chat.cutepet.entity.UnfinishedRedEntity;

/**
 * @Des ：没抢完的红包
 */

public interface UnfinishedRedPacketContract {

    interface IUnfinishedRedPacketView {
        void onGetMayReceiveSuccess(UnfinishedRedEntity unfinishedRedEntity);

        /**
         * The position sent with the request comes back here, so the view knows which item the
         * result belongs to.
         */
        void onGetRedDetailsSuccess(RedDetailsEntity redDetailsEntity, int position);

        void onOpenRedPacketSuccess(RedDetailsEntity redDetailsEntity, int position);

        void onOpenRedPacketsSuccess();
    }

    interface IUnfinishedRedPacketPresenter {
        void doGetMayReceive(long groupId, int pageNum, int pageSize, String sort,
                             String condition, String price);

        void doGetRedDetails(String redUuid, int position);

        void openRedPacket(RedDetailsEntity redDetailsEntity, String type, int position);

        void openRedPackets(String redPacketIds);

    }
}
