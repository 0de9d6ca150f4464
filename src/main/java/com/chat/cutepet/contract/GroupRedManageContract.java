/*
 * Manages a group's settings. It loads GroupDetailsEntity, lists the group's not-red members and
 * removes them, sets limiter and wait times, and toggles services by serviceCode.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;

import java.util.List;

public interface GroupRedManageContract {

    interface IGroupRedManageView {

        void onGroupDetailsGetSuccess(GroupDetailsEntity groupDetailsEntity);

        void onGetGroupNotRedSuccess(List<GroupDetailsEntity.MembersBean> membersBeanList);

        void ondelGroupNotRedSuccess(int index);

        void onGradLimiterSuccess();

        void onSetTimeSuccess();

        void onSetGroupSwitchSuccess(String serviceCode, boolean isOpen);
    }


    interface IGroupRedManagePresenter {
        void getGroupDetails(long groupId);

        void getGroupNotRed(long groupId);

        /**
         * index travels with the request and comes back in ondelGroupNotRedSuccess, letting the
         * view find the affected row.
         */
        void delGroupNotRed(long groupId, String userId, int index);

        void gradLimiter(long groupId, String time);

        /**
         * setUserWaitTime and setGradLimiterTime take int times, while gradLimiter takes a String.
         */
        void setUserWaitTime(long groupId, int time);

        void setGradLimiterTime(long groupId, int time);

        void setGroupSwitch(long groupId, String serviceCode, boolean isOpen);
    }
}
