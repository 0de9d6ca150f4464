/*
 * Form-encoded Retrofit POSTs for handling one friend application, each addressed by its id: load
 * its details, accept it with a friendAddType value, or add it to or remove it from the blacklist.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.NewFriendEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * isAdd is sent as true or false, so one call both adds and removes. The detail lookup is a POST
 * with a form body, not a GET.
 */
public interface FriendApplicationModel {

    /**
     * 拉黑操作
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("/im/friend-apply/addOrMoveBlack")
    Observable<HttpDataEntity<String>> addOrMoveBlack(@Field("id")String id ,@Field("isAdd") boolean  isAdd);

    /**
     * 好友申请详情
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("/im/friend-apply/detail")
    Observable<HttpDataEntity<NewFriendEntity>> getApplyDetails(@Field("id") String id);

    /**
     * 同意好友申请
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("/im/friend-apply/agreeFriendApply")
    Observable<HttpDataEntity<String>> agreeFriendApply(@Field("id") String id,@Field("friendAddType") String type);
}
