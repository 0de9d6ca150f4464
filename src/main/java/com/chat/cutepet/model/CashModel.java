/*
 * Reads withdrawal settings, lists payment channels for a trade type, and submits a withdrawal
 * with an amount, a card id and a payment password.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.CashEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.PayListEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * price is a double written with toString, so 100 is sent as price=100.0 and 12.5 as price=12.5.
 */
public interface CashModel {

    // 获取提现配置
    @GET("/app/trade/cash/getTxSetting")
    Observable<HttpDataEntity<CashEntity>> getTxSetting();

    // 提交提现
    @FormUrlEncoded
    @POST("/app/trade/cash/saveWithdraw/V2")
    Observable<HttpDataEntity<String>> doSaveRecharge(
            @Field("price") double  price,
            @Field("bankCardId") int  bankCardId,
            @Field("payPwd") String  payPwd
    );

    // 获取支付渠道列表
    @GET("/app/trade/pay/payList")
    Observable<HttpDataEntity<PayListEntity>> getPayList(@Query("tradeType") String tradeType);
}
