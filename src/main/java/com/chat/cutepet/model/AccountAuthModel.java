/*
 * Reads the user's identity-verification details, fetches a verification token, and submits either
 * of two verification requests, all as Retrofit GETs. Each call returns an Observable of
 * HttpDataEntity, whose type argument fixes how the response payload is parsed.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.AuthInfoEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AccountAuthModel {
    // 获取实名信息
    @GET("/app/user/authInfo")
    Observable<HttpDataEntity<AuthInfoEntity>> getAuthInfo();

    // 获取token
    @GET("/app/user/realPersonToken")
    Observable<HttpDataEntity<String>> getRealPersonToken();

    // 第三方实名
    @GET("/app/user/realPerson")
    Observable<HttpDataEntity<Object>> realPerson();

    // 系统实名
    @GET("/app/user/realPersonSystem")
    Observable<HttpDataEntity<Object>> realPersonSystem(
            @Query("token") String token,
            @Query("extend") String extend
    );

}
