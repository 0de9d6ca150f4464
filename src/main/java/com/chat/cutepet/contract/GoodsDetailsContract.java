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
         * isRemove lets this one callback serve both doSaveCollection and doDeleteCollection.
         */
        void onCollectionSuccess(boolean isRemove);
        void onGetGoodsRecommendSuccess(List<GoodsEntity> goodsEntityList);
    }

    interface IGoodsDetailsPresenter{
        void doGetGoodsDetails(int goods_id);
        void confirmOrder(int goods_id ,int num);
        /**
         * Unlike confirmOrder, this also needs specValueId; count and num are both ints.
         */
        void saveShopCar(int goods_id,int count,int specValueId);
        void doDeleteCollection(int goods_id);
        void doSaveCollection(int goods_id);
        /**
         * shop_id is a long while goods_id stays an int.
         */
        void doGetGoodsRecommend(long shop_id,int goods_id);
    }

}
