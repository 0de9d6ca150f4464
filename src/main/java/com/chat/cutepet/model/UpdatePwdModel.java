/*
 * Changes the account password by posting the old and new values as URL-encoded form fields; the
 * empty parentheses on @FormUrlEncoded change nothing.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UpdatePwdModel {
    /**
     * 修改密码
     * @param oldPwd 旧密码
     * @param newPwd 新密码
     * @return HttpDataEntity<Object>
     */
    @FormUrlEncoded()
    @POST("/app/user/updatePwd")
    Observable<HttpDataEntity<Object>> updatePwd(@Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);
}
