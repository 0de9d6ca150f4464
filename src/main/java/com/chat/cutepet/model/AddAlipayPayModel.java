/*
 * Posts a name and an account as form fields and returns a String payload. The path has no leading
 * slash, so Retrofit resolves it relative to the base URL's path.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface AddAlipayPayModel {

    // 提交认证信息
    @FormUrlEncoded
    @POST("api/app/user/alipay/bindPhone")
    Observable<HttpDataEntity<String>> doAuth(
            @Field("name") String name,
            @Field("account") String account);
}
