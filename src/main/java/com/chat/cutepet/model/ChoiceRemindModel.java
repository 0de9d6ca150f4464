/*
 * Retrofit GET that loads a group's member list; the group id is sent as the query parameter named
 * group, not groupId.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ChoiceRemindModel {

    /**
     * 获取群成员列表
     * @param groupId
     * @return
     */
    @GET("/im/group-member/lists")
    Observable<HttpDataEntity<List<GroupDetailsEntity.MembersBean>>> getGroupMember(@Query("group")String groupId);
}
