package com.chat.cutepet.contract;

import com.chat.cutepet.entity.UploadImageEntity;

public interface ApplyUnsealContract {

    /**
     * Each uploadImage call handles one path; banAppeal takes all images in one string.
     */
    interface IApplyUnsealPresenter {

        void uploadImage(String path);

        void banAppeal(String userName, String idCardNo, String appealContent, String reason, String images);
    }

    interface IApplyUnsealView {

        void onUpdateImageSuccess(UploadImageEntity image);

        void onBanAppealSuccess();
    }
}
