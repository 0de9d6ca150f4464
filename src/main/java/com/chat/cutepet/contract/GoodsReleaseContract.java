/*
 * Supports publishing or editing a goods listing. It looks up area and overseas-area data, loads
 * the goods config, and uploads cover and content images from local paths. It then releases a new
 * GoodsReleaseInfo or updates one loaded by goodsId.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AddressEntity;
import com.chat.cutepet.entity.AreasEntity;
import com.chat.cutepet.entity.GoodsConfigEntity;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.entity.GoodsReleaseInfo;
import com.chat.cutepet.entity.UploadImageEntity;

import java.util.List;

public interface GoodsReleaseContract {
    interface IGoodsReleaseView{
        /**
         * onGetAreaInfoSuccess receives an AddressEntity, while getAreaInfo sends a String
         * areaCode.
         */
        void onGetAreaInfoSuccess(AddressEntity areaInfoEntity);
        void onGetOverseaAreaSuccess(List<AreasEntity> areaInfoEntityList);
        void onGetGoodsConfigSuccess(GoodsConfigEntity goodsConfigEntity);
        void onUpdateGoodsImageSuccess(List<UploadImageEntity> uploadImageEntityList);
        void onUpdateGoodsContentImageSuccess(List<UploadImageEntity> uploadImageEntityList);
        void onReleaseGoodsSuccess(GoodsEntity goodsEntity);
        void onUpdateGoodsSuccess();
        void onGetGoodsDetailsSuccess(GoodsReleaseInfo goodsReleaseInfo);
    }

    interface IGoodsReleasePresenter{
        void getAreaInfo(String areaCode);
        void getOverseaArea();
        void getGoodsConfig();
        /**
         * Both image uploads take lists of local paths and return UploadImageEntity lists through
         * separate callbacks, which keeps cover and content images apart.
         */
        void uploadGoodsImage(List<String> imgPaths);
        void uploadGoodsContentImage(List<String> imgPaths);
        void doReleaseGoods(GoodsReleaseInfo goodsReleaseInfo);
        /**
         * getGoodsDetails returns a GoodsReleaseInfo, the same type doUpdateGoods takes, so loaded
         * details can be edited and sent back.
         */
        void getGoodsDetails(int goodsId);
        void doUpdateGoods(GoodsReleaseInfo goodsReleaseInfo);
    }

}
