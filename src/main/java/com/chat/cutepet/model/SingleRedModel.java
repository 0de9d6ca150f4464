package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.RedPacketEntity;
import com.chat.cutepet.entity.RedSettingEntity;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Red packet endpoints. Amounts and counts are sent as strings, so the caller's formatting reaches
 * the server unchanged. Optional string fields left null are dropped from the form rather than
 * sent empty. The two create calls order their fields differently: groupId is second in
 * createRedPacket but last in sendRedPacketFree, so check positional arguments when switching
 * between them. allowUserIds is sent as one repeated field per element. targetId and isNotice are
 * primitives and are always sent.
 */
public interface SingleRedModel {
    /**
     * 获取红包配置
     */
    @POST("/app/trade/redOrder/redSetting")
    Observable<HttpDataEntity<RedSettingEntity>> getRedSetting();

    /**
     * 创建红包订单
     * @param targetType 会话类型（单聊或群聊）
     * @param groupId 对应的群编号
     * @param targetId 单聊为对应的用户id
     * @param redType 红包类型
     * @param redTotalPrice 红包总额
     * @param redPrice 单个红包金额（可选）
     * @param redNum 总个数（可选）
     * @param orderName 红包祝福语（可选）
     * @param isNotice 是否通知
     * @return HttpDataEntity
     */
    @POST("/app/trade/redOrder/save")
    @FormUrlEncoded
    Observable<HttpDataEntity<RedPacketEntity>> createRedPacket(
            @Field("targetType")String targetType,
            @Field("groupId")String groupId,
            @Field("targetId")long targetId,
            @Field("redType")String redType,
            @Field("redTotalPrice")String redTotalPrice,
            @Field("redPrice")String redPrice,
            @Field("redNum")String redNum,
            @Field("orderName")String orderName,
            @Field("isNotice")boolean isNotice);
    /**
     * 余额支付
     * @param tradeNo 交易编号
     * @param payPwd 支付密码
     * @return string
     */
    @POST("/app/trade/pay/dealPay/V2")
    @FormUrlEncoded
    Observable<HttpDataEntity<String>> doPayBalance(@Field("tradeNo")String tradeNo,
                                                    @Field("payPwd")String payPwd);

    /**
     * 创建免密支付红包
     * @param targetType 会话类型（单聊或群聊）
     * @param targetId 单聊为对应的用户id
     * @param redType 红包类型
     * @param redTotalPrice 红包总额
     * @param redPrice 单个红包金额
     * @param redNum 总个数
     * @param orderName 单聊此处为祝福语，群聊此处为口令红包的口令
     * @param isNotice 是否通知
     * @param allowUserIds 指定人
     * @param groupId 对应的群编号
     * @return 红包参数
     */
    @POST("/app/trade/redOrder/saveWithFreePwd")
    @FormUrlEncoded
    Observable<HttpDataEntity<RedPacketEntity>> sendRedPacketFree(@Field("targetType")String targetType,
                                                                     @Field("targetId")long targetId,
                                                                     @Field("redType")String redType,
                                                                     @Field("redTotalPrice")String redTotalPrice,
                                                                     @Field("redPrice")String redPrice,
                                                                     @Field("redNum")String redNum,
                                                                     @Field("orderName")String orderName,
                                                                     @Field("isNotice")boolean isNotice,
                                                                     @Field("allowUserIds")ArrayList<String> allowUserIds,
                                                                     @Field("groupId")String groupId);


}
