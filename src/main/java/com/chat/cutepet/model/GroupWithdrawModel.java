/*
 * Fetches the members who left a group, filtered by an outType query value, as member beans; both
 * parameters go into the GET query string.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GroupWithdrawModel {
    @GET("/im/group-member/groupOutLists")
    Observable<HttpDataEntity<List<GroupDetailsEntity.MembersBean>>> getGroupWithdraw(
            @Query("groupId") long groupId,
            @Query("outType") String outType
    );
}
