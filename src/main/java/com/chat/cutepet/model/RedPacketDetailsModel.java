/*
 * Declares one GET for red packet details, sending red, orderNo and show as query parameters.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.RedDetailsEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit leaves a null argument out of the query entirely.
 */
public interface RedPacketDetailsModel {
    //获取红包详情
    @GET("/app/trade/redOrder/redInfo")
    Observable<HttpDataEntity<RedDetailsEntity>> getRedDetails(
            @Query("red") String red, @Query("orderNo") String orderNo, @Query("show") String show
    );
}
