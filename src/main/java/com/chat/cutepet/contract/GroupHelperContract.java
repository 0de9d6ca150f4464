package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupHelperEntity;

import java.util.List;

public interface GroupHelperContract {

    interface IGroupHelperView {

        void onAddHelperSuccess();

        void onGetHelperSuccess(List<GroupHelperEntity> groupHelperEntityList);
    }


    interface IGroupHelperPresenter {
        /**
         * This addHelper takes an int type; GroupHelperDetailsContract's version takes a String
         * helperId.
         */
        void addHelper(long groupId, int type);

        void getHelper(long groupId);
    }
}
