/*
 * Lists blocked friends and removes one by id. Removal is a GET that carries the id as a query
 * parameter, not a form post.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.BlackListEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface BlackListModel {

    // 获取黑名单列表
    @GET("/im/friend-black/index")
    Observable<HttpDataEntity<List<BlackListEntity>>> getBlackList();

    // 移出黑名单
    @GET("/im/friend-black/delFriendBlack")
    Observable<HttpDataEntity<String>> removeBlack(
            @Query("id") String id
    );
}
