package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Checks the trade password through a GET, passing it as a query parameter.
 */
public interface UpdateGestureModel {
    /**
     * 校验交易密码
     *
     * @param payPwd 交易密码
     * @return HttpDataEntity<String>
     */
    @GET("/app/user/checkTradePwd/V2")
    Observable<HttpDataEntity<String>> checkTradePwd(@Query("payPwd") String payPwd);
}
