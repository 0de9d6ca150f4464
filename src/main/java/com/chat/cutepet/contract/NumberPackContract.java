package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.NumberPackSettingEntity;
import com.chat.cutepet.entity.NumberPacketEntity;

import java.util.ArrayList;
import java.util.List;

public interface NumberPackContract {

    interface ISendRedPacketView {

        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> membersBeans);
        void onCreateNumberPacketSuccess(NumberPacketEntity entity);
        void onGetNumberSettingSuccess(NumberPackSettingEntity entity);
    }

    interface ISendRedPacketPresenter {

        void getGroupMembers(long groupId);
        void getNumberSetting(String groupId);//获取定向红包设置信息
        /**
         * Nine arguments in a fixed order: packageType goes as a String, numbers and allowUserIds
         * as two separate lists, and isNotice as a flag.
         */
        void doCreateNumberPacket(String targetType, int targetId, String packageType, ArrayList<String> numbers, String packageNum, String orderName,String roomNo,boolean isNotice,ArrayList<String> allowUserIds);


    }
}
