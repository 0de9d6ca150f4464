/*
 * Backs an after-sales request. getRefundReason loads reason entries from a dictionary endpoint
 * selected by the key path segment. applyService posts the order goods id, order number, refund
 * type, refund price as a String, reason and explanation as form fields, and the reply payload is
 * left untyped.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.RefundReasonEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface ApplySaleModel {

    // 申请售后
    @FormUrlEncoded
    @POST("/app/trade/refund-order/apply-after-sales")
    Observable<HttpDataEntity<Object>> applyService(
            @Field("orderGoodsId") String orderGoodsId,
            @Field("orderNo") String orderNo,
            @Field("refundType") String refundType,
            @Field("refundPrice") String refundPrice,
            @Field("reason") String reason,
            @Field("refundExplain") String refundExplain
    );

    // 获取原因列表
    @GET("/app/common/dict/{key}")
    Observable<HttpDataEntity<List<RefundReasonEntity>>> getRefundReason(@Path("key") String key);
}
