/*
 * Declares the group ownership calls: fetching the group's members and transferring the group to
 * one member chosen by user id.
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

/**
 * transferGroup sends groupId as a long form field, while getGroupMember takes the group as a
 * String query parameter named group.
 */
public interface SettingOwnerModel {
    //转让群
    @FormUrlEncoded
    @POST("/im/group/transferGroup")
    Observable<HttpDataEntity<String>> transferGroup(@Field("groupId") long groupId, @Field("memberUserId") String userId);

    //获取群成员列表
    @GET("/im/group-member/lists")
    Observable<HttpDataEntity<List<GroupDetailsEntity.MembersBean>>> getGroupMember(@Query("group") String group);
}
