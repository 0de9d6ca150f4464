/*
 * Declares the Retrofit calls that add a helper to a group and fetch a group's helpers. Each
 * method returns a cold RxJava Observable, so the HTTP request is made only when a caller
 * subscribes.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.GroupHelperEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface GroupHelperModel {
    @FormUrlEncoded
    @POST("/im/groupAide/addAide")
    Observable<HttpDataEntity<Object>> addHelper(@Field("groupId") long groupId,
                                                 @Field("aideId") int aideId);

    @GET("/im/groupAide/findGroupAide")
    Observable<HttpDataEntity<List<GroupHelperEntity>>> getHelper(@Query("groupId") long groupId);
}
