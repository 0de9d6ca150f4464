package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupHelperEntity;

import java.util.List;

public interface GroupHelperContract {

    interface IGroupHelperView {

        void onAddHelperSuccess();

        void onGetHelperSuccess(List<GroupHelperEntity> helpers);
    }


    interface IGroupHelperPresenter {
        /**
         * This addHelper takes an int aideId; GroupHelperDetailsContract's version takes a String
         * helperId.
         */
        void addHelper(long groupId, int aideId);

        void getHelper(long groupId);
    }
}
