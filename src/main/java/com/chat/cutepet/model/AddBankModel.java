/*
 * Binds payout accounts through Retrofit: an Alipay binding sent as a raw JSON body, SMS code
 * requests, bank-card saves for verified and unverified users, and a balance query. sendCode posts
 * the same card number, mobile, ID number and name that the two save calls send along with a token
 * and a code field. The two save calls share one parameter list and differ only in path.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface AddBankModel {

    /**
     * The Content-Type header overrides the media type carried by the RequestBody, so the bytes
     * the caller builds must already be JSON. This call posts to the same path as
     * AddAlipayPayModel.doAuth, which sends form fields instead.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/app/user/alipay/bindPhone")
    Observable<HttpDataEntity<String>> bindAlipayAccount(@Body RequestBody body);

    // 获取验证码
    @FormUrlEncoded
    @POST("api/app/user/sendMsg")
    Observable<HttpDataEntity<String>> bindSendMsg(
            @Field("mobile") String mobile,
            @Field("smsSendType") String smsSendType);

    // 提交认证信息
    @FormUrlEncoded
    @POST("/app/user/bankCard/save")
    Observable<HttpDataEntity<String>> doAuthBindBank(
                     @Field("token") String token,
                     @Field("bankNo") String bankNo,
                     @Field("mobile") String mobile,
                     @Field("realName") String realName,
                     @Field("idCard") String idCard,
                     @Field("code") String code
    );
    // 获取银行卡的验证码
    @FormUrlEncoded
    @POST("/app/user/bankCard/sendMsg")
    Observable<HttpDataEntity<String>> sendCode(
            @Field("bankNo") String bankNo,
            @Field("mobile") String mobile,
            @Field("idCard") String idCard,
            @Field("realName") String realName);

    // 提交未实名的认证信息
    @FormUrlEncoded
    @POST("/app/user/bankCard/noRealNameSave")
    Observable<HttpDataEntity<String>> doUnAuthBindBank(@Field("token") String token,
                                                 @Field("bankNo") String bankNo,
                                                 @Field("mobile") String mobile,
                                                 @Field("realName") String realName,
                                                 @Field("idCard") String idCard,
                                                 @Field("code") String code
    );

    // 获取余额
    @GET("/app/user/getBalance")
    Observable<HttpDataEntity<BalanceEntity>> getBalance();
}
