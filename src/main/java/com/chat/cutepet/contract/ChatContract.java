/*
 * Presenter and view pair for the chat screen. It covers loading group or single-chat details,
 * uploading message files, leaving or dismissing groups, collections, friend requests, room rates,
 * red packets, number packets and removing members. Each presenter request has a matching success
 * callback on the view, and group details also have a failure callback.
 */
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

    interface IChatPresenter {

        /**
         * Group ids are long here and in most group calls, but String in addGroupNotRed,
         * doGetNumberPacketViewList and deleteMembers.
         */
        void getGroupDetails(long groupId);

        void getSingleDetails(long userId);

        void uploadFile(MessageInfo messageInfo, String path);

        void dismissGroup(long groupId);

        void userOutGroup(long groupId);

        void addGroupNotRed(String groupId, List<String> userIds);

        void saveCollection(String targetId, int type, String content, int sourceType, String sourceId);

        void doSendFriendApply(String friendId, String applyCon, String applySource);

        void closeGroupNotice(long groupId);

        void sendRoomRate(long groupId);

        /**
         * Takes the whole RedDetailsEntity rather than an id; the opened packet comes back through
         * onOpenRedPacketSuccess.
         */
        void openRedPacket(RedDetailsEntity redDetailsEntity, String type);

        void doGetRedDetails(String redId,boolean isClick);

        void doGetNumberPacketDetails(String packetId, String orderNo, boolean isClick);

        /**
         * Paging and sorting are given as page number, page size, sort field and sort order; the
         * results arrive as a list of NumberPackageVo.
         */
        void doGetNumberPacketViewList(String groupId, int pageNum, int pageSize, String sortField, String sortOrder);

        void sendNumberPacket(String packetId, String type);

        void deleteMembers(String groupId, String memberId);
    }

    /**
     * onUploadFail returns the original message and the errorMsg, so the failed message can be
     * matched to its upload. Red-packet and number-packet results each have a dedicated callback.
     */
    interface IChatView {

        void onGetGroupDetailsSuccess(GroupDetailsEntity groupDetailsEntity);

        void onGetSingleDetailsSuccess(ContactsEntity contactsEntity);

        void onUploadFileSuccess(MessageInfo messageInfo, UploadImageEntity uploadImageEntity);

        void onUploadFail(MessageInfo messageInfo, String errorMsg);

        void onUserOutGroupSuccess();

        void onAddGroupNotRedSuccess();

        void onSaveCollectionSuccess();

        void onSendFriendSuccess();

        void onCloseGroupNoticeSuccess();

        void onSendRoomRateSuccess(RedPacketEntity redPacketEntity);

        void onOpenRedPacketSuccess(RedDetailsEntity redPacket);

        void onGetRedDetailsSuccess(RedDetailsEntity redDetails,boolean isShow);

        /**
         * orderNo and needShow come back with the details, so the caller can tell which
         * request a result answers.
         */
        void onGetNumberDetailsSuccess(NumberPacketDetailsEntity details, String orderNo, boolean needShow);

        void onGetNumberPacketViewListSuccess(List<NumberPacketViewListEntity.NumberPackageVo> details);

        void onSendNumberPacketSuccess(NumberPacketDetailsEntity details);

        /**
         * The only callback in this view that carries an error code along with its message.
         */
        void onGetGroupDetailsFailure(int errorCode, String msg);

        void onDeleteMembersSuccess();
    }
}
