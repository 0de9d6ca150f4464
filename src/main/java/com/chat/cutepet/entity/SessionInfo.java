/*
 * Row of session_table through the litesuits ORM, one per conversation. It holds the display name
 * and header, a draft, the latest message, an unread count and notification flags.
 */
package com.chat.cutepet.entity;

import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UniqueCombine;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * @function 会话实体
 */
@Table("session_table")
public class SessionInfo implements Serializable {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long id;
    /**
     * userId, sessionType and toId share UniqueCombine group 1, so the table allows only one row
     * for each combination of owner, session kind and peer or group id.
     */
    @UniqueCombine(1)
    public String userId;
    @UniqueCombine(1)
    public int sessionType; // 0 好友 ，1群   2 系统消息
    @UniqueCombine(1)
    public long toId;
    public String header;
    public String name;
    public String drafts;
    @Default("0")
    public long clearTime;
    public long latelyHanldTime;
    public long latelyTime;
    public String latelyMessage; //文字；前缀_红包 前缀_+5576 最近会话
    @Default("0")
    public int unReadNum;
    @Default("false")
    public boolean hasRemind;  //显示@
    @Default("false")
    public boolean undisturb;  //是否免打扰 是否屏蔽群消息
    @Default("false")
    public boolean undisturbRemind;  //免打扰时是否提醒  收到消息提示免打扰
    @Default("0")
    public long overheadTime;

    /**
     * The values stored in sessionType.
     */
    public final static int SINGLE = 0;
    public final static int GROUP = 1;
    public final static int SYSTEM = 2;

}
