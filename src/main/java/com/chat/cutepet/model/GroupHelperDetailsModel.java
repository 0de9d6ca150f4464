/*
 * Retrofit calls for managing a group's helper robots: load the helper details for a groupId, then
 * add a helper by aideId, rename it, change its logo image, reset its key, or delete it. Every
 * call is scoped by groupId, sent as the long's decimal string. The rename, logo, reset and delete
 * calls also identify the helper by gauId, and rename and logo change send gaId as well.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.GroupHelperDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Only the details lookup is a GET with a query parameter; the others are form-encoded POSTs.
 * Their reply data is typed only as Object, so callers get no typed payload back.
 */
public interface GroupHelperDetailsModel {
    /**
     * 获取群助手信息
     * @param groupId
     * @return
     */
    @GET("/im/groupAide/groupAideUse")
    Observable<HttpDataEntity<GroupHelperDetailsEntity>> getHelperDetails(@Query("groupId") long groupId);

    /**
     * 更新机器人名称
     * @param groupId
     * @param name
     * @param gaId
     * @param gauId
     * @return
     */
    @FormUrlEncoded
    @POST("/im/groupAide/updateName")
    Observable<HttpDataEntity<Object>> updateName(@Field("groupId") long groupId,
                                      @Field("name") String name,
                                      @Field("gaId") String gaId,
                                      @Field("gauId") String gauId);


    /**
     * 更新机器人logo
     * @param groupId
     * @param img
     * @param gaId
     * @param gauId
     * @return
     */
    @FormUrlEncoded
    @POST("/im/groupAide/updateImg")
    Observable<HttpDataEntity<Object>> updateLogo(@Field("groupId") long groupId,
                                      @Field("img") String img,
                                      @Field("gaId") String gaId,
                                      @Field("gauId") String gauId);
    /**
     *  重置机器人秘钥
     * @param groupId
     * @param gauId
     * @return
     */
    @FormUrlEncoded
    @POST("/im/groupAide/restKey")
    Observable<HttpDataEntity<Object>> restHelper(@Field("groupId") long groupId,
                                                    @Field("gauId") String gauId);
    /**
     * 删除机器人
     * @param groupId
     * @param gauId
     * @return
     */
    @FormUrlEncoded
    @POST("/im/groupAide/del")
    Observable<HttpDataEntity<Object>> deleteHelper(@Field("groupId") long groupId,
                                                    @Field("gauId") String gauId);

    /**
     * 添加机器人
     * @param groupId
     * @param aideId
     * @return
     */
    @FormUrlEncoded
    @POST("/im/groupAide/addAide")
    Observable<HttpDataEntity<Object>> addHelper(@Field("groupId") long groupId,
                                                    @Field("aideId") String aideId);
}
