/*
 * Groups home page content: advert, menu and head-advert lists share HomeAdBean, which pairs an
 * image and name with a jump type, URL and RouteEntity parameter, next to recommended goods.
 */
package com.chat.cutepet.entity;

import java.util.List;

public class HomeEntity {


    public List<HomeAdBean> advList; // ad  data
    public List<HomeAdBean> menuList; // menu
    public List<HomeAdBean> headAdList; // ad
    public List<GoodsEntity> recommendList; // recommond 


    public static class HomeAdBean {
     
        public String pageUrl;
        public String name;
        public String imgUrl;
        public RouteEntity param;
        public String jumpType;
        public String jumpUrl;
    }

 
}
