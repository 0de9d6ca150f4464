/*
 * Declares two calls: a GET for the most recent bank card and a form post that verifies the mobile
 * with a token.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.PhoneAuthEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * mobileVerify types its payload as Object, leaving no typed data beyond the HttpDataEntity
 * wrapper.
 */
public interface PhoneAuthModel {
    //获取最近的一条银行卡
    @GET("/app/user/bankCard/recently")
    Observable<HttpDataEntity<PhoneAuthEntity>> getRecentlyBankCard();

    //手机号验证
    @FormUrlEncoded
    @POST("/app/user/mobileVerify")
    Observable<HttpDataEntity<Object>> mobileVerify(@Field("token") String token);
}
