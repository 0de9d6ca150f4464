package com.chat.cutepet.contract;

public interface SendFirendApplyContract {


    interface ISendFirendApplyView {
        void onSendFriendSuccess();
    }


    interface ISendFirendApplyPresenter {
        /**
         * All five arguments are strings; keep them in this order.
         */
        void doSendFriendApply(String user_id, String remark, String source, String seitch, String verif);
    }
}
