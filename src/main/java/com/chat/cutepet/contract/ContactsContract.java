package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ContactsEntity;

import java.util.List;

public interface ContactsContract {

    interface IContactsView {
        /**
         * count accompanies the friend list; getFriendList itself takes no arguments.
         */
        void onGetFriendListSuccess(List<ContactsEntity> entityList, String count);
    }


    interface IContactsPresenter {
        void getFriendList();
    }
}
