/*
 * Saves a friend's remark, mobile and des text with one form post keyed by the friend's numeric
 * user id. Retrofit omits null text fields rather than sending them empty.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MarkModel {

    @FormUrlEncoded
    @POST("/im/friend/setFriendRemark")
    Observable<HttpDataEntity<String>> setFriendRemark(@Field("friendUserId") long friendUserId,
                                                       @Field("remark") String remark,
                                                       @Field("mobile") String mobile,
                                                       @Field("des") String des);
}
