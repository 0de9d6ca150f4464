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
         * All six arguments are Strings; picUrls is one String rather than a list, and phone is a
         * String too.
         */
        void doSaveComplaint(String tag, String goods_shop_id, String id, String content, String picUrls, String phone);

        void doGetComplaintReson();

        /**
         * The upload result reaches the view as an UploadImageEntity through onUpdateImageSuccess.
         */
        void uploadImage(String path);
    }
}
