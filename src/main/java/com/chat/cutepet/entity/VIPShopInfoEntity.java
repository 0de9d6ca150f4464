/*
 * A plain serializable record of a merchant's VIP certification application. It holds the account
 * and region IDs, contact details, enterprise credentials and licence images, and the review
 * outcome with its times. Every field is public and defaults to null until set. Times and status
 * are kept as strings. Only the extra qualifications are a list.
 */
package com.chat.cutepet.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Being java.io.Serializable, an instance can be passed wherever Serializable is accepted, such as
 * an Android Intent extra.
 */
public class VIPShopInfoEntity implements Serializable {

    /**
     * 账号ID
     */
    public String account;
    /**
     * 区/县ID
     */
    public String areaId;
    /**
     * 经营分类
     */
    public String businessType;
    /**
     * 城市ID
     */
    public String cityId;
    /**
     * 商户联系人
     */

    public String contacts;
    /**
     * 联系人手机号
     */
    public String contactsMobile;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 企业代码证/统一信用代码
     */
    public String creditCode;

    /**
     * 企业名称
     */
    public String enterpriseName;

    /**
     * 认证过期时间
     */
    public String expireTime;

    /**
     * vip等级
     */
    public String grade;

    public String id;

    /**
     * 营业执照
     */
    public String licenseImg;

    /**
     * 经纬度
     */
    public String location;

    public String nickName;

    /**
     * 其他资质
     */
    public List<String> otherQualifications;

    /**
     * 省
     */
    public String provinceId;

    /**
     * 申请原因
     */
    public String reason;


    /**
     * 注册地址
     */
    public String registeredAddress;

    /**
     * 审核时间
     */
    public String reviewerTime;

    /**
     * 审核者id
     */
    public String reviewerUserId;

    /**
     * 商户名称
     */
    public String shopName;

    /**
     * 审核状态
     */
    public String status;
    public String userId;
}
