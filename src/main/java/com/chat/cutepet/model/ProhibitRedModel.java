/*
 * Declares the calls for a group's list of members barred from grabbing red packets: adding users
 * to it and fetching the group's members.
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
 * userIds is a List, so Retrofit sends one userIds field per element, and an empty list sends
 * none. The group is a long groupId here but a String query named group in getGroupMember.
 */
public interface ProhibitRedModel {
    //添加禁止抢红包用户名单
    @FormUrlEncoded
    @POST("/im/group-member/addGroupNotRed")
    Observable<HttpDataEntity<String>> addGroupNotRed(@Field("groupId") long groupId, @Field("userIds") List<String> userIds);

    //获取群成员列表
    @GET("/im/group-member/lists")
    Observable<HttpDataEntity<List<GroupDetailsEntity.MembersBean>>> getGroupMember(@Query("group") String group);
}
