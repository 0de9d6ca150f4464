/*
 * The presenter loads a group's chat feature switches, and the view receives them as a
 * ChatSwitchEntity.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ChatSwitchEntity;

public interface ChatFunctionContract {

    interface IChatFunctionPresenter {

        void getSwitch(String groupId);
    }

    interface IChatFunctionView {

        void onGetSwitchSuccess(ChatSwitchEntity switchInfo);
    }
}
