package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.RedPacketEntity;
import com.chat.cutepet.entity.RedSettingEntity;

import java.util.ArrayList;
import java.util.List;

public interface SendRedPacketContract {

    interface ISendRedPacketView {

        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> list);
        void onCreateRedPacketSuccess(RedPacketEntity entity);
        void onGetRedSettingSuccess(RedSettingEntity entity);
        void onSendRedPacketFreeSuccess(RedPacketEntity redPacketEntity);
    }

    interface ISendRedPacketPresenter {

        void getGroupMembers(long groupId);
        /**
         * type is a long here while price stays a String.
         */
        void doCreateRedPacket(String group_id, long type, String price, String title, String password,String tit,String wish,ArrayList<String> userList);
        void getRedSetting(long groupId);
        /**
         * Same arguments as doCreateRedPacket plus a trailing token; both report a RedPacketEntity
         * to the view.
         */
        void doSendRedPacketFree(String group_id, long type, String price, String title, String password,String tit, String wish, ArrayList<String> userList,String token);
    }
}
