/*
 * Declares one-to-one chat settings: details are fetched by friend id and come back as a
 * ContactsEntity, while both setters take a user id.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ContactsEntity;

/**
 * @Des ：单聊信息
 */

public interface SingleChatInfoContract {

    interface ISingleChatInfoView {
        void onGetSingleDetailsSuccess(ContactsEntity entity);

        /**
         * Echoes back the cleanTime that was set, just as onSetSingleSwitchSuccess echoes the key
         * and flag.
         */
        void onSetSingleCleanTimeSuccess(int cleanTime);

        void onSetSingleSwitchSuccess(String key, boolean check);
    }

    interface ISingleChatInfoPresenter {
        void getSingleDetails(long friendId);

        void setSingleCleanTime(long userId, int cleanTime);

        void setSetSingleSwitch(long userId, String key, boolean isCheck);
    }
}
