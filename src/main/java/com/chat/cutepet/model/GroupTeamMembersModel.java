/*
 * Lists group members who are not yet in any team, and adds them to a team one or many at a time.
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

public interface GroupTeamMembersModel {
    @GET("/im/group-team/getMemberWithoutTeam")
    Observable<HttpDataEntity<List<GroupDetailsEntity.MembersBean>>> getGroupMember(@Query("groupId") String groupId);

    /**
     * Both add methods post to the same endpoint; this one sends a single userId field.
     */
    @FormUrlEncoded
    @POST("/im/group-team-user/add")
    Observable<HttpDataEntity<String>> addMemberUser(@Field("teamId") String teamId,
                                                      @Field("userId") String userId);

    /**
     * Retrofit writes the list as one userIds form field per element, so an empty list sends only
     * teamId.
     */
    @FormUrlEncoded
    @POST("/im/group-team-user/add")
    Observable<HttpDataEntity<String>> addMemberUsers(@Field("teamId") String teamId,
                                                      @Field("userIds") List<String> userIds);
}
