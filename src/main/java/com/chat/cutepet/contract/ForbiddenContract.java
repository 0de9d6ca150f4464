/*
 * Lists a group's forbidden members, removes one member from that list, and toggles group-wide
 * forbidding, all keyed by a long groupId.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ForbiddenEntity;

import java.util.List;

public interface ForbiddenContract {

    interface IForbiddenView{
        void onGetForbiddenListSuccess(List<ForbiddenEntity> forbiddenEntityList);
        void onRemoveForbiddenSuccess();
        /**
         * onSetGroupForbiddenSuccess carries a boolean, matching the isAllForbidden flag that
         * setGroupForbidden sends.
         */
        void onSetGroupForbiddenSuccess(boolean isForbidden);

    }


    interface IForbiddenPresenter{
        void getForbiddenList(long groupId);
        /**
         * memberId is a String while groupId is a long.
         */
        void removeForbidden(long groupId,String memberId);
        void setGroupForbidden(long groupId ,boolean isAllForbidden);
    }

}
