/*
 * Plain data holder for one number packet's details and its viewer records. The class and its
 * nested record type both implement Serializable, so the whole object, records included, can be
 * written with Java serialization.
 */
package com.chat.cutepet.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 号码包详情. packageStatus: JXZ 进行中, YKW 已看完, YGQ 已过期. records are the viewers so far.
 */
public class NumberPacketDetailsEntity implements Serializable {
    public long id;
    public String headImg;
    public String nickName;
    public String orderName;
    public String roomNo;
    public String packageStatus;
    public int packageNum;
    public int viewNum;
    public boolean isOwner;
    public boolean isViewed;
    public List<RecordsBean> records;

    public String getHeadImg() {
        return headImg;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public boolean isOwner() {
        return isOwner;
    }

    /**
     * One viewer entry; time stays the string the data carries and is not parsed here.
     */
    public static class RecordsBean implements Serializable {
        public int userId;
        public String headImg;
        public String nickName;
        public String time;

        public int getUserId() {
            return userId;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTime() {
            return time;
        }
    }
}
