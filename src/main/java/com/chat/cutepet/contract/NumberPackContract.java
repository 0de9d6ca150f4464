package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.NumberPackSettingEntity;
import com.chat.cutepet.entity.NumberPacketEntity;

import java.util.ArrayList;
import java.util.List;

public interface NumberPackContract {

    interface ISendRedPacketView {

        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> list);
        void onCreateNumberPacketSuccess(NumberPacketEntity entity);
        void onGetNumberSettingSuccess(NumberPackSettingEntity entity);
    }

    interface ISendRedPacketPresenter {

        void getGroupMembers(long groupId);
        void getNumberSetting(String groupId);//获取定向红包设置信息
        /**
         * Nine arguments in a fixed order: price goes as a String, chooseMembers and moRedMembers
         * as two separate lists, and isRandom as a flag.
         */
        void doCreateNumberPacket(String groupId, int type, String price, ArrayList<String> chooseMembers, String wish, String password,String numberTit,boolean isRandom,ArrayList<String> moRedMembers);


    }
}
