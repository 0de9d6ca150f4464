package com.chat.cutepet.contract;

import com.chat.cutepet.entity.RedPacketEntity;
import com.chat.cutepet.entity.RedSettingEntity;

import java.util.ArrayList;

/**
 * @Des ：单聊发红包
 */

public interface SingleRedContract {

    interface ISingleRedView {
        void onGetRedSettingSuccess(RedSettingEntity redSettingEntity);

        void onSendRedPacketFreeSuccess(RedPacketEntity redPacketEntity);

        void onCreateRedPacketSuccess(RedPacketEntity redPacketEntity);

        void onPayBalanceSuccess();
    }

    interface ISingleRedPresenter {
        void getRedSetting();

        /**
         * redTotalPrice and redPrice are passed as text, so any number formatting happens before
         * this call.
         */
        void doSendRedPacketFree(String targetType, long targetId, String redType, String redTotalPrice,
                                 String redPrice, String redNum, String orderName,
                                 ArrayList<String> allowUserIds, String groupId);

        /**
         * Unlike the free send, this takes groupId second rather than last, and reports through
         * onCreateRedPacketSuccess.
         */
        void doCreateRedPacket(String targetType, String groupId, long targetId,
                               String redType, String redTotalPrice, String redPrice, String redNum,String orderName);

        void doPayBalance(String orderNo, String payPwd);
    }
}
