/*
 * Fetches the user's info with a parameterless GET returning UserEntity.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.UserEntity;

import retrofit2.http.GET;

import rx.Observable;

public interface MineModel {

    @GET("/app/user/info")
    Observable<HttpDataEntity<UserEntity>> getMine();

}
