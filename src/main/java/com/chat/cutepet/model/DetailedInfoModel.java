/*
 * Retrofit calls behind a friend or group-member profile. They look up a friend by uid or a member
 * by group and account, then act on that person: add them to a group's do-not-disturb list, delete
 * the friend, move them on or off the blacklist, or remove them from a group. Form fields are text
 * on the wire, so isAdd goes out as true or false and each userIds entry as a repeated field.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * deleteMembers posts to the same endpoint as DeleteMembersModel.deleteMembers but takes groupId
 * as a String. A decimal id therefore reaches the server as the same text either way.
 */
public interface DetailedInfoModel {

    /**
     * 加入免打扰
     * @param groupId
     * @param userIds
     * @return
     */
    @FormUrlEncoded
    @POST("/im/group-member/addGroupNotRed")
    Observable<HttpDataEntity<String>> addGroupNotRed(@Field("groupId") String groupId,
                                                     @Field("userIds")List<String> userIds);
    /**
     * 获取群员详情
     * @param groupId
     * @param account
     * @return
     */
    @GET("/im/group-member/groupMemberDetail")
    Observable<HttpDataEntity<ContactsEntity>> getGroupMemberDetail(@Query("group") String groupId, @Query("account") String account);

    /**
     * 获取联系人信息
     * @param uid
     * @return
     */
    @GET("/im/friend/details")
    Observable<HttpDataEntity<ContactsEntity>> getFriendDetails(@Query("uid") String uid);

    /**
     * 删除好友
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("/im/friend/delFriend")
    Observable<HttpDataEntity<String>> doDeleteFriend(@Field("friendUserId") String uid);

    /**
     * 加入或移除黑名单
     * @param uid
     * @param isAdd
     * @return
     */
    @FormUrlEncoded
    @POST("/im/friend/moveBlack")
    Observable<HttpDataEntity<String>> doMoveBlack(@Field("friendUserId") String uid,@Field("isAdd") boolean isAdd);

    /**
     * 移除成员
     * @param id
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/im/group-member/delGroupMemberAndTransfer")
    Observable<HttpDataEntity<String>> deleteMembers(@Field("groupId") String id, @Field("userId") String userId);
}
