/*
 * Retrofit endpoints for a one-to-one chat: fetch a friend's details by account, set their message
 * clean time, or flip a named switch.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SingleChatInfoModel {
    @GET("/im/friend/friendDetail")
    Observable<HttpDataEntity<ContactsEntity>> getSingleDetails(@Query("account") String account);

    @POST("/im/friend/msgCleanTime")
    @FormUrlEncoded
    Observable<HttpDataEntity<String>> setSingleCleanTime(@Field("friendUserId") long friendUserId,
                                                             @Field("cleanTime")int cleanTime);
    /**
     * Form fields are URL-encoded into the body; isOpen is sent as the text true or false, and a
     * null switchName is left out of the form.
     */
    @POST("/im/friend/friendSetSwitch")
    @FormUrlEncoded
    Observable<HttpDataEntity<String>> setSetSingleSwitch(@Field("friendUserId") long friendUserId,
                                                          @Field("switchName")String switchName,
                                                          @Field("isOpen")boolean isOpen);
}
