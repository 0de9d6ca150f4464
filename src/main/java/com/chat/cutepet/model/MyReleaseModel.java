/*
 * Retrofit calls for the user's own goods: a paged list filtered by goodsStatus, a form post that
 * sets an item's goodsStatus, and a delete with no body.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.MyReleaseEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface MyReleaseModel {

    @GET("/app/goods/my-page")
    Observable<HttpDataEntity<MyReleaseEntity>> getGoodsList(
            @Query("current") int current,
            @Query("size") int size,
            @Query("goodsStatus") String goodsStatus
    );

    @FormUrlEncoded
    @POST("/app/goods/sell-status")
    Observable<HttpDataEntity<String>> upDown(
            @Field("id") int id,
            @Field("goodsStatus") String goodsStatus
    );

    /**
     * The integer id is written into the URL path, and the POST has no body.
     */
    @POST("/app/goods/del/{id}")
    Observable<HttpDataEntity<String>> deleteGoods(@Path("id") int id);

}
