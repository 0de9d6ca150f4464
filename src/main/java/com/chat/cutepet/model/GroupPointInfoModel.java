/*
 * Reads per-member data for a group, and a summed amount for the same group id string.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.GroupPointEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface GroupPointInfoModel {
    @GET("/im/group-member/lists")
    Observable<HttpDataEntity<List<GroupPointEntity.MembersBean>>> getPointList(
            @Query("group") String groupId);

    /**
     * There is no FormUrlEncoded here, so this POST has an empty body and sends groupId in the URL
     * query.
     */
    @POST("/app/trade/redOrder/sumNoGainPrice")
    Observable<HttpDataEntity<String>> getNotBalance(@Query("groupId") String groupId);
}
