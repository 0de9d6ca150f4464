package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.NumberPacketDetailsEntity;
import com.chat.cutepet.entity.NumberPacketViewListEntity;
import com.chat.cutepet.entity.RedDetailsEntity;
import com.chat.cutepet.entity.RedPacketEntity;
import com.chat.cutepet.entity.UploadImageEntity;

import java.util.List;

public interface ChatContract {

    /**
     * Presenter for a single or group chat screen. Group details can fail with a code and message,
     * while single details have only a success callback.
     */
    interface IChatPresenter {

        void getGroupDetails(long groupId);

        void getSingleDetails(long userId);

        /**
         * Upload results come back through onUploadFileSuccess or onUploadFail.
         */
        void uploadFile(MessageInfo messageInfo, String filePath);

        void dismissGroup(long groupId);

        void userOutGroup(long groupId);

        void addGroupNotRed(String notRedGroupId, List<String> notRedUserId);

        void saveCollection(String businessType, int relevantUserId, String collectionInfo, int collectionType, String title);

        void doSendFriendApply(String fromUserId, String toUserId, String message);

        void closeGroupNotice(long groupId);

        void sendRoomRate(long groupId);

        void openRedPacket(RedDetailsEntity redPacket, String payMoney);

        void doGetRedDetails(String redId,boolean isResponse);

        void doGetNumberPacketDetails(String orderNo, String relevantId, boolean isSingle);

        void doGetNumberPacketViewList(String noticeId, int userId, int type, String startTime, String endTime);

        void sendNumberPacket(String number, String amount);

        void deleteMembers(String groupId, String memberId);
    }

    /**
     * onUploadFail returns the original message and file path, so the failed message can be
     * matched to its upload. Red-packet and number-packet results each have a dedicated callback.
     */
    interface IChatView {

        void onGetGroupDetailsSuccess(GroupDetailsEntity groupDetails);

        void onGetSingleDetailsSuccess(ContactsEntity contacts);

        void onUploadFileSuccess(MessageInfo msgInfo, UploadImageEntity file);

        void onUploadFail(MessageInfo messageInfo, String filePath);

        void onUserOutGroupSuccess();

        void onAddGroupNotRedSuccess();

        void onSaveCollectionSuccess();

        void onSendFriendSuccess();

        void onCloseGroupNoticeSuccess();

        void onSendRoomRateSuccess(RedPacketEntity msg);

        void onOpenRedPacketSuccess(RedDetailsEntity redPacket);

        void onGetRedDetailsSuccess(RedDetailsEntity redDetails,boolean flag);

        /**
         * relevantId and isForward come back with the details, so the caller can tell which
         * request a result answers.
         */
        void onGetNumberDetailsSuccess(NumberPacketDetailsEntity details, String relevantId, boolean isForward);

        void onGetNumberPacketViewListSuccess(List<NumberPacketViewListEntity.NumberPackageVo> details);

        void onSendNumberPacketSuccess(NumberPacketDetailsEntity details);

        void onGetGroupDetailsFailure(int code, String msg);

        void onDeleteMembersSuccess();
    }
}
