/*
 * Retrofit GETs for reviewing a QR-code join request: load it by applyId, then approve it through
 * the same audit endpoint that ExamineAddGroupModel uses.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.ExamineCodeAddEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ExamineCodeAddModel {
    @GET("/im/group-member/qrGroupApplyDetail")
    Observable<HttpDataEntity<ExamineCodeAddEntity>> getInviteDetail(@Query("applyId") int id);

    @GET("/im/group-member/auditJoinGroupApply")
    Observable<HttpDataEntity<String>> auditApply(@Query("applyId") int id, @Query("type") String type);
}
