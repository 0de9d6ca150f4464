/*
 * Declares the seller's refund detail calls: a GET that puts an id into the orderGoodsId path
 * segment, and a form post that approves or rejects the refund.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.SaleDetailsEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * auditRefund sends orderGoodsId and orderNo together with the isAudit decision and a msg text.
 */
public interface SaleDetailsModel {
    //获取退款详情
    @GET("/app/trade/refund-order/detail/{orderGoodsId}")
    Observable<HttpDataEntity<SaleDetailsEntity>> getRefundDetails(@Path("orderGoodsId") String orderNo);

    //审核退款申请
    @FormUrlEncoded
    @POST("/app/trade/refund-order/process-refund")
    Observable<HttpDataEntity<String>> auditRefund(@Field("orderGoodsId") String orderId, @Field("orderNo") String orderNo, @Field("isAudit") boolean isAudit, @Field("msg") String msg);
}
