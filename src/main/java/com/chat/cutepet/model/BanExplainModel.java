/*
 * Fetches the user's status as a UserEntity payload with one parameterless POST.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.UserEntity;

import retrofit2.http.POST;

import rx.Observable;

public interface BanExplainModel {


    /**
     * 账号封停说明
     */
    @POST("/app/user/userStatus")
    Observable<HttpDataEntity<UserEntity>> userStatus();

}
