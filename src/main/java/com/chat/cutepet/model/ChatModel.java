/*
 * Handles calls made from inside a chat: it loads group or single-chat details, sends a red packet
 * without a password, opens standard and number red packets, saves an item to the collection and
 * closes the group notice. openRedPacket and openNumberPacket post to the same grab endpoint. They
 * send the packet under different field names, red versus id, and parse the reply into different
 * entity types.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.NumberPacketDetailsEntity;
import com.chat.cutepet.entity.RedDetailsEntity;
import com.chat.cutepet.entity.RedPacketEntity;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * sendRoomRate sends the amounts and the count as Strings and isNotice as true or false.
 * allowUserIds goes out as one repeated field per element, so ["5","9"] become
 * allowUserIds=5&allowUserIds=9, and an empty list adds no allowUserIds field.
 */
public interface ChatModel {


    // 获取群详情
    @GET("/im/group/groupInfo")
    Observable<HttpDataEntity<GroupDetailsEntity>> getGroupDetails(@Query("group") String group);
    // 获取单聊详情
    @GET("/im/friend/friendDetail")
    Observable<HttpDataEntity<ContactsEntity>> getSingleDetails(@Query("account") String account);
    // 群聊标准聊天发送费率

    @FormUrlEncoded
    @POST("/app/trade/redOrder/saveWithoutPwd")
    Observable<HttpDataEntity<RedPacketEntity>> sendRoomRate(
            @Field("targetType") String targetType,
            @Field("targetId") long targetId,
            @Field("redType") String redType,
            @Field("redTotalPrice") String redTotalPrice,
            @Field("redPrice") String redPrice,
            @Field("redNum") String redNum,
            @Field("orderName") String orderName,
            @Field("isNotice") boolean isNotice,
            @Field("allowUserIds") ArrayList<String> allowUserIds
    );

    //拆标准聊天发送的红包
    @FormUrlEncoded
    @POST("/app/trade/redOrder/grabRed")
    Observable<HttpDataEntity<RedDetailsEntity>> openRedPacket(
            @Field("red") String token,
            @Field("type") String ty
    );


    //拆开数字包红包
    @FormUrlEncoded
    @POST("/app/trade/redOrder/grabRed")
    Observable<HttpDataEntity<NumberPacketDetailsEntity>> openNumberPacket(
            @Field("id") String id,
            @Field("type") String type
    );

    //添加收藏
@FormUrlEncoded
@POST("/app/user/collection/save")
Observable<HttpDataEntity<Object>> saveCollection(
        @Field("targerId") String targerId,
        @Field("type") int type,
        @Field("context") String context,
        @Field("sourceType") int sourceType,
        @Field("sourceId") String sourceId
);

//关闭群公告
@FormUrlEncoded
@POST("/im/group-set/closeGroupNotice")
Observable<HttpDataEntity<String>> closeGroupNotice(
        @Field("groupId") long groupId);

}
