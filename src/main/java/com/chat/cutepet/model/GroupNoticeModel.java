/*
 * Posts a group's notice text as a form-encoded body with groupId and notices fields; the reply's
 * data is a plain string.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GroupNoticeModel {
    @FormUrlEncoded
    @POST("/im/group-set/setGroupNotice")
    Observable<HttpDataEntity<String>> setGroupNotice(@Field("groupId") long groupId,
                                                      @Field("notices") String notices);

}
