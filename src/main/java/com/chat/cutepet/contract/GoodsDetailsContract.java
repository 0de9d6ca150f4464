package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ConfirmorderEntity;
import com.chat.cutepet.entity.GoodsDetailsEntity;
import com.chat.cutepet.entity.GoodsEntity;

import java.util.List;

public interface GoodsDetailsContract {
    interface IGoodsDetailsView{
        void onGetGoodsDetailsSuccess(GoodsDetailsEntity goodsDetailsEntity);
        void onConfirmOrderSuccess(ConfirmorderEntity confirmorderEntity);
        void onSaveShopCarSuccess();
        /**
         * isCollected lets this one callback serve both doSaveCollection and doDeleteCollection.
         */
        void onCollectionSuccess(boolean isCollected);
        void onGetGoodsRecommendSuccess(List<GoodsEntity> goodsEntityList);
    }

    interface IGoodsDetailsPresenter{
        void doGetGoodsDetails(int goodsId);
        void confirmOrder(int specId ,int goodsNum);
        /**
         * Unlike confirmOrder, this also needs goodsId; count and goodsNum are both ints.
         */
        void saveShopCar(int goodsId,int skuId,int count);
        void doDeleteCollection(int goodsId);
        void doSaveCollection(int goodsId);
        /**
         * sellerUserId is a long while page stays an int.
         */
        void doGetGoodsRecommend(long sellerUserId,int page);
    }

}
