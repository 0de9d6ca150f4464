/*
 * Reads, creates, updates and deletes shipping addresses over Retrofit. Reads and deletes put the
 * address id in the URL path, while save and update send form fields; update takes the same fields
 * as save plus the id.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.AddressEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Form values are written with toString, so isDefault goes out as isDefault=true or
 * isDefault=false. deleteAddress is a POST with no form fields, so its only input is the path id:
 * id 7 gives /app/user/userAddress/delete/7.
 */
public interface AddressModel {

    // 获取收货地址
    @GET("/app/user/userAddress/get/{id}")
    Observable<HttpDataEntity<AddressEntity>> getMyAddress(@Path("id") String id);

    // 保存收货地址
    @FormUrlEncoded
    @POST("/app/user/userAddress/save")
    Observable<HttpDataEntity<String>> saveAddress(
            @Field("provinceId") String provinceId,
            @Field("cityId") String cityId,
            @Field("areaId") String areaId,
            @Field("address") String address,
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("isDefault") boolean isDefault);


    // 修改收货地址
    @FormUrlEncoded
    @POST("/app/user/userAddress/update")
    Observable<HttpDataEntity<String>> updateAddress(
            @Field("id") String id,
            @Field("provinceId") String provinceId,
            @Field("cityId") String cityId,
            @Field("areaId") String areaId,
            @Field("address") String address,
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("isDefault") boolean isDefault);

    // 删除收货地址
    @POST("/app/user/userAddress/delete/{id}")
    Observable<HttpDataEntity<String>> deleteAddress(@Path("id") String id);


}
