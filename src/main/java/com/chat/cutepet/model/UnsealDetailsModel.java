/*
 * Fetches the appeal details for a ban by posting its type and group id as form fields; a null
 * groupId is omitted from the form rather than sent empty.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.AppealDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UnsealDetailsModel {
    /**
     * 封禁申诉详情接口
     * @param type 封禁类型
     * @param groupId 群id
     * @return HttpDataEntity
     */
    @POST("/im/banappeal/index")
    @FormUrlEncoded
    Observable<HttpDataEntity<AppealDetailsEntity>> banAppealDetails(@Field("type") String type
            , @Field("groupId") String groupId);
}
