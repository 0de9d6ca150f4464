package com.chat.cutepet.entity;

import java.io.Serializable;

/**
 * desc   : 用户信息
 */
public class UserEntity implements Serializable {

    /**
     * id : 1
     * nickName : Hello,这里随心~
     * mobile :
     * sex : w
     * aareaId : 0195
     * areaName :
     * cityId : 0193
     * cityName :
     * provinceId : 0191
     * provinceName :
     * userType : 3
     * createType : 微信
     * shopStatus : 1 未开通商铺 0开通中 2已开通
     * birthday :
     * buyNum : 2.4
     * collNum : 2
     * sellerNum : 3
     * lastLoginTime : 2021-06-01 11:36:36
     * createTime :
     * grade :
     * releaseNum : 5
     * isRealNameAuth : true
     * isUpdateAccount : false
     */

    public String reason;
    /**
     * Defaults to "0", so an entity without an id still yields "0", not null.
     */
    public String id = "0";
    public String nickName;
    public String headImg;
    public String account;
    public String token;
    public String mobile;
    public String sex;
    /**
     * Strings keep leading zeros, e.g. 0195. As an int that would become 195.
     */
    public String areaId;
    public String areaName;
    public String provinceId;
    public String provinceName;
    public String cityId;
    public String cityName;
    public String userType;
    public String createType;
    public String shopStatus;
    public String birthday;
    /**
     * A string that may hold decimals, e.g. "2.4".
     */
    public String buyNum;
    public String collNum;
    public String sellerNum;
    public String expireTime;
    /**
     * An int count, while expireTime is text.
     */
    public int expireDay;
    public String banTime;
    public String userStatus;
    public String lastLoginTime;
    public String createTime;
    public String grade;
    public String releaseNum;
    public boolean isRealNameAuth;
    public boolean isUpdateAccount;
    public boolean isMobileVerify;
    public boolean isSetPayPwd;
    public boolean isFreePwd;
    public boolean isAppeal;
    public boolean isBlack;
    public boolean isVirtualNumber;
    public boolean isPayWallet;
    public boolean isPwd;  //是否有登录密码
    public boolean isWxNewUser;  //是否微信小程序新用户
    public String unionid;  //微信UnionID
    public String openid;  //微信OpenID
    /**
     * A string. Parse it before arithmetic.
     */
    public String balance;
    public String friendAddType;
}
