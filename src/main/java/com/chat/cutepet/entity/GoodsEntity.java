/*
 * Holds one goods item for lists, with prices, category ids, place and counts; unlike
 * GoodsDetailsEntity, its category ids, hotNum and goodsNum are strings here.
 */
package com.chat.cutepet.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsEntity implements Serializable {


    public int id;
    public boolean isRecommend;
    public boolean isNew;
    public String goodsName;
    public String goodsPrice;
    public String originalPrice;
    public String firstCategoryId;
    public String firstCategoryName;
    public String secondCategoryId;
    public String secondCategoryName;
    public String logisticsPrice;
    public String totalStoreNum;
    public int sellNum;
    public String hotNum;
    public String provinceId;
    public String provinceName;
    public String cityId;
    public String cityName;
    public String areaId;
    public String areaName;
    public String content;
    public String goodsStatus;
    public String deliveryType;
    public int userId;
    public String firstImg;
    public List<String> goodsImgList;//list
    /**
     * Primitive boolean here, so an unset value reads as false, whereas GoodsDetailsEntity keeps
     * isOversea boxed.
     */
    public boolean isOversea;
    public String goodsNum;
    public boolean hasCoupon;

    //added attr
    public boolean isCheck = false;
}
