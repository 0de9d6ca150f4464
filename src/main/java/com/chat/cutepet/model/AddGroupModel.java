/*
 * Supports joining a group by a scanned code. doQrCodeGroupDetail fetches the group's details for
 * a code with a GET, and doJoinGroup posts the same code as a form field to join, returning a
 * JoinGroupEntity.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.AddGroupEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.JoinGroupEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface AddGroupModel {

    // 扫码进群
    @FormUrlEncoded
    @POST("/im/group/qrJoinGroup")
    Observable<HttpDataEntity<JoinGroupEntity>> doJoinGroup(
            @Field("code") String code
    );
    // 获取二维码群详情
    @GET("/im/group/qrCodeGroupDetail")
    Observable<HttpDataEntity<AddGroupEntity>> doQrCodeGroupDetail(
            @Query("code") String code
    );
}
