/*
 * One parameterless Retrofit GET for the goods category list; GoodsSearchModel.getClassify calls
 * the same endpoint.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.GoodsClassifyEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

public interface GoodsClassifyModel {

    /**
     * 获取商品分类
     * @return
     */
    @GET("/app/common/goods/get-category-list")
    Observable<HttpDataEntity<List<GoodsClassifyEntity>>> getClassify();
}
