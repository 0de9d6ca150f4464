/*
 * Retrofit calls behind a goods detail page and its checkout. Browsing calls load the goods by id,
 * check whether a user is a friend, list recommendations, add to the cart, and add or remove
 * favourites. Checkout confirms the order for a spec and quantity, then creates the order from a
 * CreateOrderEntity body, either directly or from the cart. It then fetches the payment options
 * and pays by balance with the payment password or by bank card, which has companion calls to send
 * and resend its SMS. A separate call creates a VIP grade order.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.ConfirmorderEntity;
import com.chat.cutepet.entity.CreateOrderEntity;
import com.chat.cutepet.entity.GoodsDetailsEntity;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.PayListEntity;
import com.chat.cutepet.entity.VIPOrderEntity;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface GoodsDetailsModel {

    /**
     * 获取商品详情
     * @param id
     * @return
     */
    @GET("/app/common/goods/info/{id}")
    Observable<HttpDataEntity<GoodsDetailsEntity>> getGoodsDetails(@Path("id") int id);

    /**
     * 查询是否是好友
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("/im/friend/isFriend")
    Observable<HttpDataEntity<Boolean>> isFriend(@Field("friendUserId") long id);

    /**
     * 加入购物车
     * @param specId
     * @param goodsNum
     * @return
     */
    @FormUrlEncoded
    @POST("/app/goods/cart/save")
    Observable<HttpDataEntity<String>> saveGoodsCar(@Field("goodsId")int id,
                                  @Field("specId")int specId,
                                  @Field("goodsNum") int goodsNum);

    /**
     * 添加收藏
     * @param targetId
     * @param type
     * @param targetType
     * @param sourceId
     * @return
     */
    @FormUrlEncoded
    @POST("/app/user/collection/save")
    Observable<HttpDataEntity<Object>> saveCollection(@Field("targerId") String targetId,
                                               @Field("type")int type,
                                               @Field("context") String targetType,
                                               @Field("sourceType") int sourceType,
                                               @Field("sourceId") String sourceId);

    /**
     * 移除收藏
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("/app/user/collection/cancel")
    Observable<HttpDataEntity<String>> removeCollection(@Field("id")String id);

    /**
     * 获取猜你喜欢
     * @return
     */
    @GET("/app/common/goods/hot-goods")
    Observable<HttpDataEntity<List<GoodsEntity>>>getGoodsRecommend(@Query("sellerUserId")long record, @Query("current")int type);

    /**
     * 获取支付列表
     * @param tradeType
     * @return
     */
    @GET("/app/trade/pay/payList")
    Observable<HttpDataEntity<PayListEntity>> getPayList(@Query("tradeType") String tradeType);

    /**
     * 生成vip订单
     * @param gradeType
     * @param type
     * @param buyKey
     * @param price
     * @return
     */
    @FormUrlEncoded
    @POST("/app/trade/user-grade-order/createGradeOrder")
    Observable<HttpDataEntity<VIPOrderEntity>> createGradeOrder(
                                          @Field("gradeType") String gradeType,
                                         @Field("type") String type,    @Field("buyKey") String buyKey,    @Field("price") String price);

    /**
     * 余额支付
     * @param tradeNo
     * @param pwd
     * @return
     */
    @FormUrlEncoded
    @POST("/app/trade/pay/dealPay/V2")
    Observable<HttpDataEntity<Object>> doPayBalance(@Field("tradeNo") String tradeNo, @Field("payPwd") String pwd);

    /**
     * 确认订单
     * @param goodsId
     * @param goodsNum
     * @return
     */
    @GET("/app/trade/order/confirm-order")
    Observable<HttpDataEntity<ConfirmorderEntity>> confirmOrder(@Query("specId") int goodsId,
                                                                @Query("goodsNum") int goodsNum);

    /**
     * 生成订单
     * @param entity
     * @return
     */
    @POST("/app/trade/order/create-goods-order")
    Observable<HttpDataEntity<String>> createOrder(@Body CreateOrderEntity entity);

    /**
     * 购物车生成订单
     * @param entity
     * @return
     */
    @POST("/app/trade/order/create-car-order")
    Observable<HttpDataEntity<String>> createOrderByCar(@Body CreateOrderEntity entity);

    /**
     * 快捷支付
     * @param tradeNo
     * @param pwd
     * @param bankCardId
     * @return
     */
    @FormUrlEncoded
    @POST("/app/trade/pay/quickPay")
    Observable<HttpDataEntity<String>> bankCardPay(@Field("tradeNo")String tradeNo, @Field("payPwd") String pwd,@Field("bankId") int bankCardId);


    /**
     * 快捷支付发送短信接口
     * @param tradeNo
     * @param bankCardId
     * @return
     */
    @FormUrlEncoded
    @POST("/app/trade/pay/createBankCardOrder")
    Observable<HttpDataEntity<String>> createBankCardOrder(@Field("tradeNo")String tradeNo,
                   @Field("bankCardId") int bankCardId);

    /**
     * 快捷支付补发短信接口
     * @param tradeNo
     * @param bankCardId
     * @return
     */
    @FormUrlEncoded
    @POST("/app/trade/pay/sendSmsAgain")
    Observable<HttpDataEntity<String>> sendBankMsg(@Field("tradeNo")String tradeNo,
                                                            @Field("bankCardId") String bankCardId);
}
