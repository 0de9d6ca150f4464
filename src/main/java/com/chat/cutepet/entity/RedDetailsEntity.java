/*
 * Details of one red packet: its type, status, totals and how much has been grabbed, the owner's
 * profile, flags for the viewer, and a record for each grab.
 */
package com.chat.cutepet.entity;

import java.io.Serializable;
import java.util.List;

public class RedDetailsEntity implements Serializable {
    public List<RecordsBean> records;
    public String redType;  //1个人，2拼手气，3普通，4定向，5口令
    public String redStatus;
    public int gainNum;
    public int redNum;
    public double gainPrice;
    public double redTotalPrice;
    public double grabPrice;
    public String nickName;
    public String headImg;
    public boolean isBlack;
    public boolean isRedOwner;
    public boolean isGain;
    public long id;
    public String orderName;
    public int useTime;
    public int userId;
    public String targetType;
    public List<String> allowUserIds;

    /**
     * One grab, with the amount as a double, the time as a string, the grabber's profile and an
     * isMax flag.
     */
    public static class RecordsBean implements Serializable {
        public boolean isMax;
        public double price;
        public String time;
        public String nickName;
        public String headImg;
        public String userId;
    }

}
