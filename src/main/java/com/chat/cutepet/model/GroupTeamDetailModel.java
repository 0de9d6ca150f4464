/*
 * Reads the members of one team and removes one user from it, keyed by team id strings. The read
 * is a GET query and the removal a form post, and both return Observables that send on
 * subscription.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.GroupTeamEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface GroupTeamDetailModel {
    @GET("/im/group-team-user/lists")
    Observable<HttpDataEntity<List<GroupTeamEntity.MembersBean>>> getTeamMembersList(
            @Query("teamId") String teamId
    );

    @FormUrlEncoded
    @POST("/im/group-team-user/delete")
    Observable<HttpDataEntity<String>> deleteTeamMember(@Field("teamId") String teamId,
                                                        @Field("userId") String userId);
    
}
