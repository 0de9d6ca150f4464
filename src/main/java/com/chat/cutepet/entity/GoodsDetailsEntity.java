/*
 * Holds the full detail of one goods listing: prices, a two-level category, location, stock and
 * sales counts, the seller's profile in SellUserBean and the selectable specs in SpecListBean.
 * Both nested beans also implement Serializable, so the whole object graph can go through Java
 * serialization; adding a field of a non-serializable type would make that fail.
 */
package com.chat.cutepet.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailsEntity implements Serializable {


    public int id;
    public boolean isFriend;
    public boolean isMySelf;
    public int userId;
    public String goodsName;
    /**
     * Prices are kept as strings, so any arithmetic needs parsing first.
     */
    public String goodsPrice;
    public String originalPrice;
    public int firstCategoryId;
    public String firstCategoryName;
    public int secondCategoryId;
    public String secondCategoryName;
    public String logisticsPrice;
    public int goodsNum;
    public String sectionPrice;
    public String provinceId;
    public String provinceName;
    public String cityId;
    public String cityName;
    public String areaId;
    public String areaName;
    public String content;
    public String goodsStatus;
    public String deliveryType;
    public boolean isNew;
    public boolean isRecommend;
    public boolean isCollection;
    public int carGoodsNum;
    public int sellNum;
    public int hotNum;
    public String firstImg;
    public SellUserBean sellUser;
    /**
     * Boxed Boolean, unlike the other flags, so it can be null and must be null-checked before
     * unboxing.
     */
    public Boolean isOversea;
    public boolean isAddDefaultAddress;
    public List<String> goodsImgList; // imgs
    public List<SpecListBean> specList; // list
    public List<String> introduceImgList; // show imgs

    public static class SellUserBean implements Serializable {

        public long id;
        public String uid;
        public String nickName;
        public String account;
        public String headImg;
        public String mobile;
        public String sex;
        /**
         * These seller fields are typed Object with no fixed shape; check the runtime type before
         * use.
         */
        public Object birthday;
        public Object openid;
        public String createType;
        public String createTime;
        public String lastLoginTime;
        public Object token;
        public Object provinceId;
        public Object provinceName;
        public Object cityId;
        public Object cityName;
        public Object areaId;
        public Object areaName;
        public Object isSetPayPwd;
        public Object sellerNum;
        public Object buyNum;
        public Object releaseNum;
        public String shopStatus;
        public Object collNum;
        public boolean isRealNameAuth;
        public boolean isUpdateAccount;
    }

    public static class SpecListBean implements Serializable {

        public int id;
        public String specName;
        public String sellPrice;
        public String originalPrice;
        public String storeNum;
        /**
         * chosiceNum starts at 1, so a freshly chosen spec counts one unit; isCheck marks the spec
         * selected on the client.
         */
        public int chosiceNum = 1 ;// added attr
        public boolean isCheck = false;// added attr
    }
}
