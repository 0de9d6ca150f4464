/*
 * Reads a ChatSwitchEntity of feature switches with one GET, scoped by the groupId query
 * parameter.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.ChatSwitchEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ChatFunctionModel {

    /**
     * 功能开关 action：setting/switch
     */
    @GET("/app/trade/setting/switch")
    Observable<HttpDataEntity<ChatSwitchEntity>> getSwitch(@Query("groupId") String groupId);

}
