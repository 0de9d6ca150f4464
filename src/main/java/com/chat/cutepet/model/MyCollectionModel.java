/*
 * Pages through saved collection items filtered by type, and deletes several of them at once.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.MyCollectionEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MyCollectionModel {

    @GET("/app/user/collection/page")
    Observable<HttpDataEntity<MyCollectionEntity>> getCollection(
            @Query("current") int current,
            @Query("size") int size,
            @Query("type") String type);

    /**
     * Each id in the list is sent as its own id form field, so one request can delete many
     * entries.
     */
    @FormUrlEncoded
    @POST("/app/user/collection/delete")
    Observable<HttpDataEntity<String>> removeCollection(@Field("id") List<String> id);
}
