/*
 * Declares a view with a single success signal and a presenter that sends five strings: friend
 * user id, content, add type, remark and source.
 */
package com.chat.cutepet.contract;

public interface SendFirendApplyContract {


    interface ISendFirendApplyView {
        void onSendFriendSuccess();
    }


    interface ISendFirendApplyPresenter {
        void doSendFriendApply(String friendUserId, String content, String addType, String remark, String source);
    }
}
