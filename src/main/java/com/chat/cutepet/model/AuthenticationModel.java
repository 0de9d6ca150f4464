/*
 * Supports real-name verification. getAuthInfo reads a BalanceEntity from the balance endpoint.
 * doAuth posts the real name and ID card number as form fields and returns a String payload.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface AuthenticationModel {

    // 获取认证信息
    @GET("/app/user/getBalance")
    Observable<HttpDataEntity<BalanceEntity>> getAuthInfo();

    // 提交认证信息
    @FormUrlEncoded
    @POST("/app/user/realNameAuth")
    Observable<HttpDataEntity<String>> doAuth(@Field("realName") String realName,
                                       @Field("idCard") String idCard);
}
