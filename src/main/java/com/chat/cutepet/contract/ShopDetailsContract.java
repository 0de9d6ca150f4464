package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ShopDetailsEntity;
import com.chat.cutepet.entity.ShopGoodsEntity;

/**
 * @Des ：商品详情
 */

public interface ShopDetailsContract {

    interface IShopDetailsView {
        void onShopDetailsSuccess(ShopDetailsEntity entity);

        void onGetGoodsRecommendSuccess(ShopGoodsEntity shopGoodsEntity);
    }

    interface IShopDetailsPresenter {
        void doShopDetails(String id);

        /**
         * current and size select one page of recommendations for one seller; current is a long,
         * size an int.
         */
        void doGetGoodsRecommend(long current, int size, int sellerId);
    }
}
