/*
 * Persists one do-not-disturb setting per conversation in LiteOrm table disturb_table, with the
 * row id generated by auto-increment.
 */
package com.chat.cutepet.entity;

import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("disturb_table")
public class DisturbInfo implements Serializable {


    //会话免打扰
    public static final int SINGLE = 0;//单聊
    public static final int GROUP = 1;//群聊

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long id;
    public String userId;
    public long toId;
    /**
     * Both flags have a column default of false, so a row stored without them reads back as off;
     * sessionType is compared against SINGLE (0) or GROUP (1).
     */
    @Default("false")
    public boolean undisturb;
    @Default("false")
    public boolean undisturbRemind;
    public int sessionType;
}
