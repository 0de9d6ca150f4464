/*
 * Mutes group members. getGroupMember lists a group's members by the group query value, and
 * addForbidden posts a long group id, a String member id and an int time. The member list uses the
 * same endpoint and return type as AddManagerModel.getGroupMember.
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

public interface ChoiceForbiddenModel {

    // 获取群用户列表
    @GET("/im/group-member/lists")
    Observable<HttpDataEntity<List<GroupDetailsEntity.MembersBean>>> getGroupMember(
            @Query("group") String group
    );
    // 禁言群成员
    @FormUrlEncoded
    @POST("/im/group-member/addForbidden")
    Observable<HttpDataEntity<String>> addForbidden(@Field("groupId") long groupId,
                                                    @Field("memberId") String memberId,
                                                    @Field("time") int time);
}
