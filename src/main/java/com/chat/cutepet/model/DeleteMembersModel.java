/*
 * Retrofit calls for removing group members: load the member list by the query parameter group,
 * then post groupId and userId to remove one member.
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
 * groupId is a long here and is form-encoded as its decimal string, while the member-list call
 * takes the id as a String.
 */
public interface DeleteMembersModel {


    /**
     * 移除成员
     * @param id
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/im/group-member/delGroupMemberAndTransfer")
    Observable<HttpDataEntity<String>> deleteMembers(@Field("groupId")long id, @Field("userId")String userId);

    /**
     * 获取群成员列表
     * @param groupId
     * @return
     */
    @GET("/im/group-member/lists")
    Observable<HttpDataEntity<List<GroupDetailsEntity.MembersBean>>> getGroupMember(@Query("group")String groupId);

}
