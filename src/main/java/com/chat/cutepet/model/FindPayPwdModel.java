/*
 * Retrofit calls for recovering or setting the payment password: fetch the account's mobile
 * number, request an SMS code, then submit the new password with that code to either the reset or
 * the set endpoint. A separate call changes the password with a safe code and a confirmation value
 * instead of an SMS code.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * sendCode's boolean is sent as the text true or false in the isSetTradePwd field. The two V2
 * endpoints take identical payPwd and code fields and differ only in path.
 */
public interface FindPayPwdModel {

    /**
     * Takes no parameters; the mobile number comes back as a plain String.
     */
    @GET("/app/user/getMobile")
    Observable<HttpDataEntity<String>> getMobile();

    /**
     * 发送验证码
     * @param setPayPwd
     * @return
     */
    @FormUrlEncoded
    @POST("/app/user/sendPayPwdSms")
    Observable<HttpDataEntity<String>> sendCode(@Field("isSetTradePwd") boolean setPayPwd);

    /**
     * 重置密码
     * @param payPwd
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("/app/user/reSetPayPwd/V2")
    Observable<HttpDataEntity<String>> retrievePayPwd(@Field("payPwd") String payPwd,
                                                      @Field("code") String code);

    /**
     * 设置交易密码
     * @param payPwd
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("/app/user/setPayPwd/V2")
    Observable<HttpDataEntity<String>> setPayPwd(@Field("payPwd") String payPwd,
                                                      @Field("code") String code);

    /**
     * 用安全码修改交易密码
     * @param payPwd
     * @param safeCode
     * @param confirmPayPwd
     * @return
     */
    @FormUrlEncoded
    @POST("/app/user/updatePayPwdBySafeCode")
    Observable<HttpDataEntity<String>> setSafePayPwd(
            @Field("payPwd") String payPwd,
                                                      @Field("safeCode") String safeCode,
                                                      @Field("confirmPayPwd") String confirmPayPwd);

}
