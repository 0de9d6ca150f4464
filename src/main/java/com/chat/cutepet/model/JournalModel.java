/*
 * Uploads a log entry as a form post of user id, text and path; the request goes out only once the
 * returned Observable is subscribed.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface JournalModel {
    @FormUrlEncoded
    @POST("/app/common/error/log")
    Observable<HttpDataEntity<String>> uploadLog(@Field("userId") String userId,
                                                 @Field("context") String context,
                                                 @Field("path") String path);
}
