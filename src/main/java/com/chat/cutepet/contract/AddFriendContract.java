/*
 * The presenter searches for a user by keyword, and the view receives the match as an
 * AddFriendEntity.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AddFriendEntity;

public interface AddFriendContract {

    interface IAddFriendPresenter {

        void doSearchFriend(String keyword);
    }

    interface IAddFriendView {

        void onSearchFriendSuccess(AddFriendEntity friend);
    }
}
