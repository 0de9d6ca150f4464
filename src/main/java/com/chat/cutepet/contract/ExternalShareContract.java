/*
 * Loads friends and groups as two separate, argument-free requests, each answered by its own list
 * callback on the view.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupEntity;

import java.util.List;

public interface ExternalShareContract {

    interface IExternalShareView {

        void onGetFriendListSuccess(List<ContactsEntity> contactsEntityList);

        void onGetGroupListSuccess(List<GroupEntity> groupEntityList);
    }


    interface IExternalSharePresenter {
        void getFriendList();

        void getGroupList();
    }
}
