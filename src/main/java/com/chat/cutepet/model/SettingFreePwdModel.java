/*
 * Declares switching password-free payment on or off.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Both methods post to the same path: setFreePwd sends only isOpen, while verifySettingFreePwd
 * also sends payPwd.
 */
public interface SettingFreePwdModel {
    //设置免密支付
    @FormUrlEncoded
    @POST("/app/user/setFreePwd")
    Observable<HttpDataEntity<Object>> setFreePwd(@Field("isOpen") boolean isOpen);

    //开启或关闭免密支付
    @FormUrlEncoded
    @POST("/app/user/setFreePwd")
    Observable<HttpDataEntity<Object>> verifySettingFreePwd(@Field("isOpen") boolean isOpen, @Field("payPwd") String payPwd);
}
