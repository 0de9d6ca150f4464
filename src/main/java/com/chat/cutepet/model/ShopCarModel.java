/*
 * Declares the shopping cart calls: reading the cart, changing a line's quantity, deleting lines,
 * and confirming an order from the chosen specs.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.ConfirmorderEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.ShopCarEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * deleteShopCar's ids and confirmOrderByCar's specIds are single Strings, so any list must already
 * be joined into one value by the caller. Retrofit does not repeat them per element as it does for
 * List fields. updateGoodsNum names the cart line by id together with goodsId and specId.
 */
public interface ShopCarModel {
    //获取购物车列表
    @GET("/app/goods/cart/getCar")
    Observable<HttpDataEntity<List<ShopCarEntity>>> getShopCar();

    //更新购物车商品数量
    @FormUrlEncoded
    @POST("/app/goods/cart/upd")
    Observable<HttpDataEntity<Object>> updateGoodsNum(
            @Field("id") int id,
            @Field("goodsId") int goodsId,
            @Field("specId") int specId,
            @Field("goodsNum") int goodsNum);

    //删除购物车商品
    @FormUrlEncoded
    @POST("/app/goods/cart/del")
    Observable<HttpDataEntity<Object>> deleteShopCar(@Field("ids") String ids);

    //结算
    @GET("/app/trade/order/confirm-order-by-car")
    Observable<HttpDataEntity<ConfirmorderEntity>> confirmOrderByCar(@Query("specIds") String specIds);
}
