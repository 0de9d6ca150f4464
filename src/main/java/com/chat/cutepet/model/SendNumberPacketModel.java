/*
 * Declares the number packet calls. They read the send settings for an account and page the list
 * of who may view. They also create a packet, update a group's view count, and view a packet or
 * its details.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.NumberPackSettingEntity;
import com.chat.cutepet.entity.NumberPacketDetailsEntity;
import com.chat.cutepet.entity.NumberPacketEntity;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * createNumberPacket sends numbers and allowUserIds as ArrayLists, so Retrofit writes one field
 * per element, and an empty list sends no field of that name. getNumberPacketViewList pages with
 * pageNum and pageSize and orders by sortField and sortOrder. sendNumberPacketView and
 * getNumberPacketDetails both return NumberPacketDetailsEntity: the first posts pack and type as
 * form fields, the second sends pack and orderNo as GET query parameters.
 */
public interface SendNumberPacketModel {
    //获取号码包配置
    @FormUrlEncoded
    @POST("/app/trade/numberPackage/packageSetting")
    Observable<HttpDataEntity<NumberPackSettingEntity>> getNumberPackSetting(@Field("account") String account);

    //获取号码包可见列表
    @FormUrlEncoded
    @POST("/app/trade/numberPackage/mayView")
    Observable<HttpDataEntity<Object>> getNumberPacketViewList(@Field("group") String group,
                                                               @Field("pageNum") int pageNum,
                                                               @Field("pageSize") int pageSize,
                                                               @Field("sortField") String sortField,
                                                               @Field("sortOrder") String sortOrder);

    //发送号码包
    @FormUrlEncoded
    @POST("/app/trade/numberPackage/save")
    Observable<HttpDataEntity<NumberPacketEntity>> createNumberPacket(
            @Field("targetType") String targetType,
            @Field("targetId") int targetId,
            @Field("packageType") String packageType,
            @Field("numbers") ArrayList<String> numbers,
            @Field("packageNum") String packageNum,
            @Field("orderName") String orderName,
            @Field("roomNo") String roomNo,
            @Field("isNotice") boolean isNotice,
            @Field("allowUserIds") ArrayList<String> allowUserIds);

    //更新号码包可见次数
    @FormUrlEncoded
    @POST("/app/trade/numberPackage/updateViewNum")
    Observable<HttpDataEntity<Object>> updateNumberPackViewNum(@Field("groupId") int groupId, @Field("viewNum") int viewNum);


    //查看号码包
    @FormUrlEncoded
    @POST("/app/trade/numberPackage/view")
    Observable<HttpDataEntity<NumberPacketDetailsEntity>> sendNumberPacketView(@Field("pack") String pack, @Field("type") String type);

    //查看号码包详情
    @GET("/app/trade/numberPackage/packageInfo")
    Observable<HttpDataEntity<NumberPacketDetailsEntity>> getNumberPacketDetails(
            @Query("pack") String pack, @Query("orderNo") String orderNo
    );
}
