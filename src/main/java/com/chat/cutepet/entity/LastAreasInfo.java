/*
 * Holds area, city and province ids with an address string.
 */
package com.chat.cutepet.entity;

public class LastAreasInfo {
    
    public String areaId;
    public String address;
    public String cityId;
    public String provinceId;

}
