package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.entity.UserEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Profile read and edit calls. Every update method posts to the same update endpoint, and the form
 * field name is the only thing that tells them apart. Method and field names differ: updateId
 * sends account, updateHeader sends headImg, and updateAddress sends provinceId, cityId and areaId
 * together. uploadImage is multipart, with module in the query string. unbindWeChat sends no
 * fields, so it carries no form encoding.
 */
public interface UserInfoModel {
    /**
     * 获取个人的基本信息
     *
     * @return HttpDataEntity<UserEntity>
     */
    @GET("/app/user/info")
    Observable<HttpDataEntity<UserEntity>> getUserInfo();

    /**
     * 修改用户昵称
     *
     * @param nickName 用户名称
     * @return HttpDataEntity<String>
     */
    @FormUrlEncoded()
    @POST("/app/user/update")
    Observable<HttpDataEntity<String>> updateNickName(@Field("nickName") String nickName);

    /**
     * 修改性别
     *
     * @param sex 性别
     * @return HttpDataEntity<String>
     */
    @FormUrlEncoded()
    @POST("/app/user/update")
    Observable<HttpDataEntity<String>> updateSex(@Field("sex") String sex);

    /**
     * 修改标识
     *
     * @param account 账号标识
     * @return HttpDataEntity<String>
     */
    @FormUrlEncoded()
    @POST("/app/user/update")
    Observable<HttpDataEntity<String>> updateId(@Field("account") String account);

    /**
     * 修改地址
     *
     * @param province 省
     * @param city     市
     * @param county   区
     * @return HttpDataEntity<String>
     */
    @FormUrlEncoded()
    @POST("/app/user/update")
    Observable<HttpDataEntity<String>> updateAddress(@Field("provinceId") String province,
                                                     @Field("cityId") String city,
                                                     @Field("areaId") String county);

    /**
     * 修改生日
     *
     * @param birthday 生日
     * @return HttpDataEntity<String>
     */
    @FormUrlEncoded()
    @POST("/app/user/update")
    Observable<HttpDataEntity<String>> updateBirthday(@Field("birthday") String birthday);

    /**
     * 修改头像
     *
     * @param headImage 头像
     * @return HttpDataEntity<String>
     */
    @FormUrlEncoded()
    @POST("/app/user/update")
    Observable<HttpDataEntity<String>> updateHeader(@Field("headImg") String headImage);

    /**
     * 上传图片
     *
     * @param module 模块
     * @param file 上传图片
     * @return HttpDataEntity<UploadImageEntity>
     */
    @Multipart
    @POST("/app/alioss/fileUpload")
    Observable<HttpDataEntity<UploadImageEntity>> uploadImage(@Query("module") String module, @Part MultipartBody.Part file);

    /**
     * 绑定微信（微信code）
     * @param code 微信code
     */
    @FormUrlEncoded()
    @POST("/app/user/bindWeChat")
    Observable<HttpDataEntity<String>> bindWeChat(@Field("code") String code);
    /**
     * 解绑微信
     */
    @POST("/app/user/unbindWeChat")
    Observable<HttpDataEntity<String>> unbindWeChat();
}
