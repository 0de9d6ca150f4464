/*
 * Reads the details of a group invitation and accepts it, both keyed by the same integer applyId.
 * The detail read is a GET query, and the join is a form post carrying that same id.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.InvitationGroupEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface InvitationGroupModel {
    @GET("/im/group-member/queryUserInviteDetail")
    Observable<HttpDataEntity<InvitationGroupEntity>> getInviteDetail(@Query("applyId") int applyId);

    @FormUrlEncoded
    @POST("/im/group-member/joinGroupByInvite")
    Observable<HttpDataEntity<String>> joinGroupByInvite(@Field("applyId") int applyId);

}
