package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ForbiddenEntity;

import java.util.List;

public interface ForbiddenContract {

    interface IForbiddenView{
        void onGetForbiddenListSuccess(List<ForbiddenEntity> forbiddenEntityList);
        void onRemoveForbiddenSuccess();
        void onSetGroupForbiddenSuccess(boolean isForbidden);

    }


    interface IForbiddenPresenter{
        void getForbiddenList(long group_no);
        /**
         * id is a String while group_no is a long.
         */
        void removeForbidden(long group_no,String id);
        /**
         * onSetGroupForbiddenSuccess carries a boolean of the same kind as isAllForbidden.
         */
        void setGroupForbidden(long group_no ,boolean isAllForbidden);
    }

}
