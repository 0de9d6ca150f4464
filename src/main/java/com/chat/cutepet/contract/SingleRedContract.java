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
         * amount and count are passed as text, so any number formatting happens before this call.
         */
        void doSendRedPacketFree(String redType, long toUserId, String content, String amount,
                                 String count, String redTitle, String source, ArrayList<String> uids, String groupId);

        /**
         * Unlike the free send, this takes a payType and payPwd and reports through
         * onCreateRedPacketSuccess.
         */
        void doCreateRedPacket(String payType, String payPwd, long toUserId,
                               String content, String amount, String count, String redTitle,String source);

        void doPayBalance(String orderNo, String payPwd);
    }
}
