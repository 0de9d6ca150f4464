/*
 * Retrofit calls for publishing or editing goods: load the goods configuration, batch-upload
 * images, look up overseas regions and area codes, then create new goods or update existing ones
 * from a GoodsReleaseInfo body. doGetGoodsDetails reads existing goods into GoodsReleaseInfo, the
 * same type that doUpdateGoods sends back.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.AddressEntity;
import com.chat.cutepet.entity.AreasEntity;
import com.chat.cutepet.entity.GoodsConfigEntity;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.entity.GoodsReleaseInfo;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.UploadImageEntity;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * uploadImages is multipart, with module in the query and one part per list entry, and returns a
 * list of UploadImageEntity. doGetGoodsDetails hits the same goods/info path as
 * GoodsDetailsModel.getGoodsDetails but parses the reply as GoodsReleaseInfo.
 */
public interface GoodsReleaseModel {

    /**
     * 获取商品配置
     * @return
     */
    @GET("/app/goods/config")
    Observable<HttpDataEntity<GoodsConfigEntity>> getGoodsConfig();

    /**
     * 上传图片
     * @param module
     * @param body
     * @return
     */
    @Multipart
    @POST("/app/alioss/batchFileUpload")
    Observable<HttpDataEntity<List<UploadImageEntity>>> uploadImages(@Query("module")String module ,@Part List<MultipartBody.Part> body);

    /**
     * 查询国外地区
     * @return
     */
    @GET("/app/public/regions/oversea")
    Observable<HttpDataEntity<List<AreasEntity>>> getOverseaArea();

    /**
     * 获取地区编码
     * @param code
     * @return
     */
    @GET("/app/common/areas/getAreaCode")
    Observable<HttpDataEntity<AddressEntity>> getAreaCode(@Query("code") String code);

    /**
     * 获取商品详情
     * @return
     */
    @GET("/app/common/goods/info/{id}")
    Observable<HttpDataEntity<GoodsReleaseInfo>> doGetGoodsDetails(@Path("id") int id);

    /**
     * 更新商品
     * @return
     */
    @POST("/app/goods/upd")
    Observable<HttpDataEntity<GoodsEntity>> doUpdateGoods(@Body GoodsReleaseInfo goodsInfo);

    /**
     * 发布商品
     * @param entities
     * @return
     */
    @POST("/app/goods/create")
    Observable<HttpDataEntity<GoodsEntity>> doReleaseGoods(@Body GoodsReleaseInfo entities);
}
