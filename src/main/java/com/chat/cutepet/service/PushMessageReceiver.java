/*
 * Turns push messages into chat notifications, and sends taps on notifications to the matching
 * screen. onMessage acts only while MApplication reports the app in the background. It parses the
 * message JSON into a PushMessageEntity, finds or creates the sender's single-chat SessionInfo in
 * the local database, and posts a notification whose tap opens ChatActivity with that session.
 * onNotificationOpened parses the notification's extra JSON into a PushEntity and, for a logged-in
 * user, switches on its event to start one activity; for call and poke events it first creates the
 * chat session if needed. The notification manager and large icon are cached in fields on first
 * use and reused by later messages, and the remaining callbacks are empty.
 */
package com.chat.cutepet.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import cn.cqlihaotech.anzhuoshe.R;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.PushEntity;
import com.chat.cutepet.entity.PushMessageEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.event.MainPageEvent;
import com.chat.cutepet.ui.activity.MainActivity;
import com.chat.cutepet.ui.activity.WebViewActivity;
import com.chat.cutepet.ui.activity.center.OrderDetailsActivity;
import com.chat.cutepet.ui.activity.center.SaleDetailsActivity;
import com.chat.cutepet.ui.activity.center.WalletActivity;
import com.chat.cutepet.ui.activity.chat.ChatActivity;
import com.chat.cutepet.ui.activity.chat.ExamineAddGroupActivity;
import com.chat.cutepet.ui.activity.chat.ExamineCodeAddActivity;
import com.chat.cutepet.ui.activity.chat.FriendApplicationActivity;
import com.chat.cutepet.ui.activity.chat.SystemMessageActivity;
import com.chat.cutepet.ui.activity.market.ClassifyActivity;
import com.chat.cutepet.ui.activity.market.GoodsDetailsActivity;
import com.chat.cutepet.ui.activity.market.GoodsReleaseActivity;
import com.chat.cutepet.ui.activity.market.GoodsSearchActivity;
import com.chat.cutepet.ui.activity.market.ShopDetailsActivity;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.RouteUtils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PushMessageReceiver extends MessageReceiver {

    // 消息接收部分的LOG_TAG
    private static final String TAG = "PushMessageReceiver";
    /**
     * Launcher icon, decoded once together with the manager below and set as the large icon of
     * every notification; it stays null until the first background message arrives.
     */
    Bitmap LargeBitmap=null;
    /**
     * Obtained lazily in onMessage; its null check also guards the one-time bitmap decode.
     */
    private NotificationManager mNotificationManager;
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        // While the app is in the foreground nothing happens here, so the message yields no
        // notification and no new session row.
        if(MApplication.isRunInBackground) {
            //初始化Notification
            if (mNotificationManager == null) {
                mNotificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                LargeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            }
            // Gson returns null for empty content, which the next line treats as nothing to show.
            PushMessageEntity messageEntity = new Gson().fromJson(cPushMessage.getContent(), PushMessageEntity.class);
            if(messageEntity == null) return;
            // Single-chat session keyed by the sender id; fUserId must be numeric text, e.g. "42"
            // gives 42L, or parseLong throws.
            SessionInfo session=LiteOrmDBUtil.getSessionInfo(Long.parseLong(messageEntity.fUserId), SessionInfo.SINGLE);
            if (session == null) {//新建会话
                // The missing session is built from the message's friend name and avatar and
                // stored. Later messages from the same sender then find it through the lookup
                // above.
                session = new SessionInfo();
                session.toId = Long.parseLong(messageEntity.fUserId);
                session.header = messageEntity.friendHead;
                session.name =messageEntity.friendName;
                session.sessionType = SessionInfo.SINGLE;
                session.latelyTime = System.currentTimeMillis();
                session.userId = LocalConfig.getInstance().getUserInfo().id;
                LiteOrmDBUtil.insert(session);
            }
            //构建通知栏
            Intent intent = new Intent(context, ChatActivity.class);
            Bundle bundle = new Bundle();
            // Uses the same "sessionInfo" extra key that onNotificationOpened puts for
            // ChatActivity.
            bundle.putSerializable("sessionInfo", session);
            intent.putExtras(bundle);
            // Each session has its own request code, so FLAG_UPDATE_CURRENT refreshes only that
            // session's notification and each one opens its own chat.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) session.id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            //设置Notification的ChannelID,否则不能正常显示
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ONE_ID = "cutepet";
                String CHANNEL_ONE_NAME = "官方";
                // Low-importance channel; createNotificationChannel with an existing id does not
                // add a second channel, so calling it on every message keeps a single "cutepet"
                // channel.
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
                mNotificationManager.createNotificationChannel(mChannel);

                NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ONE_ID);
                // The title is fixed text; the push title becomes the body and the ticker text.
                notification.setContentTitle("安桌舍")
                        .setContentText(cPushMessage.getTitle())
                        .setTicker(cPushMessage.getTitle())
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(LargeBitmap)
                        .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND)
                        .setAutoCancel(true);
                notification.setContentIntent(pendingIntent);
                // The notification id comes from the sender id, so a new message from the same
                // sender replaces that sender's earlier notification instead of stacking; e.g.
                // fUserId "42" gives id 42.
                mNotificationManager.notify(Integer.parseInt(messageEntity.fUserId), notification.build());
            } else {
                // Before Android 8.0 the platform builder is used without a channel; its settings
                // mirror the branch above.
                Notification.Builder builder = new Notification.Builder(context);
                builder.setContentTitle("安桌舍")
                        .setContentText(cPushMessage.getTitle())
                        .setTicker(cPushMessage.getTitle())
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(LargeBitmap)
                        .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND)
                        .setAutoCancel(true);
                builder.setContentIntent(pendingIntent);
                mNotificationManager.notify(Integer.parseInt(messageEntity.fUserId), builder.build());
            }
        }
    }

    /**
     * Left empty: a notification arriving does nothing here, and only opening one is handled
     * below.
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {

    }

    /**
     * The Context here is not known to be an Activity, and starting an activity from a
     * non-Activity context requires FLAG_ACTIVITY_NEW_TASK, which every launch in this method
     * sets.
     */
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        // Taps are ignored when no user is logged in; the branches below rely on the current user,
        // e.g. getUserInfo().id for new sessions.
        if(!LocalConfig.getInstance().isLogin()){
            return;
        }
        // extraMap is the notification's extra JSON string; its event picks the branch, and
        // targetId carries the id, order number or route that branch needs.
        PushEntity  pushEntity = new Gson().fromJson(extraMap, PushEntity.class);
        // Events not listed match no case, and the tap opens nothing.
        switch (pushEntity.event){
            case "IM_GROUP_CALL":
                // Group call: targetId is the group id, looked up as a GROUP session and created
                // from head and name if absent.
                SessionInfo sessionInfo=LiteOrmDBUtil.getSessionInfo(Long.parseLong(pushEntity.targetId), SessionInfo.GROUP);
                if (sessionInfo == null) {//新建会话
                    sessionInfo = new SessionInfo();
                    sessionInfo.toId = Long.parseLong(pushEntity.targetId);
                    sessionInfo.header = pushEntity.head;
                    sessionInfo.name = pushEntity.name;
                    sessionInfo.sessionType = SessionInfo.GROUP;
                    sessionInfo.latelyTime = System.currentTimeMillis();
                    sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                    LiteOrmDBUtil.insert(sessionInfo);
                }
                // An existing ChatActivity is finished through MApplication before the new one is
                // started with this session.
                MApplication.finishActivity(ChatActivity.class);
                Intent intent= new Intent(context, ChatActivity.class);
                intent.putExtra("sessionInfo",sessionInfo);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case "IM_POKE"://戳一下
                // Poke follows the group-call branch, but with a SINGLE session for the user in
                // targetId.
                SessionInfo sessionInfoA=LiteOrmDBUtil.getSessionInfo(Long.parseLong(pushEntity.targetId), SessionInfo.SINGLE);
                if (sessionInfoA == null) {//新建会话
                    sessionInfoA = new SessionInfo();
                    sessionInfoA.toId = Long.parseLong(pushEntity.targetId);
                    sessionInfoA.header = pushEntity.head;
                    sessionInfoA.name = pushEntity.name;
                    sessionInfoA.sessionType = SessionInfo.SINGLE;
                    sessionInfoA.latelyTime = System.currentTimeMillis();
                    sessionInfoA.userId = LocalConfig.getInstance().getUserInfo().id;
                    LiteOrmDBUtil.insert(sessionInfoA);

                }
                MApplication.finishActivity(ChatActivity.class);
                Intent itA = new Intent(context, ChatActivity.class);
                itA.putExtra("sessionInfo",sessionInfoA);
                itA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(itA);
                break;
            case "IM_ADD_FRIEND":
                Intent intentFriendOp = new Intent(context, FriendApplicationActivity.class);
                // applyId is passed as the raw String here, while the two group branches below
                // parse it to an int, so the type of this extra differs between these screens.
                intentFriendOp.putExtra("applyId", pushEntity.targetId);
                intentFriendOp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intentFriendOp);
                break;
            case "IM_INVITE_GROUP":
                //邀请入群
                Intent examineIntent = new Intent(context, ExamineAddGroupActivity.class);
                // Integer.parseInt requires targetId to be numeric text, e.g. "7" gives 7.
                examineIntent.putExtra("applyId", Integer.parseInt(pushEntity.targetId));
                examineIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(examineIntent);
                break;
            case "IM_APPLY_GROUP":
                //申请入群
                Intent examineCodeAddIntent = new Intent(context, ExamineCodeAddActivity.class);
                examineCodeAddIntent.putExtra("applyId", Integer.parseInt(pushEntity.targetId));
                examineCodeAddIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(examineCodeAddIntent);
                break;
            case "COMPLAINTS":
                //入驻通知投诉
                SessionInfo session = LiteOrmDBUtil.getSessionInfo(-2L, SessionInfo.SYSTEM);
                Intent intent2 = new Intent(context, SystemMessageActivity.class);
                intent2.putExtra("sessionInfo", session);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent2);
                break;
            case "BUSINESS_SERVICE_EXPIRE":
                //入驻服务到期
                context.startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                // This posts the same MainPageEvent(3), the mine tab, that the myInfo route uses
                // after MainActivity is started.
                EventBus.getDefault().post(new MainPageEvent(3));
                break;
            // All three order events open the same order detail page, with targetId as the order
            // number.
            case "SELL_GOODS":
            case "DELIVERY_GOODS":
            case "CONFIRM_RECEIPT":
                //订单详情
                Intent orderIntent = new Intent(context, OrderDetailsActivity.class);
                orderIntent.putExtra("orderNo", pushEntity.targetId);
                orderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(orderIntent);
                break;
            // All five after-sale events share one detail page, with targetId passed as
            // orderGoodId.
            case "REFUND":
            case "REFUND_ERROR":
            case "REFUND_SUCCESS":
            case "SERVICE":
            case "SERVICE_ERROR":
                //订单售后
                Intent saleIntent = new Intent(context, SaleDetailsActivity.class);
                saleIntent.putExtra("orderGoodId", pushEntity.targetId);
                saleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(saleIntent);
                break;
            // Wallet events carry no id, so the wallet screen opens without extras.
            case "WITHDRAW":
            case "WITHDRAW_ERROR":
            case "RECHARGE":
            case "RED_REFUND":
            case "TRANSFER_REFUND":
                //钱包通知
                Intent walletIntent = new Intent(context, WalletActivity.class);
                walletIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(walletIntent);
                break;
            case "ADMIN_PUSH":
                //自定义推送
                if (pushEntity.targetId.contains("http")) {
                    Intent intentUrl = new Intent(context, WebViewActivity.class);
                    intentUrl.putExtra(WebViewActivity.H5URL, pushEntity.targetId);
                    intentUrl.putExtra(WebViewActivity.TITLE, title);
                    intentUrl.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intentUrl);
                    break;
                }
                // Otherwise targetId is a route name with optional query parameters. For example,
                // "goodsDetail?id=12" selects goodsDetail, and map then holds id → 12 (the query
                // part is what getUrlParams reads).
                Map<String, Object> map = RouteUtils.getUrlParams(pushEntity.targetId.substring(pushEntity.targetId.indexOf('?') + 1));
                // The route name is the text before the first '?'; a name not listed below opens
                // nothing.
                switch (pushEntity.targetId.split("\\?")[0]) {
                    case "goodsCategoryList":
                        context.startActivity(new Intent(context, ClassifyActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        break;
                    case "goodsList":
                        Intent goodsListIntent = new Intent(context, GoodsSearchActivity.class);
                        // firstCategoryId is optional; without it the search screen opens with no
                        // firstId extra.
                        if(map.containsKey("firstCategoryId")){
                            goodsListIntent.putExtra("firstId", map.get("firstCategoryId").toString());
                        }
                        goodsListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(goodsListIntent);
                        break;
                    case "goodsDetail":
                        Intent goodsDetail = new Intent(context, GoodsDetailsActivity.class);
                        // goodsDetail needs an id parameter, whose text is parsed to an int before
                        // it is passed on.
                        goodsDetail.putExtra("goodsId", Integer.parseInt(map.get("id").toString()));
                        goodsDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(goodsDetail);
                        break;
                    case "saveGoods":
                        context.startActivity(new Intent(context, GoodsReleaseActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        break;
                    case "storeDetail":
                        Intent storeDetail = new Intent(context, ShopDetailsActivity.class);
                        // storeDetail needs a userId parameter, parsed to an int in the same way.
                        storeDetail.putExtra("userId", Integer.parseInt(map.get("userId").toString()));
                        storeDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(storeDetail);
                        break;
                    case "myInfo":
                        context.startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        EventBus.getDefault().post(new MainPageEvent(3));
                        break;
                    case "myBalance":
                        context.startActivity(new Intent(context, WalletActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        break;
                    case "helpCenter":
                        Intent web = new Intent(context, WebViewActivity.class);
                        // The help URL is the h5Domain of the stored app config plus a fixed path.
                        web.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/h5/app/helper");
                        web.putExtra(WebViewActivity.TITLE, "帮助中心");
                        web.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(web);
                        break;
                    case "helperDetail":
                        Intent web2 = new Intent(context, WebViewActivity.class);
                        // The route's id is appended as the page's own id query, e.g. id=5 ends
                        // the URL with helperDetail?id=5.
                        web2.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/h5/app/helperDetail?id=" + map.get("id").toString());
                        web2.putExtra(WebViewActivity.TITLE, "帮助中心");
                        web2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(web2);
                        break;
                }
                // Ends the ADMIN_PUSH case after the URL or route has been dispatched.
                break;
        }

    }

    /**
     * Left empty: removing a notification triggers no action.
     */
    @Override
    protected void onNotificationRemoved(Context context, String s) {

    }

    /**
     * Left empty, so this callback and its arguments are ignored.
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map, int i, String s2, String s3) {

    }

    /**
     * Left empty: a click on a notification without an action is handled nowhere in this class.
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {

    }

}
