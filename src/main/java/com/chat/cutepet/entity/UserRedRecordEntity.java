/*
 * One page of a user's red packet records: count, total, type and time, how many were grabbed and
 * for how much, and the owner's id.
 */
package com.chat.cutepet.entity;

import java.util.List;

public class UserRedRecordEntity {
    public int total;
    public int size;
    public int current;
    public int pages;
    public boolean searchCount;
    public List<?> orders;
    public List<RecordsBean> records;

    public static class RecordsBean {
        public String nickName;
        public String id;
        public int redNum;
        public double redTotalPrice;
        public String redType;
        public String time;
        public int gainNum;
        public double gainPrice;
        public long redOwnerId;
    }
}
