package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ComplaintResonEntity;
import com.chat.cutepet.entity.UploadImageEntity;

import java.util.List;

public interface ComplaintContract {

    interface IComplaintView {

        void onSaveComplaintSuccess();

        void onGetComplaintResonSuccess(List<ComplaintResonEntity> complaintResonEntities);

        void onUpdateImageSuccess(UploadImageEntity uploadImageEntity);
    }


    interface IComplaintPresenter {
        /**
         * All six arguments are Strings; picUrls is one String rather than a list, and mobile is a
         * String too.
         */
        void doSaveComplaint(String type, String targetType, String targetId, String content, String mobile, String picUrls);

        void doGetComplaintReson();

        /**
         * The upload result reaches the view as an UploadImageEntity through onUpdateImageSuccess.
         */
        void uploadImage(String path);
    }
}
