/*
 * Declares the red packet statistics calls: a summary count and a paged record list, both filtered
 * by userRedType.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.UserRedCountEntity;
import com.chat.cutepet.entity.UserRedRecordEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * getUserReds pages by pageNum and pageSize, so a later page is requested by raising pageNum with
 * the same userRedType.
 */
public interface RedStatisticsModel {
    //获取红包统计
    @GET("/app/trade/redOrder/userRedCount")
    Observable<HttpDataEntity<UserRedCountEntity>> getUserRedCount(
            @Query("userRedType") String userRedType
    );

    //获取用户红包详情
    @GET("/app/trade/redOrder/userReds")
    Observable<HttpDataEntity<UserRedRecordEntity>> getUserReds(
            @Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("userRedType") String userRedType
    );
}
