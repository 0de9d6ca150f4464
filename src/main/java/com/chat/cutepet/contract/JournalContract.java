package com.chat.cutepet.contract;

/***
 *  日志上传契约
 */
public interface JournalContract {


    interface IJournalView{
        void onUploadLogSuccess();
    }

    interface IJournalPresenter{
        /**
         * All three log fields, deviceInfo included, are passed as plain strings.
         */
        void uploadLog(String userId, String content, String deviceInfo);
    }
}
