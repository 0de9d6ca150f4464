/*
 * Declares a view that receives a RedDetailsEntity or a success signal, and a presenter that
 * fetches details by String red id and order number or calls addGroupNotRed with a long groupId
 * and a String userId.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.RedDetailsEntity;

public interface RedPacketDetailsContract {

    interface IRedPacketDetailsView {

        void onGetRedDetailsSuccess(RedDetailsEntity entity);

        void onAddGroupNotRedSuccess();
    }

    interface IRedPacketDetailsPresenter {

        void doGetRedDetails(String redId,String orderNo);
        void addGroupNotRed(long groupId,String userId);

    }
}
