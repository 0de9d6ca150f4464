/*
 * Holds app-wide settings: storage access fields, domains, service contact text and three feature
 * flags.
 */
package com.chat.cutepet.entity;

/**
 * @Des ：首页接口配置
 */

public class AppConfig {

    /**
     * isServiceTime : true
     * isUpdateAreas : true
     * isOssSpareUrl : true
     */

    public String aliyunAccessKeyId = "imageKey";
    public String aliyunAccessKeySecret = "imageSecret";
    public String aliyunOssEndpoint = "imageEndpoint";
    public String aliyunOssBucketName = "imageBucketname";
    /**
     * Unlike the four storage fields above, which start with fixed strings, these start null or
     * false until set.
     */
    public String imageDomain;
    public String h5Domain;
    public String servicePhone;
    public String servicePhoneMsg;
    public boolean isServiceTime;
    public boolean isUpdateAreas;
    public boolean isOssSpareUrl;
}
