/*
 * Reads the shop info with a plain GET, in the same entity type the shop-create call posts.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.VIPShopInfoEntity;

import retrofit2.http.GET;

import rx.Observable;

public interface VerifyStoreInfoModel {
    @GET("/app/goods/shop-info/info")
    Observable<HttpDataEntity<VIPShopInfoEntity>> getShopInfo();

}
