package com.chat.cutepet.contract;

public interface GroupNoticeContract {

    interface IGroupNoticeView {

        void onSetGroupNoticeSuccess();
    }


    interface IGroupNoticePresenter {
        /**
         * notice is a String, and success carries no data back.
         */
        void setGroupNotice(long groupId, String notice);
    }
}
