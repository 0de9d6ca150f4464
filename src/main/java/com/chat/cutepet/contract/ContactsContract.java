package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ContactsEntity;

import java.util.List;

public interface ContactsContract {

    interface IContactsView {
        /**
         * s accompanies the friend list; getFriendList itself takes no arguments.
         */
        void onGetFriendListSuccess(List<ContactsEntity> dataEntityList, String s);
    }


    interface IContactsPresenter {
        void getFriendList();
    }
}
