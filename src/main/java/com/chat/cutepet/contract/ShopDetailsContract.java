package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ShopDetailsEntity;
import com.chat.cutepet.entity.ShopGoodsEntity;

/**
 * @Des ：商品详情
 */

public interface ShopDetailsContract {

    interface IShopDetailsView {
        void onShopDetailsSuccess(ShopDetailsEntity shopDetailsEntity);

        void onGetGoodsRecommendSuccess(ShopGoodsEntity shopGoodsEntity);
    }

    interface IShopDetailsPresenter {
        void doShopDetails(String userId);

        /**
         * sellerId, type and page select one page of one seller's goods; sellerId is a long, type
         * and page ints.
         */
        void doGetGoodsRecommend(long sellerId, int type, int page);
    }
}
