/*
 * Declares registration by phone. getVerCode asks for an SMS code, and registerPhone submits the
 * mobile, the code as vcode, the password, the pay password and safeCode.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The parameter phone is sent as the field mobile in both calls.
 */
public interface RegisterModel {
    //获取手机验证码
    @FormUrlEncoded
    @POST("/app/register/vcode")
    Observable<HttpDataEntity<String>> getVerCode(@Field("mobile") String phone);

    //注册手机号
    @FormUrlEncoded
    @POST("/app/register/submit")
    Observable<HttpDataEntity<Object>> registerPhone(@Field("mobile") String phone, @Field("vcode") String vcode, @Field("pwd") String pwd, @Field("payPwd") String payPwd, @Field("safeCode") String safeCode);
}
