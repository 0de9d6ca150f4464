/*
 * Declares the friend request calls: fetching the applicant list capped by size, then accepting or
 * removing one request by its id.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.ApplyEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Every method here is form-encoded, so each parameter travels as a named field in the request
 * body rather than in the URL.
 */
public interface NewFriendModel {
    //获取 申请人列表
    @FormUrlEncoded
    @POST("/im/friend-apply/index")
    Observable<HttpDataEntity<ApplyEntity>> getApplyList(@Field("size") int size);


    //同意好友申请
    @FormUrlEncoded
    @POST("/im/friend-apply/agreeFriendApply")
    Observable<HttpDataEntity<String>> agreeFriendApply(@Field("id") String id);

    //忽略申请
    @FormUrlEncoded
    @POST("/im/friend-apply/delFriendApply")
    Observable<HttpDataEntity<String>> deleteApply(@Field("id") String id);
}
