/*
 * Manages linked payout accounts: it lists bank cards, reads Alipay binding info, unbinds Alipay
 * with an SMS code, and deletes a card.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.AlipayInfoEntity;
import com.chat.cutepet.entity.BankListEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * deleteBank mixes a path id with a form field. A card id of 12 posts to
 * /app/user/bankCard/delete/V2/12 with tradePwd in the form body.
 */
public interface BankModel {

    // 获取银行卡列表
    @GET("/app/user/bankCard/list")
    Observable<HttpDataEntity<BankListEntity>> getBankList();

    // 获取绑定支付宝列表
    @GET("/app/user/bankCard/selectAliInfo")
    Observable<HttpDataEntity<AlipayInfoEntity>> getAliList();

    // 取消绑定支付宝提交的验证码
    @FormUrlEncoded
    @POST("/app/user/alipay/unBindPhone")
    Observable<HttpDataEntity<String>> unBindAlipay(
            @Field("smsCode") String smsCode);


    // 删除银行卡
    @FormUrlEncoded
    @POST("/app/user/bankCard/delete/V2/{id}")
    Observable<HttpDataEntity<String>> deleteBank(@Path("id") int id,
                                                  @Field("tradePwd") String tradePwd);

}
