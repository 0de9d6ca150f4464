/*
 * Sends the app type and version code as query strings in one GET and parses the reply into an
 * UpdateEntity payload.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.UpdateEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface CheckUpdateModel {

    // 检查更新
    @GET("/app/common/appVersion/check")
    Observable<HttpDataEntity<UpdateEntity>> doCheckUpdate(@Query("appType") String appType,
                                                           @Query("versionCode") String versionCode
    );
}
