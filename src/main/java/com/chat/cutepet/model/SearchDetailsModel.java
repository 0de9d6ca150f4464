/*
 * Declares one form post that sends a friend request to the user named by uid.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Alongside uid it sends the message context, addType, friendRemark, source and sign. Retrofit
 * drops a field whose value is null, so the server never sees that name.
 */
public interface SearchDetailsModel {
    //申请添加好友
    @FormUrlEncoded
    @POST("/im/friend-apply/apply")
    Observable<HttpDataEntity<String>> sendFriendApply(@Field("uid") String uid,
                                                       @Field("context") String context,
                                                       @Field("addType") String addType,
                                                       @Field("friendRemark") String friendRemark,
                                                       @Field("source") String source,
                                                       @Field("sign") String sign
    );
}
