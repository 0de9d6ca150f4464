package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.POST;

import rx.Observable;

/**
 * 我的二维码
 */
public interface MyCodeModel {
    // 个人二维码
    @POST("/im/qrcode/personalInviteQrcode")
    Observable<HttpDataEntity<String>> doInviteQrcode();
}
