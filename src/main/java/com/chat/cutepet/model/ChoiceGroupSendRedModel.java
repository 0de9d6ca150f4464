/*
 * Retrofit GET that fetches, as an RxJava Observable, the groups the current account shares with
 * another user, whose id goes out as the sharedUserId query parameter.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.GroupEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ChoiceGroupSendRedModel {

    /**
     * 查询与我共同的群
     * @param sharedUserId
     * @return
     */
    @GET("/im/group/sharedGroupList")
    Observable<HttpDataEntity<List<GroupEntity>>> getCommonGroupList(@Query("sharedUserId")String sharedUserId);
}
