/*
 * Sends one parameterless POST to the user logout path and parses the reply into a
 * CancellationEntity.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.CancellationEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.POST;

import rx.Observable;

public interface CancellationModel {

    /**
     * 账号注销
     */
    @POST("/app/user/logout")
    Observable<HttpDataEntity<CancellationEntity>> cancellation();

}
