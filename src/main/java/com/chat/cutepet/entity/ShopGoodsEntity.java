/*
 * One page of a shop's goods as GoodsEntity records, with paging counters and an untyped orders
 * list.
 */
package com.chat.cutepet.entity;

import java.util.List;

public class ShopGoodsEntity {
    public int total;
    public int size;
    public int current;
    public int pages;
    public boolean searchCount;
    public List<?> orders;

    public List<GoodsEntity> records;

}
