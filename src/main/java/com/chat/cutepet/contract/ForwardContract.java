package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AddFriendEntity;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.GroupEntity;
import com.chat.cutepet.entity.MessageInfo;

import java.util.List;

public interface ForwardContract {
    interface IForwardView{
        void onGetFriendListSuccess(List<ContactsEntity> contactsEntityList);
        void onGetGroupListSuccess(List<GroupEntity> groupEntities);
        void onSearchFriendSuccess(AddFriendEntity addFriendEntity);
        void onGetGroupDetailsSuccess(GroupDetailsEntity groupDetailsEntity);
        /**
         * sendTime is a boxed Long, so unlike the primitive ids it can be null.
         */
        void onForwardSuccess(Long sendTime,MessageInfo messageInfo,boolean isMe);

    }

    interface IForwardPresenter{
        void getFriendList();
        void getGroupList();
        void doSearchFriend(String account);
        void getGroupDetails(long groupId);
        /**
         * targetId is a String here, while onForwardSuccess gets a Long sendTime; messageInfo and
         * isMyself (isMe there) appear in both.
         */
        void doForward(String targetId, int targetType, int forwardType, String content, MessageInfo  messageInfo,boolean isMyself);
    }

}
