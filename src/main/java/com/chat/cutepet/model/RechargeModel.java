/*
 * Declares the recharge calls: posting an amount, reading recharge info, listing pay methods by
 * trade type, and mockPayAct.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.PayListEntity;
import com.chat.cutepet.entity.RechargeEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * price is a double, so the form field carries its Java text form, for example 10.0 rather than
 * 10.
 */
public interface RechargeModel {
    //发送充值信息
    @FormUrlEncoded
    @POST("/app/trade/cash/saveRecharge")
    Observable<HttpDataEntity<String>> doSaveRecharge(
            @Field("price") double price
    );

    //获取充值信息
    @GET("/app/trade/cash/getRecharge")
    Observable<HttpDataEntity<RechargeEntity>> doGetRecharge(
    );

    //获取充值支付列表
    @GET("/app/trade/pay/payList")
    Observable<HttpDataEntity<PayListEntity>> getPayList(@Query("tradeType")String tradeType);
    
    /**
     * mockPayAct is a GET that sends tradeNo and bankCardId, an int, as query parameters.
     */
    @GET("/app/trade/orderReturn/mockPayAct")
    Observable<HttpDataEntity<String>> mockPayAct(
            @Query("tradeNo") String tradeNo,@Query("bankCardId")int bankCardId
    );

}
