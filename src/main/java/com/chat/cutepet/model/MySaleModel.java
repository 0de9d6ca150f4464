/*
 * Declares the Retrofit calls behind the seller's order screens. It pages the order list, sends a
 * refund check by order number and deletes an order by id, each returning an RxJava Observable of
 * the wrapped response.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.MySaleEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * deleteOrder puts orderId into the URL path, while auditRefund sends orderNo as a form field.
 * current and size page the list as query parameters.
 */
public interface MySaleModel {
    //获取我的销售订单列表
    @GET("/app/trade/order/list")
    Observable<HttpDataEntity<MySaleEntity>> getMySaleList(@Query("current") int current, @Query("size") int size, @Query("isSellerData") boolean isSellerData);

    //审核退款申请
    @FormUrlEncoded
    @POST("/app/trade/refund-order/seller-check-refund")
    Observable<HttpDataEntity<Object>> auditRefund(@Field("orderNo") String orderNo);

    //删除订单
    @POST("/app/trade/order/del/{orderId}")
    Observable<HttpDataEntity<String>> deleteOrder(@Path("orderId") String orderId);

}
