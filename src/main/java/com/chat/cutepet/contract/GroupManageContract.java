package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;

public interface GroupManageContract {

    interface IGroupManageView {

        void onGetGroupDetailsSuccess(GroupDetailsEntity groupDetailsEntity);

        void onGroupServiceSuccess(boolean isChecked);

        void onGradLimiterSuccess();

        void setMaxAmountSuccess();

        void onSetGroupSwitchSuccess(String type, boolean isChecked);
    }


    interface IGroupManagePresenter {
        void getGroupDetails(long groupId);

        /**
         * userId is a long here; GroupButlerContract names this argument uid.
         */
        void groupService(long groupId, boolean isOpen, long userId);

        /**
         * time is a String, while setMaxAmount takes a double.
         */
        void gradLimiter(long groupId, String time);

        /**
         * The amount is a double, so fractional values pass as given.
         */
        void setMaxAmount(long groupId, double price);

        void setGroupSwitch(long groupId, String serviceCode, boolean isOpen);

        void groupUpGrad(long groupId);
    }
}
