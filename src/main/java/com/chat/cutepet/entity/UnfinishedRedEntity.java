/*
 * One page of red packets not yet fully claimed, each record giving its owner, name, time, pay
 * type and total.
 */
package com.chat.cutepet.entity;

import java.util.List;

public class UnfinishedRedEntity {
    public int total;
    public int size;
    public int current;
    public int pages;
    public boolean searchCount;
    public List<?> orders;
    public List<RecordsBean> records;

    public static class RecordsBean {
        public long id;
        public int userId;
        public String nickName;
        public String headImg;
        public String orderName;
        public String createTime;
        public String payType;
        public double redTotalPrice;
        /**
         * Starts false as a boolean field default, so a record begins unchecked.
         */
        public boolean isChecked;
    }
}
