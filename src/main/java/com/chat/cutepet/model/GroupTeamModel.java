/*
 * Retrofit calls that manage a group's teams. Teams are listed by numeric group id, then created,
 * renamed, deleted and given a leader by string ids. Creating a team takes a group id, while the
 * later calls take a team id instead.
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

/**
 * @desc ：群组分组的model
 */
public interface GroupTeamModel {

    /**
     * The group id is a long here but a String when adding a team; both go out as text.
     */
    @GET("/im/group-team/lists")
    Observable<HttpDataEntity<List<GroupTeamEntity>>> getGroupTeamList(@Query("groupId") long groupId);

    @FormUrlEncoded
    @POST("/im/group-team/add")
    Observable<HttpDataEntity<String>> doAddGroupTeam(@Field("groupId") String groupId,
                                                      @Field("name") String name);

    @FormUrlEncoded
    @POST("/im/group-team/update")
    Observable<HttpDataEntity<String>> doUpdateGroupTeam(@Field("teamId") String teamId,
                                                         @Field("name") String name);


    @FormUrlEncoded
    @POST("/im/group-team/delete")
    Observable<HttpDataEntity<String>> doDeleteGroupTeam(@Field("teamId") String teamId);

    @FormUrlEncoded
    @POST("/im/group-team/setLeader")
    Observable<HttpDataEntity<String>> setGroupTeamLeader(@Field("teamId") String teamId,
                                                               @Field("userId") String userId);


}
