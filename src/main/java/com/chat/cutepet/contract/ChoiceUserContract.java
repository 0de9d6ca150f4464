package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupEntity;

import java.util.List;

public interface ChoiceUserContract {
    interface IChoiceUserView{
        void onGetFriendListSuccess(List<ContactsEntity> contactsEntityList);
        void onCreateGroupSuccess(GroupEntity groupEntity);
    }

    interface IChoiceUserPresenter{
        void getFriendList();
        /**
         * userIds holds String ids; onCreateGroupSuccess is the view hook that carries a GroupEntity.
         */
        void createGroup(List<String> userIds);

    }
}
