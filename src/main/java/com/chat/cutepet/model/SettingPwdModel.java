/*
 * Declares one form post that sets the password, sent as the pwd field.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SettingPwdModel {
    //设置密码
    @FormUrlEncoded
    @POST("/app/user/setPwd")
    Observable<HttpDataEntity<Object>> setPwd(@Field("pwd") String pwd);
}
