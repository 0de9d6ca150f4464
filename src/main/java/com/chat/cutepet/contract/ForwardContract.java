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
        void onGetGroupListSuccess(List<GroupEntity> groupEntityList);
        void onSearchFriendSuccess(AddFriendEntity addFriendEntity);
        void onGetGroupDetailsSuccess(GroupDetailsEntity groupDetailsEntity);
        /**
         * begin_uid is a boxed Long, so unlike the primitive ids it can be null.
         */
        void onForwardSuccess(Long begin_uid,MessageInfo messageInfo,boolean isMuch);

    }

    interface IForwardPresenter{
        void getFriendList();
        void getGroupList();
        void doSearchFriend(String s);
        void getGroupDetails(long l);
        /**
         * begin_uid is a String here but a Long in onForwardSuccess; messageInfo and isMuch appear
         * in both.
         */
        void doForward(String begin_uid, int i, int frommerid, String text, MessageInfo  messageInfo,boolean isMuch);
    }

}
