/*
 * Declares the payment calls keyed by a trade number. They cover listing the available pay methods
 * and paying by balance with a pay password. Other calls pay through the aliPayH5 or dealAliPay
 * paths, by bank card, or through a third-party channel named by payChannel. Bank card calls come
 * in an SMS-code form and a pay-password form, and createBankCardOrder and sendBankMsg handle the
 * card order and the SMS code.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.PayListEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * getPayList is overloaded: both forms hit the same path, one sending only tradeType and the other
 * adding groupId. smsBankCardPay and dealBankCardPay share one path and differ only in sending
 * smsCode or payPwd. The card id is an int in bankCardPay and createBankCardOrder but a String
 * elsewhere, and bankCardPay names that field bankId rather than bankCardId.
 */
public interface PaymentModel {
    //支付宝
    @FormUrlEncoded
    @POST("/app/trade/pay/aliPayH5")
    Observable<HttpDataEntity<String>> aliPayH5(@Field("tradeNo") String tradeNo);

    //余额支付
    @FormUrlEncoded
    @POST("/app/trade/pay/dealPay/V2")
    Observable<HttpDataEntity<String>> payBalance(@Field("tradeNo") String tradeNo, @Field("payPwd") String payPwd
    );

    //获取支付列表
    @GET("/app/trade/pay/payList")
    Observable<HttpDataEntity<PayListEntity>> getPayList(@Query("tradeType") String tradeType, @Query("groupId") String groupId);

    //支付宝余额支付
    @FormUrlEncoded
    @POST("/app/trade/pay/dealAliPay")
    Observable<HttpDataEntity<String>> payAliBalance(@Field("tradeNo") String tradeNo);

    //快捷支付
    @FormUrlEncoded
    @POST("/app/trade/pay/quickPay")
    Observable<HttpDataEntity<Object>> bankCardPay(@Field("tradeNo") String tradeNo,
                                                   @Field("payPwd") String payPwd,
                                                   @Field("bankId") int bankId);

    //获取银行卡支付订单号
    @FormUrlEncoded
    @POST("/app/trade/pay/createBankCardOrder")
    Observable<HttpDataEntity<String>> createBankCardOrder(@Field("tradeNo") String tradeNo,
                                                           @Field("bankCardId") int bankCardId);

    //发送验证码
    @FormUrlEncoded
    @POST("/app/trade/pay/sendSmsAgain")
    Observable<HttpDataEntity<String>> sendBankMsg(@Field("tradeNo") String tradeNo,
                                                   @Field("bankCardId") String bankCardId);

    //银行卡支付
    @FormUrlEncoded
    @POST("/app/trade/pay/dealBankCardPay")
    Observable<HttpDataEntity<Object>> smsBankCardPay(@Field("tradeNo") String tradeNo,
                                                      @Field("smsCode") String smsCode,
                                                      @Field("bankCardId") String bankCardId);


    //银行卡支付
    @FormUrlEncoded
    @POST("/app/trade/pay/dealBankCardPay")
    Observable<HttpDataEntity<Object>> dealBankCardPay(@Field("tradeNo") String tradeNo,
                                                       @Field("payPwd") String payPwd,
                                                       @Field("bankCardId") String bankCardId);

    //获取支付列表
    @GET("/app/trade/pay/payList")
    Observable<HttpDataEntity<PayListEntity>> getPayList(@Query("tradeType") String tradeType);

    //第三方支付
    @FormUrlEncoded
    @POST("/app/trade/pay/third-pay")
    Observable<HttpDataEntity<String>> thirdPay(
            @Field("tradeNo") String tradeNo, @Field("payChannel") String payChannel
    );
}
