package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Checks the trade password through a POST, passing it in the form body.
 */
public interface UpdateGestureModel {
    /**
     * 校验交易密码
     *
     * @param payPwd 交易密码
     * @return HttpDataEntity<String>
     */
    @FormUrlEncoded
    @POST("/app/user/checkTradePwd/V2")
    Observable<HttpDataEntity<String>> checkTradePwd(@Field("payPwd") String payPwd);
}
