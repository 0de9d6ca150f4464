/*
 * Retrofit calls for signing in. They send an SMS code, log in by code, password, WeChat code or
 * one-click token, check registration, load areas and save a push id. Every login variant yields
 * the same LoginEntity type.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.AreasEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.LoginEntity;
import com.chat.cutepet.entity.PhoneEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginModel {
    @FormUrlEncoded
    @POST("/app/login/sendMsg")
    Observable<HttpDataEntity<String>> sendCode(@Field("mobile") String mobile,
                                                @Field("smsSendType") String smsSendType);

    /**
     * invitationCode is a form field; Retrofit skips it when null, so the form then holds only
     * mobile and code.
     */
    @FormUrlEncoded
    @POST("/app/login")
    Observable<HttpDataEntity<LoginEntity>> doLogin(@Field("mobile") String mobile,
                                                    @Field("code") String code,
                                                    @Field("invitationCode") String invitationCode);

    @FormUrlEncoded
    @POST("/app/login/newWeChatLogin")
    Observable<HttpDataEntity<LoginEntity>> weChatLogin(@Field("code") String code);

    @GET("/app/common/areas")
    Observable<HttpDataEntity<List<AreasEntity>>> getAreas();

    /**
     * The Java parameter named code is sent under the form name pwd.
     */
    @FormUrlEncoded
    @POST("/app/login/pwdLogin")
    Observable<HttpDataEntity<LoginEntity>> doPwdLogin(@Field("mobile") String mobile,
                                                       @Field("pwd") String code);

    @FormUrlEncoded
    @POST("/app/login/oneClickLogin")
    Observable<HttpDataEntity<LoginEntity>> doOneKeyLogin(@Field("token") String token);

    @FormUrlEncoded
    @POST("/app/login/isRegister")
    Observable<HttpDataEntity<PhoneEntity>> isReigister(@Field("mobile") String mobile);

    /**
     * appType and pushId are plain text fields; the reply carries an untyped Object payload.
     */
    @FormUrlEncoded
    @POST("/app/user/savePushId")
    Observable<HttpDataEntity<Object>> savePushId(@Field("appType") String appType, @Field("pushId") String pushId);

}
