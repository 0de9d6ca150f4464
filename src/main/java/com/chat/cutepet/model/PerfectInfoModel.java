/*
 * Declares the profile completion calls: a multipart upload of the avatar image, and a form post
 * of head image, nickname and sex.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.UploadImageEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * uploadHeader is multipart, so the caller builds the file as a MultipartBody.Part, while module
 * still goes in the URL query.
 */
public interface PerfectInfoModel {
    //上传头像
    @Multipart
    @POST("/app/alioss/fileUpload")
    Observable<HttpDataEntity<UploadImageEntity>> uploadHeader(@Query("module") String module, @Part MultipartBody.Part file);

    //完成个人信息
    @FormUrlEncoded
    @POST("/app/user/addInfo")
    Observable<HttpDataEntity<String>> doAddInfo(@Field("headImg") String headImg, @Field("nickName") String nick, @Field("sex") String sex);
}
