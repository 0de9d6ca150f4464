/*
 * The presenter loads the friend list to choose a contact card from, and the view receives it as
 * ContactsEntity items.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ContactsEntity;

import java.util.List;

public interface ChoiceCardContract {

    interface IChoiceCardPresenter {

        void getFriendList();
    }

    interface IChoiceCardView {

        void onGetFriendListSuccess(List<ContactsEntity> list);
    }
}
