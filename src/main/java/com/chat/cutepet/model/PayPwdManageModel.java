/*
 * Declares a single form-encoded call that changes the payment password.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The Java parameters oldPwd and newPwd are sent under the field names oldPayPwd and newPayPwd.
 */
public interface PayPwdManageModel {
    //修改支付密码
    @FormUrlEncoded
    @POST("/app/user/updatePayPwd/V2")
    Observable<HttpDataEntity<String>> updatePayPwd(@Field("oldPayPwd") String oldPwd,@Field("newPayPwd") String newPwd);
}
