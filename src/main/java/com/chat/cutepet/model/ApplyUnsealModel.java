/*
 * Files an appeal against a ban with one form-encoded POST carrying type, group id, context text,
 * mobile and attrs. The Java parameter named attr is sent under the form field name attrs.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ApplyUnsealModel {

    /**
     * 解封申请
     */
    @FormUrlEncoded
    @POST("/im/banappeal/banAppeal")
    Observable<HttpDataEntity<Object>> banAppeal(
            @Field("type") String type,
            @Field("groupId") String groupId,
            @Field("context") String context,
            @Field("mobile") String mobile,
            @Field("attrs") String attr);
}
