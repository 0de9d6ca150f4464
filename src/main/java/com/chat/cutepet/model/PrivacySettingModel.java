/*
 * Declares reading the user's privacy switches with a GET and turning one switch, named by
 * switchName, on or off with a form post.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.PrivacyEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * isOpen is a boolean, which Retrofit writes into the form as the text true or false.
 */
public interface PrivacySettingModel {
    //获取隐私状态
    @GET("/im/user-privacy/index")
    Observable<HttpDataEntity<PrivacyEntity>> getPrivacy();

    //更改隐私状态
    @FormUrlEncoded
    @POST("/im/user-privacy/userPrivacySwitch")
    Observable<HttpDataEntity<String>> updatePrivacy(@Field("switchName") String name, @Field("isOpen") boolean isOpen);
}
