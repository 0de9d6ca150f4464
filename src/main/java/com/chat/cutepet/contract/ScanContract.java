/*
 * Declares a view that receives an AddFriendEntity and a presenter with a keyword search and a
 * doRealPerson call that takes a token and an extend string.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AddFriendEntity;

public interface ScanContract {

    interface IScanView {
        void onSearchFriendSuccess(AddFriendEntity addFriendEntity);

    }

    interface IScanPresenter {


        void doSearchFriend(String keyword);

        void doRealPerson(String token, String extend);

    }


}
