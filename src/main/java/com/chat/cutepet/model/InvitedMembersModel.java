/*
 * Gathers the data for inviting people to a group: the current members, the friend list, and the
 * invite call itself.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface InvitedMembersModel {
    @GET("/im/group-member/lists")
    Observable<HttpDataEntity<List<GroupDetailsEntity.MembersBean>>> getGroupMember(@Query("group") String groupId);

    @GET("/im/friend/lists")
    Observable<HttpDataEntity<List<ContactsEntity>>> getFriendList();

    /**
     * Each id in the list becomes its own memberUserIds form field; an empty list sends only
     * groupId.
     */
    @FormUrlEncoded
    @POST("/im/group/inviteMemberUser")
    Observable<HttpDataEntity<String>> inviteMemberUser(@Field("groupId") long groupId,
                                                        @Field("memberUserIds") List<String> memberUserIds);
}
