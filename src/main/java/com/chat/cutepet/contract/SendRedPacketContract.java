package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.RedPacketEntity;
import com.chat.cutepet.entity.RedSettingEntity;

import java.util.ArrayList;
import java.util.List;

public interface SendRedPacketContract {

    interface ISendRedPacketView {

        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> membersBeans);
        void onCreateRedPacketSuccess(RedPacketEntity redPacketEntity);
        void onGetRedSettingSuccess(RedSettingEntity redSettingEntity);
        void onSendRedPacketFreeSuccess(RedPacketEntity redPacketEntity);
    }

    interface ISendRedPacketPresenter {

        void getGroupMembers(long groupId);
        /**
         * targetId is a long here while the amounts (redTotalPrice, redPrice) stay Strings.
         */
        void doCreateRedPacket(String targetType, long targetId, String redType, String redTotalPrice, String redPrice,String redNum,String orderName,ArrayList<String> allowUserIds);
        void getRedSetting(long groupId);
        /**
         * Same arguments as doCreateRedPacket plus a trailing groupId; both report a RedPacketEntity
         * to the view.
         */
        void doSendRedPacketFree(String targetType, long targetId, String redType, String redTotalPrice, String redPrice,String redNum, String orderName, ArrayList<String> allowUserIds,String groupId);
    }
}
