/*
 * Retrofit endpoints for sending money: read the transfer settings, and create a transfer order to
 * a user for an amount.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.TransferEntity;
import com.chat.cutepet.entity.TransferSettingEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The price is a String, so the amount goes into the form exactly as the caller formatted it, for
 * example 10.50; isNotice is sent as true or false.
 */
public interface TransferModel {
    /**
     * 创建交易订单[转账]
     *
     * @param transferUserId 转账用户id
     * @param price          金额
     * @param isNotice       是否通知
     * @return HttpDataEntity
     */
    @POST("/app/trade/transfer-order/create")
    @FormUrlEncoded
    Observable<HttpDataEntity<TransferEntity>> createTransfer(@Field("transferUserId") long transferUserId,
                                                              @Field("price") String price,
                                                              @Field("isNotice") boolean isNotice);

    /**
     * 获取转账配置
     *
     * @return HttpDataEntity
     */
    @GET("/app/trade/transfer-order/getTransferSetting")
    Observable<HttpDataEntity<TransferSettingEntity>> getTransferSetting();
}
