/*
 * Retrofit calls about group member activity: one form post lists a group's active users, and the
 * other removes members named in one userId string. Both send form-encoded bodies and wrap the
 * payload in HttpDataEntity.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.GroupMemberEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GroupInactiveModel {
    @FormUrlEncoded
    @POST("/im/group-member/delGroupMemberAndTransfer")
    Observable<HttpDataEntity<String>> deleteMembers(@Field("groupId") long groupId,
                                                       @Field("userId") String userId);

    @FormUrlEncoded
    @POST("/im/group-member/groupActiveUserList")
    Observable<HttpDataEntity<List<GroupMemberEntity>>> getActiveUserList(@Field("groupId") long groupId);
}
