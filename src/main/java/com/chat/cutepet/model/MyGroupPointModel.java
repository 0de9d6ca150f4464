/*
 * Fetches a balance; the parameter named walletType goes out as the groupId query value.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface MyGroupPointModel {
    @GET("/app/user/getBalance")
    Observable<HttpDataEntity<BalanceEntity>> getBalance(@Query("groupId") String walletType);


}
