/*
 * Presenter and view pair for an unban appeal: images are uploaded one path at a time, then the
 * appeal is sent with its type, group, content, phone and images.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.UploadImageEntity;

public interface ApplyUnsealContract {

    interface IApplyUnsealPresenter {

        void uploadImage(String path);

        void banAppeal(String type, String groupId, String content, String mobile, String images);
    }

    interface IApplyUnsealView {

        void onUpdateImageSuccess(UploadImageEntity image);

        void onBanAppealSuccess();
    }
}
