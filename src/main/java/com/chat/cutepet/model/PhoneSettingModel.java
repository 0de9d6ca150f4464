/*
 * Declares the phone binding calls. sendCode requests an SMS for a number with a send type, and
 * doBindPhone submits the number with the code.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The Java parameter phone maps to the form field mobile in both calls.
 */
public interface PhoneSettingModel {
    //发送验证码
    @FormUrlEncoded
    @POST("/app/user/sendMsg")
    Observable<HttpDataEntity<String>> sendCode(@Field("mobile") String phone, @Field("smsSendType") String smsSendType);

    //绑定（修改）手机号
    @FormUrlEncoded
    @POST("/app/user/updateMobile")
    Observable<HttpDataEntity<String>> doBindPhone(@Field("mobile") String phone, @Field("code") String code);
}
