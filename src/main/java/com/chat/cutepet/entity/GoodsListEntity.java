/*
 * Holds one page of goods results: total, page size, current page, page count, the records and the
 * sort columns with their direction.
 */
package com.chat.cutepet.entity;

import java.util.List;

public class GoodsListEntity {


    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    public List<GoodsEntity> records;
    public List<OrdersBean> orders;

  

    public static class OrdersBean {

        public String column;
        public boolean asc;
    }
}
