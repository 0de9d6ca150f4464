package com.chat.cutepet.contract;

import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.entity.UserEntity;

public interface PerfectInfoContract {


    interface IPerfectInfoView {
        void onGetInfoSuccess(UserEntity info);

        void onAddInfoSuccess();

        void onUpdateHeaderSuccess(UploadImageEntity uploadImageEntity);

        void onBindWeChatSuccess();

    }

    interface IPerfectInfoPresenter {

        void getInfo();

        /**
         * nickname and sex are passed as strings, so formatting them is up to the caller.
         */
        void doAddInfo(String headImg, String nickname, String sex);

        void uploadHeader(String headerPath);

        void bindWeChat(String code);


        /**
         * Also declared in LoginContract.
         */
        void savePushId(String pushId);

    }
}
