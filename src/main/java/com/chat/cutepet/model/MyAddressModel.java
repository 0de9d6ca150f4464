/*
 * Fetches the stored address list with a parameterless GET; the reply's data is a list of
 * AddressEntity.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.AddressEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

public interface MyAddressModel {
    @GET("/app/user/userAddress/list")
    Observable<HttpDataEntity<List<AddressEntity>>> getMyAddress();
}
