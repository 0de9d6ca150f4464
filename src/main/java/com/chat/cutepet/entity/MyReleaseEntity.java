/*
 * One page of the user's published goods, wrapping GoodsEntity records with paging counters.
 */
package com.chat.cutepet.entity;

import java.util.List;

/**
 * 功能描述: 我的发布
 */
public class MyReleaseEntity {
    public int total;
    public int size;
    public int current;
    public int pages;
    public boolean searchCount;
    public List<GoodsEntity> records;
}
