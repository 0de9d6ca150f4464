/*
 * One form-encoded Retrofit POST that requests a group invite QR code by groupId and returns it as
 * a String.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GroupCodeModel {

    /**
     * 生成邀请二维码
     * @return
     */
    @FormUrlEncoded
    @POST("/im/qrcode/groupInviteQrcode")
    Observable<HttpDataEntity<String>> doInviteQrcode(@Field("groupId") long groupId);
}
