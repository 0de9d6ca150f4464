/*
 * Searches for a user to add as a friend with a single Retrofit GET. The search text and the add
 * type go out as query parameters, and the reply is parsed into an AddFriendEntity.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.AddFriendEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AddFriendModel {

    // 搜索好友
    @GET("/im/friend/searchFriend")
    Observable<HttpDataEntity<AddFriendEntity>> doSearchFriend(
                                                                @Query("search") String search,
                                                                @Query("addType") String addType
    );
}
