/*
 * One form-encoded Retrofit POST that forwards a message to a target. targerType and type go out
 * as decimal strings, and the reply data is a Long.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ForwardModel {

    @FormUrlEncoded
    @POST("/im/offline/message/forward")
    Observable<HttpDataEntity<Long>> forward(@Field("targerId") String targerId, @Field("targerType") int targerType
                            , @Field("type") int type, @Field("context") String context);
}
