/*
 * Declares one form post that logs out, sending the given token as a field.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SettingModel {
    //退出登录
    @FormUrlEncoded
    @POST("/app/login/loginOut")
    Observable<HttpDataEntity<String>> loginOut(@Field("token") String token);
}
