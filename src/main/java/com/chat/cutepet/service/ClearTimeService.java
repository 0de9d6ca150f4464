/*
 * Deletes chat messages older than each session's clearTime (in seconds) for the logged-in user.
 * Once started, a 10-second timer calls clearMessage on the IO scheduler, and the timer is
 * cancelled in onDestroy. Each pass records the affected session ids, deletes the expired rows and
 * posts ChatRefreshEvent when the open session was affected. isServiceRunning lets callers check
 * whether the service is already active.
 */
package com.chat.cutepet.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;

import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.event.ChatRefreshEvent;
import com.chat.cutepet.im.MessageProcessor;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 定时清聊天数据
 */

public class ClearTimeService extends Service {

    /**
     * Holds the timer subscription so onDestroy can stop the periodic clearing.
     */
    private Subscription disposable;

    /**
     * Obtained once when the service instance is built and used for both the query and the delete.
     */
    private final SQLiteDatabase rdb = LiteOrmDBUtil.getLiteOrm().getReadableDatabase();

    /**
     * Reused on every pass and cleared at its start; it holds the sessions that lost messages in
     * the current pass.
     */
    private List<Long> sessionIds = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs clearMessage every 10 seconds on the IO scheduler, first after 10 seconds and not
        // at start.
        disposable = Observable.interval(10000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        clearMessage();
                    }
                });
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isUnsubscribed()) {
            disposable.unsubscribe();
        }
    }

    private void clearMessage(){
        // Skips the pass while logged out or offline, so nothing is deleted in those states.
        if (!LocalConfig.getInstance().isLogin()){
            return;
        }
        if (MessageProcessor.isOffline()){
            return;
        }
        sessionIds.clear();
        try {
            // One timestamp serves both statements, so the sessions collected match the rows
            // deleted. For clearTime 3600 and now T, messages with sendTime below T - 3600000
            // (older than one hour) qualify. Sessions with clearTime 0 and messages with sendTime
            // 0 are never touched.
            long time = System.currentTimeMillis();
            Cursor cursor = rdb.rawQuery("SELECT distinct(mt.sessionId) as sessionId FROM message_table mt, session_table st " +
                    "WHERE st.id = mt.sessionId AND st.userId = " + LocalConfig.getInstance().getUserInfo().id + " AND st.clearTime > 0 " +
                    "AND mt.sendTime > 0 AND mt.sendTime < " + time + " - st.clearTime * 1000", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                long id = cursor.getLong(cursor.getColumnIndex("sessionId"));
                // The query already returns distinct ids, and the contains check keeps the list
                // free of duplicates as well.
                if (!sessionIds.contains(id)){
                    sessionIds.add(id);
                }
                cursor.moveToNext();
            }
            cursor.close();

            // Runs after the ids are collected, because the matching rows no longer exist once
            // they are deleted.
            rdb.execSQL("DELETE FROM message_table WHERE msgId IN " +
                    "(SELECT msgId FROM message_table mt, session_table st " +
                    "WHERE st.id = mt.sessionId AND st.userId = " + LocalConfig.getInstance().getUserInfo().id + " " +
                    "AND st.clearTime > 0 AND mt.sendTime > 0 AND mt.sendTime < " + time + " - st.clearTime * 1000)");
            // Asks for a chat refresh only when the open session had messages removed.
            if (sessionIds.size() > 0 && sessionIds.contains(MApplication.currentSesssion)){
                EventBus.getDefault().post(new ChatRefreshEvent(true));
            }
        } catch (Exception e){ }
    }

    public static boolean isServiceRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 30 running services that the system returns are checked, compared by
        // their fully qualified class name.
        ArrayList<ActivityManager.RunningServiceInfo> infos = (ArrayList<ActivityManager.RunningServiceInfo>) am.getRunningServices(30);
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).service.getClassName().equals("com.chat.cutepet.service.ClearTimeService")) {
                return true;
            }
        }
        return false;
    }
}
