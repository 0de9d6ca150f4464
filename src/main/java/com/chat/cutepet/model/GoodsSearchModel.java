/*
 * Retrofit GETs for searching goods: load the categories, then page through goods filtered by name
 * and by first- and second-level category ids.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.GoodsClassifyEntity;
import com.chat.cutepet.entity.GoodsListEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paging uses current for the page number and size for the page length, and asc and desc are
 * passed through as text. Retrofit omits a null query value, so any filter left null is not sent
 * at all.
 */
public interface GoodsSearchModel {
    /**
     * 获取商品分类
     * @return
     */
    @GET("/app/common/goods/get-category-list")
    Observable<HttpDataEntity<List<GoodsClassifyEntity>>> getClassify();

    /**
     * 获取商品列表
     * @param page
     * @param pageSize
     * @param goodsName
     * @param firstKey
     * @param secondKey
     * @return
     */
    @GET("/app/common/goods/goods-page")
    Observable<HttpDataEntity<GoodsListEntity>> getGoodsList(@Query("current") int page, @Query("size") int pageSize,
                                                                    @Query("goodsName") String goodsName,
                                                                    @Query("firstCategoryId") String firstKey,
                                                                    @Query("secondCategoryId") String secondKey,
                                                                    @Query("asc") String asc, @Query("desc") String desc);
}
