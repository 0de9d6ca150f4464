package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;

public interface GroupManageContract {

    interface IGroupManageView {

        void onGetGroupDetailsSuccess(GroupDetailsEntity groupDetailsEntity);

        void onGroupServiceSuccess(boolean bool);

        void onGradLimiterSuccess();

        void setMaxAmountSuccess();

        void onSetGroupSwitchSuccess(String col, boolean bool);
    }


    interface IGroupManagePresenter {
        void getGroupDetails(long groupId);

        /**
         * userId is a long here; GroupButlerContract names this argument mid.
         */
        void groupService(long groupId, boolean isChecked, long userId);

        /**
         * s is a String, while setMaxAmount takes a double.
         */
        void gradLimiter(long groupId, String s);

        /**
         * The amount is a double, so fractional values pass as given.
         */
        void setMaxAmount(long groupId, double v);

        void setGroupSwitch(long groupId, String col, boolean v);

        void groupUpGrad(long groupId);
    }
}
