/*
 * Retrofit endpoints around one transfer, each keyed by its transferId: read its details, confirm
 * receipt, or give it back. The two POSTs send the id as a form field and the GET sends it as a
 * query parameter, and all three reply with the same details entity.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.TransferDetailsEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface TransferDetailsModel {
    /**
     * 转账详情
     *
     * @param transferId 转账id
     * @return HttpDataEntity
     */
    @GET("/app/trade/transfer-order/transferDetail")
    Observable<HttpDataEntity<TransferDetailsEntity>> getTransferDetails(@Query("transferId") long transferId);

    /**
     * 确认收款
     *
     * @param transferId 转账id
     * @return HttpDataEntity
     */
    @POST("/app/trade/transfer-order/confirmTransfer")
    @FormUrlEncoded
    Observable<HttpDataEntity<TransferDetailsEntity>> confirmTransfer(@Field("transferId") long transferId);

    /**
     * 退回转账
     *
     * @param transferId 转账id
     * @return HttpDataEntity
     */
    @POST("/app/trade/transfer-order/giveBackTransfer")
    @FormUrlEncoded
    Observable<HttpDataEntity<TransferDetailsEntity>> giveBackTransfer(@Field("transferId") long transferId);
}
