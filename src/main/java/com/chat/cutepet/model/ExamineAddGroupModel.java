/*
 * Retrofit GETs for reviewing an invitation to join a group: load it by applyId, then approve it
 * with a type value or refuse it. Every parameter is a URL query value.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.ExamineAddGroupEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ExamineAddGroupModel {
    @GET("/im/group-member/inviteGroupDetail")
    Observable<HttpDataEntity<ExamineAddGroupEntity>> getInviteDetail(@Query("applyId") int id);

    @GET("/im/group-member/auditJoinGroupApply")
    Observable<HttpDataEntity<String>> auditApply(@Query("applyId") int id, @Query("type") String type);

    @GET("/im/group-member/refuseJoinGroupApply")
    Observable<HttpDataEntity<String>> refuseApply(@Query("applyId") int id);
}
