/*
 * Posts shop info, with the whole entity converted into the request body; the reply's data is left
 * untyped.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.VIPShopInfoEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface StoreInfoModel {
    @POST("/app/goods/shop-info/create")
    Observable<HttpDataEntity<Object>> saveStoreInfo(@Body VIPShopInfoEntity body);

}
