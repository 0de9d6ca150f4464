/*
 * Lists a group's managers and removes managers from it. The removal sends all the manager ids as
 * a single managerUserIds string field, so several ids have to be packed into that one string by
 * the caller.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface GroupSetManagerModel {
    @FormUrlEncoded
    @POST("/im/group-member/removeGroupManager")
    Observable<HttpDataEntity<String>> deleteManager(@Field("groupId") long groupId,
                                                       @Field("managerUserIds") String managerUserIds);

    @GET("/im/group-member/groupManagerList")
    Observable<HttpDataEntity<List<GroupDetailsEntity.MembersBean>>> getManagerList(@Query("groupId") long groupId);
}
