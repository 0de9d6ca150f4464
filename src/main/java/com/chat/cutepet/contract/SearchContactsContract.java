/*
 * Declares a view that receives a keyword search result, a list of ContactsEntity or a list of
 * GroupEntity, and a presenter with friend and group list calls that take no arguments plus a
 * keyword search.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AddFriendEntity;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupEntity;

import java.util.List;

public interface SearchContactsContract {

    interface ISearchContactsView {

        void onSearchFriendSuccess(AddFriendEntity addFriendEntity);

        void onGetFriendListSuccess(List<ContactsEntity> list);

        void onGetGroupListSuccess(List<GroupEntity> list);

    }

    interface ISearchContactsPresenter {

        void getFriendList();

        void getGroupList();

        /**
         * Same keyword search signature and AddFriendEntity callback as ScanContract.
         */
        void doSearchFriend(String keyword);


    }
}
