/*
 * Retrofit calls for shipping an order: load its details by order number, load logistics entries
 * from a dictionary endpoint, then either mark it shipped or ship it with a company code and
 * tracking number, and later change those logistics details. Path values are substituted into the
 * URL, so a null orderNo or key makes Retrofit throw IllegalArgumentException before any request
 * is made.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.LogisticsEntity;
import com.chat.cutepet.entity.OrderDetailsEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * delivery sends only orderId, while deliveryLogistics and updateDelivery post the same three
 * fields to different endpoints. orderId here is a form field, whereas getOrderDetails addresses
 * the order by orderNo in the path.
 */
public interface DeliverModel {


    /**
     * 获取订单详情
     * @param orderNo
     */
    @GET("/app/trade/order/info/{orderNo}")
    Observable<HttpDataEntity<OrderDetailsEntity>> getOrderDetails(@Path("orderNo") String orderNo);

    /**
     * 获取物流信息
     * @param key
     * @return
     */
    @GET("/app/common/dict/{key}")
    Observable<HttpDataEntity<List<LogisticsEntity>>> getLogistics(@Path("key") String key);

    /**
     * 发货
     * @return
     */
    @FormUrlEncoded
    @POST("/app/trade/order/un-delivery")
    Observable<HttpDataEntity<String>> delivery(@Field("orderId")String orderId);

    /**
     * 发货并添加物流
     * @return
     */
    @FormUrlEncoded
    @POST("/app/trade/order/delivery-logistics")
    Observable<HttpDataEntity<String>> deliveryLogistics(@Field("orderId")String orderId,
                                                         @Field("companyCode")String companyCode,
                                                         @Field("logisticsNo")String logisticsNo);

    /**
     * 修改物流
     * @param orderId
     * @param companyCode
     * @param logisticsNo
     * @return
     */
    @FormUrlEncoded
    @POST("/app/trade/order/update-delivery")
    Observable<HttpDataEntity<String>> updateDelivery(@Field("orderId")String orderId,
                                                                     @Field("companyCode")String companyCode,
                                                                     @Field("logisticsNo")String logisticsNo);
}
