/*
 * Static data access for chat sessions, messages, settings and do-not-disturb records, all routed
 * through one shared cascade LiteOrm instance. Every helper reaches the database through
 * getLiteOrm, which builds that instance on first use if createCascadeDB has not already built it
 * from a Context. Many queries scope rows to the logged-in user through LocalConfig's user id, so
 * user info must be present before those helpers run. Message lists are paged 20 rows at a time
 * with a sendTime cursor where -1 asks for the newest page, and a few deletions bypass the ORM
 * with raw SQL on message_table and session_table.
 */
package com.chat.cutepet.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.chat.cutepet.entity.DisturbInfo;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.MessagePageInfo;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.SettingInfo;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.utils.config.LocalConfig;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LiteOrmDBUtil {

    /**
     * Reassigned from the private getters each time an instance is built.
     */
    public static String DB_NAME;
    public static int DB_VERSION;
    /**
     * Shared ORM instance. It is null until createCascadeDB or the first getLiteOrm call sets it,
     * and closeDB does not clear it.
     */
    private static LiteOrm liteOrm;
    /**
     * Application context kept for the lazy build path in getLiteOrm.
     */
    public static Context mContext;

    /**
     * Builds a new cascade instance unconditionally, replacing any instance already held, and
     * always returns true. Unlike getLiteOrm, it does not record the version in LocalConfig.
     */
    public static boolean createCascadeDB(Context context) {
        // Stores the application context rather than the caller's context, so the static field
        // lives as long as the app and not as long as the screen that called it.
        mContext = context.getApplicationContext();
        DB_NAME = LiteOrmDBUtil.getUserDatabaseName();
        DB_VERSION = LiteOrmDBUtil.getUserDatabaseVersion();
        DataBaseConfig cfg = new DataBaseConfig(context, DB_NAME);
        // The version must be set on the config before newCascadeInstance reads it.
        cfg.dbVersion = DB_VERSION;
        // 此方法默认是开启级联保存、删除的功能
        liteOrm = LiteOrm.newCascadeInstance(cfg);
        liteOrm.setDebugged(false);
        return true;
    }

    /**
     * Every helper below calls this, so the first database access creates the database when
     * createCascadeDB has not run.
     */
    public static LiteOrm getLiteOrm() {
        if (liteOrm == null) {
            if (mContext == null) {
                mContext = mContext.getApplicationContext();
            }
            DB_NAME = LiteOrmDBUtil.getUserDatabaseName();
            DB_VERSION = LiteOrmDBUtil.getUserDatabaseVersion();
            DataBaseConfig cfg = new DataBaseConfig(mContext, DB_NAME);
            cfg.dbVersion = DB_VERSION;
            // 此方法默认是开启级联保存、删除的功能
            liteOrm = LiteOrm.newCascadeInstance(cfg);
            liteOrm.setDebugged(false);
            // The version is written to LocalConfig only on this lazy path.
            LocalConfig.getInstance().setDBVersion(DB_VERSION);
        }
        return liteOrm;
    }


    /**
     * save() inserts the row, or replaces it when it already exists.
     */
    public static <T> long insert(T entity) {
        return getLiteOrm().save(entity);
    }

    public static <T> int insertAll(List<T> list) {
        return getLiteOrm().save(list);
    }


    /**
     * Inserts with the caller's conflict algorithm, for example Ignore to skip rows that clash on
     * a unique key.
     */
    public static <T> long insertAll(Collection<T> collection, ConflictAlgorithm type) {
        return getLiteOrm().insert(collection, type);
    }

    /**
     * For a List argument, Java picks this overload over the Collection one as the more specific
     * match. Both overloads forward to the same insert call.
     */
    public static <T> long insertAll(List<T> collection, ConflictAlgorithm type) {
        return getLiteOrm().insert(collection, type);
    }


    public static <T> List<T> getQueryAll(Class<T> clazz) {
        return getLiteOrm().query(clazz);
    }

    /**
     * Looks up a row by its primary key given as a String; the overload below takes a long key.
     */
    public static <T> T getInfoById(String id, Class<T> clazz) {
        return getLiteOrm().queryById(id, clazz);
    }

    public static <T> T getInfoById(long id, Class<T> clazz) {
        return getLiteOrm().queryById(id, clazz);
    }
    /**
     * The field name is concatenated into the SQL as "field=?", so it must be a real column name.
     * The values array binds that single placeholder, so it should hold one element.
     */
    public static <T> List<T> getQueryByWhere(Class<T> cla, String field,
                                              Object[] values) {
        QueryBuilder<T> queryBuilder = new QueryBuilder<T>(cla).where(field + "=?", values);

        return getLiteOrm().query(queryBuilder);
    }

    /**
     * A null or empty id returns a new empty list without touching the database. Results are
     * ordered with the most recent latelyTime first.
     */
    public static List<SessionInfo> getSessionInfoByUserId(String id) {
        if (TextUtils.isEmpty(id)){
            return new ArrayList<>();
        }
        QueryBuilder<SessionInfo> queryBuilder = new QueryBuilder<SessionInfo>(SessionInfo.class)
                .whereEquals("userId", id).appendOrderDescBy("latelyTime");
        return getLiteOrm().query(queryBuilder);
    }

    /**
     * Same user filter and ordering as getSessionInfoByUserId, but sessions whose toId is -2 are
     * left out.
     */
    public static List<SessionInfo> getForwardSessionInfo(String id) {
        if (TextUtils.isEmpty(id)){
            return new ArrayList<>();
        }
        QueryBuilder<SessionInfo> queryBuilder = new QueryBuilder<SessionInfo>(SessionInfo.class)
                .whereEquals("userId", id)
                .whereAppendAnd()
                .whereNoEquals("toId", -2)
                .appendOrderDescBy("latelyTime");
        return getLiteOrm().query(queryBuilder);
    }

    /**
     * Returns the first settings row of the current user. When there is none, it returns a new
     * unsaved SettingInfo with default values, so callers never get null. getUserInfo() is
     * dereferenced directly here.
     */
    public static SettingInfo getSettingInfo(){
        List<SettingInfo> settingInfos = getLiteOrm().query(new QueryBuilder<SettingInfo>(SettingInfo.class)
                .whereEquals("userId", LocalConfig.getInstance().getUserInfo().id));
        if (settingInfos != null && settingInfos.size() > 0){
            return settingInfos.get(0);
        }
        else {
            return  new SettingInfo();
        }
    }

    /**
     * Pages backwards from the end of the session. Page 1 holds the newest 20 rows in ascending
     * time order, and each higher page moves 20 rows earlier.
     */
    public static MessagePageInfo getMessageInfoBySessionId(long id, int page) {
        MessagePageInfo page1 = new MessagePageInfo();
        int allCount = (int) getLiteOrm().queryCount(new QueryBuilder<>(MessageInfo.class)
                .whereEquals("sessionId", id));
        page1.total = allCount;
        int i = 20;
        // Example with allCount 45. Page 1 gives start 26, which reads rows 26..44. Page 2 gives
        // start 6, which reads rows 6..25. Page 3 gives start -14, which clamps to offset 0 with a
        // count of 20-14=6, reading rows 0..5. Page 4 gives start -34, so the count clamps to 0
        // and the page is empty.
        int startIndex = allCount - i * (page) + 1;
        QueryBuilder<MessageInfo> queryBuilder = new QueryBuilder<MessageInfo>(MessageInfo.class)
                .appendOrderAscBy("time")
                .distinct(true)
                .whereEquals("sessionId", id)
                .limit(startIndex < 0 ? 0 : startIndex, (startIndex < 0 ? (i + startIndex < 0 ? 0 : i + startIndex) : i));
        List<MessageInfo> messageInfos = getLiteOrm().query(queryBuilder);
        page1.messageInfos = messageInfos;
        return page1;
    }

    /**
     * time == -1 loads the newest 20 messages. Any other time loads the 20 messages sent strictly
     * before it. Callers pass the oldest sendTime they already hold to go back one page.
     */
    public static List<MessageInfo> getMessageInfoBySessionId(long id, long time) {
        List<MessageInfo> messageInfos = null;
        if (time == -1) {
            messageInfos = getLiteOrm().query(new QueryBuilder<MessageInfo>(MessageInfo.class)
                    .appendOrderDescBy("sendTime")
                    .whereEquals("sessionId", id).limit("20"));
        } else {
            messageInfos = getLiteOrm().query(new QueryBuilder<MessageInfo>(MessageInfo.class)
                    .appendOrderDescBy("sendTime")
                    .whereEquals("sessionId", id)
                    .whereAppendAnd()
                    .whereLessThan("sendTime", time).limit("20"));
            // 翻页消息需要反序是因为直接降序查询拿到的list是错序的
        }
        // The page comes back in ascending sendTime, oldest first. For example, a descending page
        // of 30, 20, 10 is returned as 10, 20, 30.
        Collections.sort(messageInfos, (o1, o2) -> o1.sendTime - o2.sendTime > 0 ? 1 : -1);
        return messageInfos;
    }


    /**
     * Uses the same start as the paged lookup above but asks for 20*page rows, so the window grows
     * to cover every page up to this one. With allCount 45 and page 2, it reads from offset 6 and
     * returns rows 6..44.
     */
    public static MessagePageInfo getMessageInfoByPage(long id, int page) {
        MessagePageInfo page1 = new MessagePageInfo();
        int allCount = (int) getLiteOrm().queryCount(new QueryBuilder(MessageInfo.class)
                .whereEquals("sessionId", id));
        page1.total = allCount;
        int i = 20;
        int startIndex = allCount - i * page + 1;
        QueryBuilder<MessageInfo> queryBuilder = new QueryBuilder<MessageInfo>(MessageInfo.class)
                .appendOrderAscBy("time")
                .distinct(true)
                .whereEquals("sessionId", id)
                .limit(startIndex < 0 ? 0 : startIndex, i * page);
        List<MessageInfo> messageInfos = getLiteOrm().query(queryBuilder);
        page1.messageInfos = messageInfos;
        return page1;
    }

    /**
     * Returns every message of the session at once, in ascending time order, with duplicate rows
     * removed.
     */
    public static List<MessageInfo> getMessageInfoBySessionId(long id) {

        QueryBuilder<MessageInfo> queryBuilder = new QueryBuilder<MessageInfo>(MessageInfo.class)
                .appendOrderAscBy("time")
                .distinct(true)
                .whereEquals("sessionId", id);
        return getLiteOrm().query(queryBuilder);
    }

    /**
     * Returns the 10 oldest image messages of the session, in ascending sendTime order.
     */
    public static List<MessageInfo> getImageMessageInfo(long id) {
        QueryBuilder<MessageInfo> queryBuilder = new QueryBuilder<MessageInfo>(MessageInfo.class)
                .appendOrderAscBy("sendTime")
                .distinct(true)
                .whereEquals("sessionId", id)
                .whereAppendAnd()
                .whereEquals("messageType", MessageInfo.MessageType.IMAGE).limit("10");
        return getLiteOrm().query(queryBuilder);
    }

    /**
     * Builds a window of image messages around one send time. The window holds the images sent
     * exactly at that time, up to 5 nearest older ones and up to 5 nearest newer ones.
     */
    public static List<MessageInfo> getImageMessageInfo(long sessionId, long sendTime) {
        List<MessageInfo> nowMessageInfo = getLiteOrm().query(new QueryBuilder<MessageInfo>(MessageInfo.class)
                .appendOrderDescBy("sendTime")
                .distinct(true)
                .whereEquals("sessionId", sessionId)
                .whereAppendAnd()
                .whereEquals("messageType", MessageInfo.MessageType.IMAGE)
                .whereAppendAnd().whereEquals("sendTime", sendTime));
        // Descending order with limit 5 picks the 5 older images closest to sendTime, not the 5
        // oldest in the session.
        List<MessageInfo> messageInfos = getLiteOrm().query(new QueryBuilder<MessageInfo>(MessageInfo.class)
                .appendOrderDescBy("sendTime")
                .distinct(true)
                .whereEquals("sessionId", sessionId)
                .whereAppendAnd()
                .whereEquals("messageType", MessageInfo.MessageType.IMAGE)
                .whereAppendAnd()
                .whereLessThan("sendTime", sendTime)
                .limit("5"));
        // Ascending order with limit 5 picks the 5 newer images closest to sendTime.
        List<MessageInfo> messageInfos1 = getLiteOrm().query(new QueryBuilder<MessageInfo>(MessageInfo.class)
                .appendOrderAscBy("sendTime")
                .distinct(true)
                .whereEquals("sessionId", sessionId)
                .whereAppendAnd()
                .whereEquals("messageType", MessageInfo.MessageType.IMAGE)
                .whereAppendAnd()
                .whereGreaterThan("sendTime", sendTime)
                .limit("5"));
        // The list from the first query receives the other two lists. With images at times 1..20
        // and sendTime 10, the combined list sorts to 5..15.
        nowMessageInfo.addAll(messageInfos);
        nowMessageInfo.addAll(messageInfos1);
        Collections.sort(nowMessageInfo, (o1, o2) -> o1.sendTime - o2.sendTime > 0 ? 1 : -1);
        return nowMessageInfo;
    }

    /**
     * Cursor paging by sendTime, with the same -1 convention as getMessageInfoBySessionId. Only
     * messageType 5 or 4 is matched, and the result stays in descending sendTime order because it
     * is not re-sorted.
     */
    public static List<MessageInfo> getTransactionMessageInfo(long id, long time) {
        List<MessageInfo> messageInfos = null;
        if (time == -1) {
            messageInfos = getLiteOrm().query(new QueryBuilder<MessageInfo>(MessageInfo.class)
                    .appendOrderDescBy("sendTime")
                    .whereEquals("sessionId", id)
                    .whereAppendAnd()
                    .where("sessionId =? AND (messageType=? OR messageType=?)", id, 5, 4)
                    .limit("20"));
        } else {
            messageInfos = getLiteOrm().query(new QueryBuilder<MessageInfo>(MessageInfo.class)
                    .appendOrderDescBy("sendTime")
                    .whereEquals("sessionId", id)
                    .whereAppendAnd()
                    .where("sessionId =? AND (messageType=? OR messageType=?)", id, 5, 4)
                    .whereAppendAnd()
                    .whereLessThan("sendTime", time)
                    .limit("20"));
        }
        return messageInfos;
    }

    /**
     * Finds the transfer message whose content holds "id":<transactionId> followed by a comma or a
     * closing brace. The two patterns keep id 12 from matching "id":123. Returns the first match,
     * or null when there is none.
     */
    public static MessageInfo getTransaction(long sessionId, long transactionId) {
        List<MessageInfo> messageInfos = getLiteOrm()
                .query(new QueryBuilder<MessageInfo>(MessageInfo.class)
                .whereEquals("sessionId", sessionId)
                .whereAppendAnd()
                .whereEquals("messageType", MessageInfo.MessageType.TRANSFER)
                .whereAppendAnd()
                .whereAppend("(content LIKE ? OR content LIKE ?)", "%\"id\":" + transactionId + ",%", "%\"id\":" + transactionId + "}%"));
        if (messageInfos != null && messageInfos.size() > 0) {
            return messageInfos.get(0);
        }
        return null;
    }

    /**
     * Same content match as getTransaction, applied to red packet messages.
     */
    public static MessageInfo getRedpacket(long sessionId, long redpacketId) {
        List<MessageInfo> messageInfos = getLiteOrm()
                .query(new QueryBuilder<MessageInfo>(MessageInfo.class)
                        .whereEquals("sessionId", sessionId)
                        .whereAppendAnd()
                        .whereEquals("messageType", MessageInfo.MessageType.REDPACKET)
                        .whereAppendAnd()
                        .whereAppend("(content LIKE ? OR content LIKE ?)", "%\"id\":" + redpacketId + ",%", "%\"id\":" + redpacketId + "}%"));
        if (messageInfos != null && messageInfos.size() > 0) {
            return messageInfos.get(0);
        }
        return null;
    }

    /**
     * Card messages, paged by sendTime cursor with -1 for the newest page. The result stays newest
     * first.
     */
    public static List<MessageInfo> getCardMessageInfo(long id, long time) {
        List<MessageInfo> messageInfos = null;
        if (time == -1) {
            messageInfos = getLiteOrm().query(new QueryBuilder<MessageInfo>(MessageInfo.class)
                    .appendOrderDescBy("sendTime")
                    .whereEquals("sessionId", id)
                    .whereAppendAnd()
                    .whereEquals("messageType", MessageInfo.MessageType.CARD)
                    .limit("20"));
        } else {
            messageInfos = getLiteOrm().query(new QueryBuilder<MessageInfo>(MessageInfo.class)
                    .appendOrderDescBy("sendTime")
                    .whereEquals("sessionId", id)
                    .whereAppendAnd()
                    .whereEquals("messageType", MessageInfo.MessageType.CARD)
                    .whereAppendAnd()
                    .whereLessThan("sendTime", time)
                    .limit("20"));
        }
        return messageInfos;
    }


    /**
     * Messages sent by one member in the session, excluding notices, with the same cursor paging.
     * The result stays newest first.
     */
    public static List<MessageInfo> getMemberMessageInfo(long sessionId, long uid, long time) {
        List<MessageInfo> messageInfos = null;
        if (time == -1) {
            messageInfos = getLiteOrm().query(new QueryBuilder<MessageInfo>(MessageInfo.class)
                    .appendOrderDescBy("sendTime")
                    .whereEquals("sessionId", sessionId)
                    .whereAppendAnd()
                    .whereEquals("fromId", uid)
                    .whereAppendAnd()
                    .whereNoEquals("messageType", MessageInfo.MessageType.NOTICE)
                    .limit("20"));
        } else {
            messageInfos = getLiteOrm().query(new QueryBuilder<MessageInfo>(MessageInfo.class)
                    .appendOrderDescBy("sendTime")
                    .whereEquals("sessionId", sessionId)
                    .whereAppendAnd()
                    .whereEquals("fromId", uid)
                    .whereAppendAnd()
                    .whereNoEquals("messageType", MessageInfo.MessageType.NOTICE)
                    .whereAppendAnd()
                    .whereLessThan("sendTime", time)
                    .limit("20"));
        }
        return messageInfos;
    }

    /**
     * Counts the messages in the session whose time is at or after the given string. The ORDER BY
     * clauses do not change a count. time is compared as text, and the "yyyy-MM-dd HH:mm:ss"
     * layout used in deleteMessageByClearTime sorts chronologically as text.
     */
    public static int getMessagePosition(long sessionId, String time) {
        QueryBuilder<MessageInfo> queryBuilder = new QueryBuilder<MessageInfo>(MessageInfo.class)
                .appendOrderAscBy("time")
                .appendOrderAscBy("msgId")
                .where("sessionId=? and time>=?", sessionId, time);
        long messageInfos = getLiteOrm().queryCount(queryBuilder);
        return (int) messageInfos;
    }

    /**
     * Numeric version of getMessagePosition on sendTime. With messages at 100, 200 and 300 and
     * time 200, it returns 2.
     */
    public static int getMessagePositionNew(long sessionId, long time) {
        QueryBuilder<MessageInfo> queryBuilder = new QueryBuilder<>(MessageInfo.class)
                .appendOrderAscBy("sendTime")
                .appendOrderAscBy("msgId")
                .where("sessionId=? and sendTime>=?", sessionId, time);
        long messageInfos = getLiteOrm().queryCount(queryBuilder);
        return (int) messageInfos;
    }

    /**
     * Goods messages, with the same cursor paging. The result stays newest first.
     */
    public static List<MessageInfo> getGoodsMessageInfo(long id, long time) {
        List<MessageInfo> messageInfos = null;
        if (time == -1) {
            messageInfos = getLiteOrm().query(new QueryBuilder<MessageInfo>(MessageInfo.class)
                    .appendOrderDescBy("sendTime")
                    .whereEquals("sessionId", id)
                    .whereAppendAnd()
                    .whereEquals("messageType", MessageInfo.MessageType.GOODS)
                    .limit("20"));
        } else {
            messageInfos = getLiteOrm().query(new QueryBuilder<MessageInfo>(MessageInfo.class)
                    .appendOrderDescBy("sendTime")
                    .whereEquals("sessionId", id)
                    .whereAppendAnd()
                    .whereEquals("messageType", MessageInfo.MessageType.GOODS)
                    .whereAppendAnd()
                    .whereLessThan("sendTime", time)
                    .limit("20"));
        }
        return messageInfos;
    }

    /**
     * Returns a list because the uuid is matched only together with the current user's id. Callers
     * read the first element, or treat an empty list as not found.
     */
    public static List<MessageInfo> getMessageByUUId(String uuId) {
        List<MessageInfo> messageInfos = getLiteOrm().query(new QueryBuilder<MessageInfo>(MessageInfo.class)
                .whereEquals("uuid", uuId)
                .whereAppendAnd()
                .whereEquals("userId", LocalConfig.getInstance().getUserInfo().id));
        return messageInfos;
    }

    /**
     * Every message of the session in ascending time order, with no paging.
     */
    public static List<MessageInfo> getSystemMessage(long sessionId) {
        return getLiteOrm().query(new QueryBuilder<MessageInfo>(MessageInfo.class)
                .whereEquals("sessionId", sessionId)
                .appendOrderAscBy("time"));
    }

    /**
     * Messages older than seven days are removed by id: every msgId below the msgId of the newest
     * such message is deleted. Sessions whose latelyTime is older than the cutoff are deleted
     * together with their messages. Each
     * query uses only the first of its two rows. Any exception is printed and swallowed, so an
     * earlier statement may already have been applied.
     */
    public static void deleteSessionByDate() {
        try {
            // 删除时间7天前的
            long millis = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7);
            List<MessageInfo> messages = getLiteOrm().query(new QueryBuilder<>(MessageInfo.class)
                    .appendOrderDescBy("sendTime").whereLessThan("sendTime", millis).limit("2"));
            // Skipped when no message is older than the cutoff, so newer data is never touched.
            if (messages.size() > 0) {
                SQLiteDatabase db = getLiteOrm().getReadableDatabase(); // 这是利用的android 原生的
                db.execSQL(
                        "DELETE FROM message_table WHERE msgId <"
                                + messages.get(0).msgId);
                db.close();
            }
            List<SessionInfo> sessions = getLiteOrm().query(new QueryBuilder<SessionInfo>(SessionInfo.class)
                    .whereLessThan("latelyTime", millis).appendOrderDescBy("latelyTime").limit("2"));
            if (sessions.size() > 0) {
                SQLiteDatabase db = getLiteOrm().getReadableDatabase(); // 这是利用的android 原生的
                // Messages are deleted through the subquery before their sessions. The reverse
                // order would leave the subquery with no session ids to match, and the messages
                // would stay.
                db.execSQL(
                        "DELETE FROM message_table WHERE sessionId IN (SELECT id FROM session_table WHERE latelyTime <"
                                + millis + ")");
                db.execSQL("DELETE FROM session_table WHERE latelyTime <"
                        + millis);
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes one session row and every message whose sessionId matches it.
     */
    public static void deleteSessionById(long sessionId) {
        // Raw SQL deletes the session and then its messages directly, outside the cascade handling
        // of the ORM. The ORM creates message_table on first use, which may not have come yet.
        getLiteOrm().queryCount(new QueryBuilder<>(MessageInfo.class));
        SQLiteDatabase db = getLiteOrm().getReadableDatabase(); // 这是利用的android 原生的
        // sessionId is a long, so concatenating it yields a plain numeric literal.
        db.execSQL("DELETE FROM session_table WHERE id =" + sessionId);
        db.execSQL("DELETE FROM message_table WHERE sessionId =" + sessionId);
        db.close();
    }

    /**
     * Deletes through the ORM, so LiteOrm cascade handling applies.
     */
    public static void deleteDisturbById(long id) {
        getLiteOrm().delete(WhereBuilder.create(DisturbInfo.class)
                .equals("id", id));
    }

    /**
     * Deletes the current user's do-not-disturb row for one target and session type.
     */
    public static void deleteDisturbByToId(long toId, int sessionType) {
        getLiteOrm().delete(WhereBuilder.create(DisturbInfo.class)
                .equals("toId", toId).and().equals("sessionType", sessionType).and()
                .equals("userId", LocalConfig.getInstance().getUserInfo().id));
    }

    /**
     * Raw SQL that removes every message in the session and leaves the session row. The ORM
     * creates message_table on first use, which may not have come yet.
     */
    public static void deleteMessageBySessionId(long sessionId) {
        getLiteOrm().queryCount(new QueryBuilder<>(MessageInfo.class));
        SQLiteDatabase db = getLiteOrm().getReadableDatabase(); // 这是利用的android 原生的
        db.execSQL("DELETE FROM message_table WHERE sessionId =" + sessionId);
        db.close();
    }

    /**
     * Deletes every message with this uuid through the ORM, for any user.
     */
    public static void deleteMessageByUUId(String UUId) {
        getLiteOrm().delete(WhereBuilder.create(MessageInfo.class)
                .equals("uuid", UUId));
    }

    /**
     * Deletes through the ORM by msgId.
     */
    public static void deleteMessageByMsgId(long msgId) {
        getLiteOrm().delete(WhereBuilder.create(MessageInfo.class)
                .equals("msgId", msgId));
    }

    /**
     * clearTime is in seconds. For example, 86400 sets the cutoff to one day before now, formatted
     * as "yyyy-MM-dd HH:mm:ss", and messages whose time text sorts before it are deleted. single()
     * runs the delete without cascade handling. Returns the number of rows deleted.
     */
    public static int deleteMessageByClearTime(long sessionId, long clearTime) {
        long startTime = System.currentTimeMillis() - (clearTime * 1000);
        String timeStr = Utils.formatToString(startTime,"yyyy-MM-dd HH:mm:ss");
        return getLiteOrm().single().delete(WhereBuilder.create(MessageInfo.class)
                .where("sessionId=? and time<?", sessionId, timeStr));
    }

    /**
     * Returns null when there is no user info, when the user id is empty, or when no session
     * matches the target, user and session type.
     */
    public static SessionInfo getSessionInfo(long id, int sessionType) {
        UserEntity userInfo = LocalConfig.getInstance().getUserInfo();
        SessionInfo sessionInfo = null;
        if (userInfo != null
                && !TextUtils.isEmpty(LocalConfig.getInstance().getUserInfo().id)) {
            List<SessionInfo> sessionInfos = getLiteOrm().query(new QueryBuilder<SessionInfo>(SessionInfo.class)
                    .whereEquals("toId", id)
                    .whereAppendAnd()
                    .whereEquals("userId", LocalConfig.getInstance().getUserInfo().id)
                    .whereAppendAnd()
                    .whereEquals("sessionType", sessionType));
            if (sessionInfos != null && sessionInfos.size() > 0) {
                sessionInfo = sessionInfos.get(0);
            }
        }
        return sessionInfo;
    }

    /**
     * Returns the current user's do-not-disturb row for the target and session type, or null.
     * getUserInfo() is dereferenced directly here.
     */
    public static DisturbInfo getDisturbInfo(long id, int sessionType) {
        List<DisturbInfo> disturbInfos = getLiteOrm().query(new QueryBuilder<DisturbInfo>(DisturbInfo.class)
                .whereEquals("toId", id)
                .whereAppendAnd()
                .whereEquals("userId", LocalConfig.getInstance().getUserInfo().id)
                .whereAppendAnd()
                .whereEquals("sessionType", sessionType));
        if (disturbInfos != null && disturbInfos.size() > 0) {
            return disturbInfos.get(0);
        }
        return null;
    }


    /**
     * Matches group names that contain the text. An empty name matches every group, and % or _
     * inside name act as wildcards.
     */
    public static List<SessionInfo> getGroupSessionInfo(String name) {
        return getLiteOrm().query(new QueryBuilder<SessionInfo>(SessionInfo.class)
                .whereEquals("userId", LocalConfig.getInstance().getUserInfo().id)
                .whereAppendAnd()
                .whereEquals("sessionType", SessionInfo.GROUP)
                .whereAppendAnd()
                .whereAppend("name LIKE ?", "%" + name + "%"));
    }

    /**
     * Searches text messages whose content contains the query. Paging uses the sendTime cursor
     * with -1 for the newest page, and results stay newest first.
     */
    public static List<MessageInfo> getQueryMessageRecord(long sessionId, long time, String query) {
        List<MessageInfo> messageInfos = null;
        if (time == -1) {
            messageInfos = getLiteOrm().query(new QueryBuilder<MessageInfo>(MessageInfo.class)
                    .appendOrderDescBy("sendTime")
                    .whereEquals("sessionId", sessionId)
                    .whereAppendAnd()
                    .whereEquals("messageType", MessageInfo.MessageType.TEXT)
                    .whereAppendAnd()
                    .whereAppend("content LIKE ?", "%" + query + "%")
                    .limit("20"));
        } else {
            messageInfos = getLiteOrm().query(new QueryBuilder<MessageInfo>(MessageInfo.class)
                    .appendOrderDescBy("sendTime")
                    .whereEquals("sessionId", sessionId)
                    .whereAppendAnd()
                    .whereEquals("messageType", MessageInfo.MessageType.TEXT)
                    .whereAppendAnd()
                    .whereAppend("content LIKE ?", "%" + query + "%")
                    .whereAppendAnd()
                    .whereLessThan("sendTime", time)
                    .limit("20"));
        }
        return messageInfos;
    }

    /**
     * Unlike getQueryByWhere, this binds the values with LIKE, so the caller supplies any %
     * wildcards.
     */
    public static <T> List<T> getQueryByTime(Class<T> cla, String field,
                                             Object[] values) {
        QueryBuilder<T> queryBuilder = new QueryBuilder<T>(cla).where(field
                + " LIKE ?", values);

        return getLiteOrm().query(queryBuilder);
    }


    /**
     * 带条件，带上下标 查询
     *
     * @param cla    类
     * @param field  列名字
     * @param values 条件值
     * @param start  开始下标
     * @param num    数量
     */
    public static <T> List<T> getQueryByWhereLength(Class<T> cla, String field,
                                                    Object[] values, int start, int num) {

        // start is the row offset and num is the row count passed to LIMIT.
        QueryBuilder<T> queryBuilder = new QueryBuilder<T>(cla).where(field + "=?",
                values).limit(start, num);
        return getLiteOrm().query(queryBuilder);
    }


    /**
     * Returns the number of rows deleted. A String[] argument selects this overload over the
     * Object[] one.
     */
    public static <T> int deleteWhere(Class<T> cla, String field, String[] values) {
        return getLiteOrm().delete(cla, WhereBuilder.create(cla, field + "=?", values));
    }

    public static <T> int deleteWhere(Class<T> cla, String field, Object[] values) {
        return getLiteOrm().delete(cla, WhereBuilder.create(cla, field + "=?", values));
    }

    public static <T> int deleteAll(Class<T> cla) {
        return getLiteOrm().deleteAll(cla);
    }

    /**
     * update() with Replace overwrites a row that conflicts on a unique column.
     */
    public static <T> int update(T entity) {
        return getLiteOrm().update(entity, ConflictAlgorithm.Replace);
    }

    /**
     * Updates each entity with the caller's conflict algorithm.
     */
    public static <T> int updateAll(List<T> entityList, ConflictAlgorithm type) {
        return getLiteOrm().update(entityList, type);
    }

    /**
     * Updates the list with the ORM's default conflict handling.
     */
    public static <T> int updateALL(List<T> entityList) {
        return getLiteOrm().update(entityList);
    }

    /**
     * Sets one column to columValue on rows where whereFiled equals wherevalue. The count of
     * updated rows is discarded.
     */
    public static <T> void update(Class<T> clazz, String whereFiled, String wherevalue, String columnFiled, String columValue) {
         getLiteOrm().update(new WhereBuilder(clazz).where(whereFiled+" = ?", wherevalue), new ColumnsValue(new String[]{columnFiled}, new Object[]{columValue}), ConflictAlgorithm.None);
    }


    /**
     * 获取数据库名称
     *
     * @return 数据库名称
     */
    private static String getUserDatabaseName() {
        // The name is fixed, so every account shares one database file. Rows are told apart by
        // their userId columns.
        return "FireChat_DB";
    }

    /**
     * 获取数据库版本
     *
     * @return 数据库版本
     */
    private static int getUserDatabaseVersion() {
        // Fixed schema version, applied to the config each time an instance is built.
        return 2;
    }


    /**
     * Closes the shared instance but leaves the reference set. A later getLiteOrm call therefore
     * returns the closed instance instead of building a new one.
     */
    public void closeDB() {
        if (liteOrm != null)
            liteOrm.close();
    }
}
