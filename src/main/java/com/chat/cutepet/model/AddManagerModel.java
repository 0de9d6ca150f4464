/*
 * Lists a group's members and adds managers to that group. addManager takes managerUserIds as one
 * String form field, so any set of ids has to reach it already combined into a single string, and
 * groupId goes out as a long.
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

public interface AddManagerModel {

    // 新增管理员
    @FormUrlEncoded
    @POST("/im/group-member/addGroupManager")
    Observable<HttpDataEntity<String>> addManager(@Field("groupId") long groupId,
                                                  @Field("managerUserIds") String managerUserIds);
    // 获取群用户列表
    @GET("/im/group-member/lists")
    Observable<HttpDataEntity<List<GroupDetailsEntity.MembersBean>>> getGroupMember(
            @Query("group") String group
    );

}
