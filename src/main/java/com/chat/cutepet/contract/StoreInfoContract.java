/*
 * Declares the shop info flow: local file paths are uploaded in two separate batches, licence and
 * other images, each returning UploadImageEntity results, and saveShopInfo sends a whole
 * VIPShopInfoEntity.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.entity.VIPShopInfoEntity;

import java.util.List;

/**
 * @Des ：店铺信息
 */

public interface StoreInfoContract {

    interface IStoreInfoView {
        void onUpdateLicenseImageSuccess(List<UploadImageEntity> entities);

        void onUpdateOtherImageSuccess(List<UploadImageEntity> entities);

        void onSaveShopInfoSuccess();
    }

    interface IStoreInfoPresenter {
        void uploadLicenseImage(List<String> files);

        void uploadOtherImage(List<String> files);

        void saveShopInfo(VIPShopInfoEntity vipShopInfoEntity);
    }
}
