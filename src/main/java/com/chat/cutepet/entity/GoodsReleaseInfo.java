/*
 * Collects the fields of a goods listing being published, with images, specs and introduction
 * images as lists; ids, prices and goodsNum are strings, so entered text can be stored as typed.
 */
package com.chat.cutepet.entity;

import java.util.List;

public class GoodsReleaseInfo {


    public int id;
    public String goodsName;
    public String goodsPrice;
    public String originalPrice;
    public String firstCategoryId;
    public String firstCategoryName;
    public String secondCategoryId;
    public String secondCategoryName;
    public String logisticsPrice;
    public String goodsNum;
    public String provinceId;
    public String provinceName;
    public String cityId;
    public String cityName;
    public String areaId;
    public String areaName;
    public String content;
    public String deliveryType;
    public boolean isOversea;
    public List<String> goodsImgList; // imgs list
    public List<SpecListBean> specList; // spec list
    public List<String> introduceImgList; //introduce list


    /**
     * A separate spec type from GoodsDetailsEntity.SpecListBean: its id is a string and it has no
     * quantity field, so the two cannot be swapped.
     */
    public static class SpecListBean {

        public String id;
        public String specName;
        public String sellPrice;
        public String originalPrice;
        public String storeNum;
 
        //added attr
        public boolean isCheck=false;
    }
}
