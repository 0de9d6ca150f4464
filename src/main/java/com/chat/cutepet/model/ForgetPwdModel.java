/*
 * Retrofit calls for changing a password with an SMS code, in two flows. In one, the request names
 * no account: it asks for a code, then submits the code and new password. In the other, the code
 * is sent to a given mobile number, and mobile, code and password are then submitted together.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * sendPwdMsg is a POST with no body; sendMsg also sends smsSendType. Every reply here is typed
 * only as Object.
 */
public interface ForgetPwdModel {

    /**
     * 发送验证码
     * @return
     */
    @POST("/app/user/sendPwdMsg")
    Observable<HttpDataEntity<Object>> sendPwdMsg();

    /**
     * 修改密码
     * @param code
     * @param pwd
     * @return
     */
    @FormUrlEncoded
    @POST("/app/user/findPwd")
    Observable<HttpDataEntity<Object>> findPwd(@Field("code") String code,
                                         @Field("pwd") String pwd);


    /**
     * 修改登录密码
     * @param mobile
     * @param code
     * @param pwd
     * @return
     */
    @FormUrlEncoded
    @POST("/app/login/findPwd")
    Observable<HttpDataEntity<Object>> findLoginPwd(@Field("mobile") String mobile,
                                                    @Field("code") String code,
                                               @Field("pwd") String pwd);

    /**
     *  登录前获取验证码
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("/app/login/sendMsg")
    Observable<HttpDataEntity<Object>> sendMsg(@Field("mobile") String mobile,@Field("smsSendType") String smsSendType);

}
