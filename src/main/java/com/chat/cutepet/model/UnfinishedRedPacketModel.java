package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.UnfinishedRedEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Lists claimable red packets page by page and grabs one. pageSize and pageNum are always sent. A
 * null sort, condition or price is left out of the form rather than sent empty.
 */
public interface UnfinishedRedPacketModel {
    /**
     * 功能：获取可领取的红包
     * @param group = 群id
     * @param pageSize = 每页数量
     * @param pageNum = 当前页码
     * @param sort = 排序规则
     * @param condition = 搜索条件
     * @param price = 金额
     * @return HttpDataEntity
     */
    @POST("/app/trade/redOrder/mayReceive")
    @FormUrlEncoded
    Observable<HttpDataEntity<UnfinishedRedEntity>> getMayReceive(@Field("group") String group
            , @Field("pageSize") int pageSize
            , @Field("pageNum") int pageNum
            , @Field("sort") String sort
            , @Field("condition") String condition
            , @Field("price") String price);
    /**
     * 功能：抢红包
     * @param red = 红包
     * @return String
     */
    @POST("/app/trade/redOrder/grabReds")
    @FormUrlEncoded
    Observable<HttpDataEntity<String>> grabReds(@Field("red") String red);
}
