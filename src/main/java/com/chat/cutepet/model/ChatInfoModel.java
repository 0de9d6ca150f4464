/*
 * Backs a group chat's info screen. It reads group details, the notice and settings; renames the
 * group, changes its avatar and the user's nickname in it; and sets member switches and setting
 * values. It also removes members, uploads a file, and dismisses or leaves the group. Most calls
 * identify the group by a long id, but getGroupDetails, addGroupNotRed and deleteMembers take it
 * as a String. Setting values are written one at a time through setGroupRoomRate as a switchName
 * and a String value. getGroupRoomRate reads the settings back as one GroupSwitchEntity.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.GroupNoticeEntity;
import com.chat.cutepet.entity.GroupSwitchEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.UploadImageEntity;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * addGroupNotRed writes its List field as one repeated field per element, so ids ["3","8"] become
 * userIds=3&userIds=8. uploadHeader is multipart, so module goes in the query string while the
 * file goes as a body part. getGroupRed queries the balance endpoint with a groupId and gets the
 * same BalanceEntity type as a plain balance read.
 */
public interface ChatInfoModel {

    // 获取群详情
    @GET("/im/group/groupDetail")
    Observable<HttpDataEntity<GroupDetailsEntity>> getGroupDetails(
            @Query("group") String group,
            @Query("isPage") boolean isPage);
    //获取群公告
    @FormUrlEncoded
    @POST("/im/group-set/getGroupNotice")
    Observable<HttpDataEntity<GroupNoticeEntity>> getGroupNotice(
            @Field("groupId") long groupId);

    // 批量添加群不可采
    @FormUrlEncoded
    @POST("/im/group-member/addGroupNotRed")
    Observable<HttpDataEntity<String>> addGroupNotRed(
            @Field("groupId") String groupId,
            @Field("userIds") List<String> userIds);

    // 删除并转让群消息
    @FormUrlEncoded
    @POST("/im/group-member/delGroupMemberAndTransfer")
    Observable<HttpDataEntity<String>> deleteMembers(
            @Field("groupId") String groupId,
            @Field("userId") String userId);
    // 修改群名称
    @FormUrlEncoded
    @POST("/im/group/modifyGroupName")
    Observable<HttpDataEntity<String>> modifyGroupName(
            @Field("id") long id,
            @Field("name") String name);
    // 修改群头像
    @FormUrlEncoded
    @POST("/im/group/modifyGroupHead")
    Observable<HttpDataEntity<String>> modifyGroupHead(
            @Field("id") long id,
            @Field("headImg") String headImg);
    // 修改用户在群的昵称
    @FormUrlEncoded
    @POST("/im/group-member/modifyName")
    Observable<HttpDataEntity<String>> modifyGroupNickName(
            @Field("groupId") long id,
            @Field("name") String name);
    // 清理末尾时间
    @FormUrlEncoded
    @POST("/im/group-set/groupCleanTime")
    Observable<HttpDataEntity<String>> groupCleanTime(
            @Field("groupId") long id,
            @Field("cleanTime") int cleanTime);
    // 上传文件
    @Multipart
    @POST("/app/alioss/fileUpload")
    Observable<HttpDataEntity<UploadImageEntity>> uploadHeader(
            @Query("module") String corporation,
            @Part MultipartBody.Part file);
    //群开关
    @FormUrlEncoded
    @POST("/im/group-member/setGroupMemberSwitch")
    Observable<HttpDataEntity<String>> setGroupMemberSwitch(
            @Field("id") long id,
            @Field("switchName") String switchName,
            @Field("isOpen") boolean isOpen
    );
    // 获取群设置数据
    @FormUrlEncoded
    @POST("/im/group-set/getGroupSwitch")
    Observable<HttpDataEntity<GroupSwitchEntity>> getGroupRoomRate(
            @Field("id") long id);

    //设置房间费率
    @FormUrlEncoded
    @POST("/im/group-set/setGroupSwitchValue")
    Observable<HttpDataEntity<String>> setGroupRoomRate(
            @Field("id") long id,
            @Field("switchName") String switchName,
            @Field("value") String value);

    // 解散群聊
    @GET("/im/group/dismissGroup")
    Observable<HttpDataEntity<String>> dismissGroup(@Query("groupId") long groupId);
    // 用户退群
    @FormUrlEncoded
    @POST("/im/group-member/userOutGroupAndTransfer")
    Observable<HttpDataEntity<String>> userOutGroup(@Field("groupId") long groupId);

    // 获取余额
    @GET("/app/user/getBalance")
    Observable<HttpDataEntity<BalanceEntity>> getGroupRed(
            @Query("groupId") long groupId
    );
}
