/*
 * Declares the red packet sending calls. They read the settings for an account and create a
 * packet, either normally or on the saveWithFreePwd path. They also pay a trade by balance with a
 * pay password and list a group's managers.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.RedPacketEntity;
import com.chat.cutepet.entity.RedSettingEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * createRedPacket and sendRedPacketFree send the same nine fields, and sendRedPacketFree adds
 * groupId as a String while targetId stays a long. Amounts and counts are Strings, so the caller
 * decides their exact text. allowUserIds is sent as one field per element. doPayBalance uses the
 * same path and fields as payBalance in PaymentModel.
 */
public interface SendRedPacketModel {
    //获取红包配置
    @FormUrlEncoded
    @POST("/app/trade/redOrder/redSetting")
    Observable<HttpDataEntity<RedSettingEntity>> getRedSetting(@Field("account") String account);

    //发送红包
    @FormUrlEncoded
    @POST("/app/trade/redOrder/save")
    Observable<HttpDataEntity<RedPacketEntity>> createRedPacket(
            @Field("targetType") String targetType,
            @Field("targetId") long targetId,
            @Field("redType") String redType,
            @Field("redTotalPrice") String redTotalPrice,
            @Field("redPrice") String redPrice,
            @Field("redNum") String redNum,
            @Field("orderName") String orderName,
            @Field("isNotice") boolean isNotice,
            @Field("allowUserIds") ArrayList<String> allowUserIds);

    //发送红包无密支付
    @FormUrlEncoded
    @POST("/app/trade/redOrder/saveWithFreePwd")
    Observable<HttpDataEntity<RedPacketEntity>> sendRedPacketFree(
            @Field("targetType") String targetType,
            @Field("targetId") long targetId,
            @Field("redType") String redType,
            @Field("redTotalPrice") String redTotalPrice,
            @Field("redPrice") String redPrice,
            @Field("redNum") String redNum,
            @Field("orderName") String orderName,
            @Field("isNotice") boolean isNotice,
            @Field("allowUserIds") ArrayList<String> allowUserIds,
            @Field("groupId") String groupId
    );

    //获取 管理员列表
    @GET("/im/group-member/groupManagerList")
    Observable<HttpDataEntity<List<GroupDetailsEntity.MembersBean>>> getManagerList(@Query("groupId") long groupId);

    //余额支付
    @FormUrlEncoded
    @POST("/app/trade/pay/dealPay/V2")
    Observable<HttpDataEntity<String>> doPayBalance(@Field("tradeNo") String tradeNo, @Field("payPwd") String payPwd
    );

}
