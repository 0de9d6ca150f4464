/*
 * Fetches a group's member list with a GET whose group query parameter carries the id as a string,
 * yielding member beans inside HttpDataEntity.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GroupMembersModel {
    @GET("/im/group-member/lists")
    Observable<HttpDataEntity<List<GroupDetailsEntity.MembersBean>>> getGroupMember(@Query("group") String groupId);
}
