/*
 * Declares the wallet opening calls. sendCode submits the real name, ID card number and mobile to
 * request an SMS code, and openWallet sends those same three fields plus the code. getBalance
 * reads the balance with a plain GET.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Both POST methods are form-encoded with matching field names, while getBalance takes no
 * parameters and so sends no body.
 */
public interface OpenWalletModel {
    //发送验证码
    @FormUrlEncoded
    @POST("/app/user/sendOpenWalletSms")
    Observable<HttpDataEntity<String>> sendCode(@Field("realName") String realName, @Field("idCard") String idCard, @Field("mobile") String mobile);

    //开通钱包
    @FormUrlEncoded
    @POST("/app/user/openWallet")
    Observable<HttpDataEntity<String>> openWallet(@Field("realName") String realName,
                                                  @Field("idCard") String idCard,
                                                  @Field("mobile") String mobile,
                                                  @Field("code") String code);

    //获取余额
    @GET("/app/user/getBalance")
    Observable<HttpDataEntity<BalanceEntity>> getBalance();
}
