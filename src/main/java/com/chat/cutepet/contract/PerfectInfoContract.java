package com.chat.cutepet.contract;

import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.entity.UserEntity;

public interface PerfectInfoContract {


    interface IPerfectInfoView {
        void onGetInfoSuccess(UserEntity u);

        void onAddInfoSuccess();

        void onUpdateHeaderSuccess(UploadImageEntity uploadImageEntity);

        void onBindWeChatSuccess();

    }

    interface IPerfectInfoPresenter {

        void getInfo();

        /**
         * sex and birthday are passed as strings, so formatting them is up to the caller.
         */
        void doAddInfo(String nickname, String sex, String birthday);

        void uploadHeader(String img);

        void bindWeChat(String openId);


        /**
         * Also declared in LoginContract.
         */
        void savePushId(String pushid);

    }
}
