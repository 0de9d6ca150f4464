/*
 * Retrofit calls for group administration: one GET keyed by group id, and two form posts that flip
 * either a named switch or a service flag for a member. Retrofit writes the boolean fields into
 * the form as the text true or false.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface GroupManageModel {
    @GET("/im/group/groupUpGrad")
    Observable<HttpDataEntity<String>> groupUpGrad(@Query("groupId") long groupId);

    /**
     * The groupId argument travels under the form name id, not groupId.
     */
    @FormUrlEncoded
    @POST("/im/group-set/setGroupSwitch")
    Observable<HttpDataEntity<String>> setGroupSwitch(@Field("id") long groupId,
                                                      @Field("switchName") String switchName,
                                                      @Field("isOpen") boolean isOpen);

    @FormUrlEncoded
    @POST("/im/group-member/groupService")
    Observable<HttpDataEntity<String>> groupService(@Field("groupId") long groupId,
                                                    @Field("isOpenService") boolean isOpenService,
                                                    @Field("memberId") long memberId);
}
