/*
 * Looks up an order by trade number and revokes a sent red packet or transfer. The two revoke
 * calls differ only in path and field name, redId versus transferId, and both parse the reply into
 * an untyped Object.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.OrderEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface BankPayModel {


    // 获取订单
    @GET("/app/trade/order/getOrder")
    Observable<HttpDataEntity<OrderEntity>> getOrderDetails(
            @Query("tradeNo") String tradeNo);

    /**
     * 撤回红包
     */
    @FormUrlEncoded
    @POST("/app/trade/redOrder/revokeRed")
    Observable<HttpDataEntity<Object>> withdrawRed(@Field("redId") String redId);

    /**
     * 撤回转账
     */

    @FormUrlEncoded
    @POST("/app/trade/transfer-order/revokeTransfer")
    Observable<HttpDataEntity<Object>> withdrawTransfer(@Field("transferId") String transferId);
}
