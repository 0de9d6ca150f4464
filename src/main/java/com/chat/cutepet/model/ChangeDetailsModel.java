/*
 * Loads transaction history with Retrofit GETs: a paged balance record list, a paged record list
 * scoped to a group and a user, and the list of record types. Both paged calls take size and
 * current plus tradeType and queryYearMonth, so getRecord(20, 2, t, m) requests
 * ?size=20&current=2&tradeType=t&queryYearMonth=m.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.ChangeClassifyEntity;
import com.chat.cutepet.entity.ChangeDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ChangeDetailsModel {
    // 余额
    // 获取账变明细列表
    @GET("/app/user/userRecord/page")
    Observable<HttpDataEntity<ChangeDetailsEntity>> getRecord(
            @Query("size") int size,
            @Query("current") int current,
            @Query("tradeType") String tradeType,
            @Query("queryYearMonth") String queryYearMonth
    );
    // 积分
    // 获取群明细列表
    @GET("/app/user/userRecord/groupPage")
    Observable<HttpDataEntity<ChangeDetailsEntity>> getPointRecord(
            @Query("size") int size,
            @Query("current") int current,
            @Query("groupId") String groupId,
            @Query("userId") String userId,
            @Query("tradeType") String tradeType,
            @Query("queryYearMonth") String queryYearMonth
    );

    //获取分类的类型
    @GET("/app/user/userRecord/getTypeList")
    Observable<HttpDataEntity<List<ChangeClassifyEntity>>> getTypeList();
}
