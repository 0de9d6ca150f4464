package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.LoginEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Binds a phone number to the WeChat login. sendCode's smsSendType selects the SMS business type.
 * doBindPhone then posts the received code with the unionIdToken returned by WeChat and replies
 * with a LoginEntity.
 */
public interface WeChatBindModel {
    /**
     * 发送短信验证码
     * @param mobile 手机号
     * @param smsSendType 短信发送业务类型
     * @return HttpDataEntity<String>
     */
    @FormUrlEncoded()
    @POST("/app/login/sendMsg")
    Observable<HttpDataEntity<String>> sendCode(@Field("mobile") String mobile,
                                                @Field("smsSendType") String smsSendType);
    /**
     * 绑定手机号
     * @param mobile 手机号
     * @param code 验证码
     * @param unionIdToken 微信返回的
     * @return HttpDataEntity<LoginEntity>
     */
    @FormUrlEncoded()
    @POST("/app/login/addMobile")
    Observable<HttpDataEntity<LoginEntity>> doBindPhone(@Field("mobile") String mobile,
                                                             @Field("code") String code,
                                                             @Field("unionIdToken") String unionIdToken);
}
