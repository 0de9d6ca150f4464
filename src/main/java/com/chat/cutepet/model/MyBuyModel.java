/*
 * Retrofit calls for a user's orders: a paged list, confirming receipt, delaying confirmation,
 * deleting an order, and applying for a refund.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.MyBuyEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface MyBuyModel {

    /**
     * isSellerData is sent as the text true or false alongside the paging values.
     */
    @GET("/app/trade/order/list")
    Observable<HttpDataEntity<MyBuyEntity>> getMyBuyList(
            @Query("current") int current,
            @Query("size") int size,
            @Query("isSellerData") boolean isSellerData
    );

    @FormUrlEncoded
    @POST("/app/trade/order/finish-order")
    Observable<HttpDataEntity<String>> confirmReceipt(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("/app/trade/order/delay-confirm")
    Observable<HttpDataEntity<String>> delayConfirm(@Field("orderId") String orderId);

    /**
     * The order id is put into the URL path, and the POST carries no body because there is neither
     * FormUrlEncoded nor Body.
     */
    @POST("/app/trade/order/del/{orderId}")
    Observable<HttpDataEntity<String>> deleteOrder(@Path("orderId") String orderId);

    @FormUrlEncoded
    @POST("/app/trade/refund-order/apply-refund")
    Observable<HttpDataEntity<Object>> applyRefund( @Field("orderNo") String orderNo
            , @Field("orderGoodsId") String orderGoodsId);
}
