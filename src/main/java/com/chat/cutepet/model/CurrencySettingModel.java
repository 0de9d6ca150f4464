/*
 * One form-encoded Retrofit POST that deletes transaction records, sending type and num (as a
 * decimal string) as fields. Its reply data is typed only as Object.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CurrencySettingModel {

    /**
     * 删除交易记录
     * @param type
     * @param num
     * @return
     */
    @FormUrlEncoded
    @POST("/app/user/userRecord/delete")
    Observable<HttpDataEntity<Object>> deleteRecord(@Field("type") String type, @Field("num") int num);

}
