/*
 * Presenter and view pair for the chat info screen. It loads group details, team list,
 * number-packet settings, group red-packet balance and room rate, and changes switches, clean
 * time, names, the group head image, view count and rate. Most success callbacks echo the value
 * that was set, so the view can update without reloading.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.GroupSwitchEntity;
import com.chat.cutepet.entity.GroupTeamEntity;
import com.chat.cutepet.entity.NumberPackSettingEntity;
import com.chat.cutepet.entity.UploadImageEntity;

import java.util.List;

public interface ChatInfoContract {

    /**
     * Presenter for the chat info screen. Group switches take a boolean, but setGroupRoomRate
     * takes its rate as a String.
     */
    interface IChatInfoPresenter {

        void getGroupDetails(long groupId);

        void userOutGroup(long groupId);

        void dismissGroup(long groupId);

        void setGroupSwitch(long groupId, String keyCode, boolean open);

        void setGroupMemberSwitch(long groupId, String keyCode, boolean open);

        void setGroupCleanTime(long groupId, int time);

        void modifyGroupName(long groupId, String groupName);

        void modifyGroupNickName(long groupId, String nickName);

        /**
         * Uploads a local image; onUpdateHeaderSuccess delivers the UploadImageEntity, which is
         * the type modifyGroupHead needs to apply it to the group.
         */
        void uploadHeader(String path);

        void modifyGroupHead(long groupId, UploadImageEntity file);

        void getGroupTeamList(long groupId);

        void getNumberSetting(String groupId);

        /**
         * Uses an int groupId, unlike the long ids elsewhere in this presenter;
         * onUpdateNumberPackViewNumSuccess echoes both the groupId and viewNum.
         */
        void doUpdateViewNum(int groupId, int viewNum);

        void getGroupRed(long groupId);

        void getGroupRoomRate(long groupId);

        void setGroupRoomRate(long groupId,String rate);
    }

    interface IChatInfoView {

        /**
         * Echoes the switch key and its new state, so the view can tell which switch changed.
         */
        void onSetGroupSwitchSuccess(String type, boolean isOpen);

        void onSetGroupMemberSwitchSuccess(String type, boolean isOpen);

        void onGetGroupDetailsSuccess(GroupDetailsEntity groupDetails);

        void onUserOutGroupSuccess();

        void onModifyGroupHeaderSuccess(String url);

        void onUpdateHeaderSuccess(UploadImageEntity file);

        void onModifyGroupNameSuccess(String name);

        void onSetGroupCleanTimeSuccess(int time);

        void onGetGroupTeamListSuccess(List<GroupTeamEntity> list);

        void onGetNumberSettingSuccess(NumberPackSettingEntity setting);

        void onUpdateNumberPackViewNumSuccess(int groupId, int viewNum);

        void onGetGroupRedSuccess(BalanceEntity balance);

        void onGetGroupRoomRateSuccess(GroupSwitchEntity switchEntity);

        void onSetGroupRoomRateSuccess(String msg);
    }
}
