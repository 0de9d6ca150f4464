/*
 * Retrofit calls for a group's red-packet settings, member lists and details. Three setters take a
 * caller-built okhttp RequestBody that is sent as JSON, so the caller chooses the field layout.
 * The other calls send form fields or query parameters. Each returns an Observable that runs its
 * request on subscription.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface GroupRedManageModel {
    /**
     * The Headers annotation sets the JSON content-type and accept headers. The body is sent
     * exactly as given, so it must already hold JSON text.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/im/group/updateMaxOrdinaryRedPrice")
    Observable<HttpDataEntity<String>> setMaxAmount(@Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/im/group/userWaitTime")
    Observable<HttpDataEntity<String>> setUserWaitTime(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/im/group-set/gradLimiter")
    Observable<HttpDataEntity<String>> gradLimiter(@Field("groupId") long groupId,
                                                   @Field("time") String time);

    /**
     * Uses the same endpoint and field names as the group-switch call in GroupManageModel; the
     * group id goes under the form name id.
     */
    @FormUrlEncoded
    @POST("/im/group-set/setGroupSwitch")
    Observable<HttpDataEntity<String>> setGroupSwitch(@Field("id") long groupId,
                                                      @Field("switchName") String switchName,
                                                      @Field("isOpen") boolean isOpen);

    @GET("/im/group-member/getGroupNotRed")
    Observable<HttpDataEntity<List<GroupDetailsEntity.MembersBean>>> getGroupNotRed(@Query("groupId") long groupId);

    @FormUrlEncoded
    @POST("/im/group-member/delGroupNotRed")
    Observable<HttpDataEntity<String>> delGroupNotRed(@Field("groupId") long groupId,
                                                      @Field("userId") String userId);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/im/group/gradLimiterTime")
    Observable<HttpDataEntity<String>> setGradLimiterTime(@Body RequestBody body);

    /**
     * isPage is appended to the query string as the text true or false.
     */
    @GET("/im/group/groupDetail")
    Observable<HttpDataEntity<GroupDetailsEntity>> getGroupDetails(@Query("group") String groupId, @Query("isPage") boolean isPage);
}
