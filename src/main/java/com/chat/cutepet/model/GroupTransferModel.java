/*
 * Reads the transfer settings and creates a transfer to one user inside a group.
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

public interface GroupTransferModel {

    @GET("/app/trade/transfer-order/getTransferSetting")
    Observable<HttpDataEntity<TransferSettingEntity>> getTransferSetting();

    /**
     * The amount is passed as a String and sent as given, so the caller controls its formatting.
     * Retrofit leaves a null remark out of the form.
     */
    @FormUrlEncoded
    @POST("/app/trade/transfer-order/createByGroupId")
    Observable<HttpDataEntity<TransferEntity>> createTransfer(@Field("groupId") String groupId,
                                                              @Field("transferUserId") long transferUserId,
                                                              @Field("price") String price,
                                                              @Field("remark") String remark);
}
