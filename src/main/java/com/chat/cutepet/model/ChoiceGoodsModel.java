/*
 * Pages through the user's own goods filtered by goodsStatus and changes one item's price. Paging
 * uses current and size, so getGoodsList(1, 10, s) requests ?current=1&size=10&goodsStatus=s.
 * updatePrice posts the goods id as an int and the price as a String.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.MyReleaseEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ChoiceGoodsModel {

    // 获取商品
    @GET("/app/goods/my-page")
    Observable<HttpDataEntity<MyReleaseEntity>> getGoodsList(
            @Query("current") int current,
            @Query("size") int size,
            @Query("goodsStatus") String goodsStatus);

    // 修改价格
    @FormUrlEncoded
    @POST("/app/goods/set-price")
    Observable<HttpDataEntity<Object>> updatePrice(
            @Field("goodsId") int goodsId,
            @Field("price") String price
    );

}
