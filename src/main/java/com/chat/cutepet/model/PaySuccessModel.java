/*
 * Declares one GET call that looks up the payment status of a trade, passing tradeNo as a query
 * parameter.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.PaySuccessEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface PaySuccessModel {
    //获取订单支付状态
    @GET("/app/common/trade/status")
    Observable<HttpDataEntity<PaySuccessEntity>> getOrderStatus(@Query("tradeNo") String tradeNo);
}
