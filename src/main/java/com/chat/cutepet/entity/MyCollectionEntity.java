/*
 * Holds one page of saved favourites, with paging counters and the favourite records; only the
 * nested record class is Serializable.
 */
package com.chat.cutepet.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述:我的收藏
 */
public class MyCollectionEntity {

    /**
     * total : 22
     * size : 10
     * orders : []
     * current : 1
     * pages : 3
     * searchCount : true
     */

    public int total;
    public int size;
    public int current;
    public int pages;
    public boolean searchCount;
    public List<?> orders;
    public List<RecordsBean> records;

    public static class RecordsBean implements Serializable {
        /**
         * userId : 1478441964126015488
         * targerId : 1
         * type : 1
         * name : dsadsa
         * createTime : 2021-12-30 18:10:41
         * context : 000
         */

        public String id;
        /**
         * Declared long because ids such as the sample 1478441964126015488 are beyond the int
         * range.
         */
        public long userId;
        public String targerId;
        public int type;
        public String name;
        public String createTime;
        public String context;
        /**
         * Initialised to false, so a record starts unselected unless something sets it.
         */
        public boolean isCheck = false;
    }
}
