/*
 * Retrofit endpoints for a shop: one fetches its details by user id, another pages through the
 * seller's goods.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.ShopDetailsEntity;
import com.chat.cutepet.entity.ShopGoodsEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ShopDetailsModel {
    @GET("/app/common/goods/shop-detail/{userId}")
    Observable<HttpDataEntity<ShopDetailsEntity>> getShopDetails(@Path("userId")String userId);
    /**
     * Numbers go out as decimal query text, for example current=2.
     */
    @GET("/app/common/goods/seller-goods-page")
    Observable<HttpDataEntity<ShopGoodsEntity>> getSellerGoods(@Query("sellerUserId") long sellerUserId,@Query("type") int type
    ,@Query("current") int current);
}
