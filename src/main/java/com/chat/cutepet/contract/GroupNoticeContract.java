package com.chat.cutepet.contract;

public interface GroupNoticeContract {

    interface IGroupNoticeView {

        void onSetGroupNoticeSuccess();
    }


    interface IGroupNoticePresenter {
        /**
         * content is a String, and success carries no data back.
         */
        void setGroupNotice(long groupId, String content);
    }
}
