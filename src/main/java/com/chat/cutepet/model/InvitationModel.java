/*
 * Lists a group's pending joins and revokes one user's invitation. Both calls send form posts with
 * the numeric group id, and the revoke also sends the user id as text.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.InvitationEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface InvitationModel {
    @FormUrlEncoded
    @POST("/im/group-member/waitJoin")
    Observable<HttpDataEntity<List<InvitationEntity>>> getInvitationList(@Field("groupId") long groupId);

    @FormUrlEncoded
    @POST("/im/group-member/revokeInvite")
    Observable<HttpDataEntity<String>> removeInvitation(@Field("groupId") long groupId,
                                                        @Field("userId") String userId);
}
