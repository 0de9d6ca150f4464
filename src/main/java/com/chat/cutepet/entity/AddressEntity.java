package com.chat.cutepet.entity;

import java.io.Serializable;

public class AddressEntity implements Serializable {

    /**
     * id : 1
     * userId : 1
     * provinceId : 120000000000
     * provinceName : 天津市
     * cityId : 120100000000
     * cityName : 天津城区
     * areaId : 120104000000
     * areaName : 南开区
     * address : 嘎嘎
     * isDefault : false
     * createTime : 2021-07-03 21:06:21
     * isDelete : false
     */

    public String id;
    public int userId;
    public String name;
    /**
     * Region ids are 12-digit codes such as 120000000000, above int's maximum of 2147483647, so
     * they stay as text.
     */
    public String provinceId;
    public String provinceName;
    public String cityId;
    public String cityName;
    public String areaId;
    public String areaName;
    public String address;
    public String mobile;
    public boolean isDefault;
    public String createTime;
    public boolean isDelete;
}
