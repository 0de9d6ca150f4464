/*
 * Stores inbound IM frames and publishes them to the UI. receiveMsg first handles frames that only
 * update earlier rows: logout, send receipt and read receipt. Other kinds go through toMessageInfo
 * and fill to become a MessageInfo, are dropped if their uuid is already stored, and are attached
 * to a SessionInfo found or created by toId and session type. Live messages then raise per-message
 * EventBus events, sound and vibration. During an offline fetch they are gathered instead and
 * posted together by finishOffline. getOfflineMessage and fetchOffline run the paged download, and
 * destroy cancels it.
 */
package com.chat.cutepet.im;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.belletor.im.bean.IMMessageEntity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.DisturbInfo;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.OfflineEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.SettingInfo;
import com.chat.cutepet.event.LoginOutEvent;
import com.chat.cutepet.event.MsgReadStatusEvent;
import com.chat.cutepet.event.MsgSendStatusEvent;
import com.chat.cutepet.event.OfflineMessageEvent;
import com.chat.cutepet.event.ReceiveMsgEvent;
import com.chat.cutepet.event.ReceiveSessionEvent;
import com.chat.cutepet.event.UpdateMenuEvent;
import com.chat.cutepet.http.HttpProxy;
import com.chat.cutepet.model.HomeModel;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.MediaManager;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Turns every frame of the IM client into the app's MessageInfo/SessionInfo rows and tells the
 * screens through EventBus. Live frames come one at a time from IMSEventListener's thread, offline
 * ones from an io thread while isOffline is set; receiveMsg is synchronized so the two never mix.
 */
public class MessageProcessor implements IMessageProcessor {

    /**
     * Created eagerly with the class, so getInstance never returns null and needs no locking.
     */
    private static final MessageProcessor INSTANCE = new MessageProcessor();
    /**
     * Static and volatile: getOfflineMessage sets it on the caller's thread, and finishOffline or
     * destroy clear it on other threads.
     */
    private static volatile boolean isOffline;
    /**
     * The system session (friend requests, join requests, system notices) has this fixed toId.
     */
    private static final long SYSTEM_ID = -2;
    private final Gson gson = new Gson();
    /**
     * Offline rows awaiting the batch event. Only synchronized methods touch it (receiveMsg,
     * finishOffline, destroy), so adding and copy-and-clear never overlap.
     */
    private final List<MessageInfo> offlineMessages = new ArrayList<>();
    /**
     * The request for the page in flight. Each page replaces it, so destroy cancels whichever page
     * is running.
     */
    private Subscription offlineSubscription;

    private MessageProcessor() {
    }

    public static MessageProcessor getInstance() {
        return INSTANCE;
    }

    /**
     * True while offline messages are being fetched.
     */
    public static boolean isOffline() {
        return isOffline;
    }

    public static void setIsOffline(boolean offline) {
        isOffline = offline;
    }

    @Override
    public synchronized void receiveMsg(IMMessageEntity msg, boolean isOffline, int pageIndex) {
        // Frames arriving while no user is stored are dropped, since every stored row is tagged
        // with the current user's id.
        if (msg == null || LocalConfig.getInstance().getUserInfo() == null) return;
        String myId = LocalConfig.getInstance().getUserInfo().id;
        switch (msg.ht) {
            case IMMessageEntity.LOGIN_OUT://踢下线
                // Passes the server's text from mr.m, or an empty string when mr is absent, so
                // subscribers never get null.
                EventBus.getDefault().post(new LoginOutEvent(msg.mr != null ? msg.mr.m : ""));
                return;
            case IMMessageEntity.MESSAGERESPONSE://发送回执
                if (msg.mr == null) return;
                // Every row sharing the receipt's id is updated. mr.c of 0 marks success and any
                // other code a send error; a non-zero server time st replaces the local send time.
                // The event is posted even when no row matched.
                for (MessageInfo info : LiteOrmDBUtil.getMessageByUUId(msg.mr.i)) {
                    info.sendState = msg.mr.c == 0 ? MessageInfo.SendType.SUCCESS : MessageInfo.SendType.SEND_ERROR;
                    if (msg.st != 0) info.sendTime = msg.st;
                    LiteOrmDBUtil.update(info);
                }
                EventBus.getDefault().post(new MsgSendStatusEvent(msg));
                return;
            case IMMessageEntity.READ_STATUS://对方已读
                if (msg.rs == null) return;
                // One MsgReadStatusEvent per matching row, each stamped with the local time of
                // this frame rather than a server time.
                for (MessageInfo info : LiteOrmDBUtil.getMessageByUUId(msg.rs.uuid)) {
                    info.hasRead = true;
                    info.readTime = System.currentTimeMillis();
                    LiteOrmDBUtil.update(info);
                    EventBus.getDefault().post(new MsgReadStatusEvent(info));
                }
                return;
        }
        // Kinds toMessageInfo does not handle, or frames whose body is missing, yield null and are
        // dropped without any event.
        MessageInfo info = toMessageInfo(msg);
        if (info == null) return;
        // A frame without an id gets a random 32-character hex uuid, which the duplicate check
        // below can never match.
        if (info.uuid == null) info.uuid = UUID.randomUUID().toString().replaceAll("-", "");
        // noticeType 6 is a recall; it needs the notice's id to know which stored message to
        // delete.
        boolean recall = info.notice != null && info.notice.noticeType == 6 && info.notice.id != null;
        if (recall) {
            //撤回：通知与被撤回的消息同一个uuid
            LiteOrmDBUtil.deleteMessageByUUId(info.notice.id);
        } else if (!LiteOrmDBUtil.getMessageByUUId(info.uuid).isEmpty()) {
            // Returning here also skips the session update, so a repeated frame never raises the
            // unread count twice.
            return;//重发的消息
        }
        // fromId is a number and myId a string, so they are compared as text.
        boolean fromMe = TextUtils.equals(myId, info.fromId + "");
        // && binds tighter than ||, so this reads FRIENDAPPLY, or GROUPINVITE whose group.type is
        // not 1, or SYSTEMNOTICE. group is read only for GROUPINVITE, where toMessageInfo always
        // sets it. E.g. an invite with it "1" has type 1, so it is not system, and since fill gave
        // it type 0 it becomes SINGLE.
        int sessionType = msg.ht == IMMessageEntity.FRIENDAPPLY || msg.ht == IMMessageEntity.GROUPINVITE && info.group.type != 1 || msg.ht == IMMessageEntity.SYSTEMNOTICE
                ? SessionInfo.SYSTEM : info.type == 1 ? SessionInfo.GROUP : SessionInfo.SINGLE;
        if (sessionType == SessionInfo.SYSTEM) {
            info.toId = SYSTEM_ID;
        } else if (sessionType == SessionInfo.SINGLE && !fromMe) {
            info.toId = info.fromId;
        }
        // Sessions are looked up by toId together with session type, so a group and a person with
        // the same id stay apart.
        SessionInfo session = LiteOrmDBUtil.getSessionInfo(info.toId, sessionType);
        boolean isNew = session == null;
        // A new session takes its name and avatar from this message. For my own single-chat
        // message it gets neither, as the message carries only my details.
        if (isNew) {
            session = new SessionInfo();
            session.userId = myId;
            session.sessionType = sessionType;
            session.toId = info.toId;
            if (sessionType == SessionInfo.SYSTEM) {
                session.name = "系统消息";
            } else if (sessionType == SessionInfo.GROUP) {
                session.name = info.groupName;
                session.header = info.groupHeader;
            } else if (!fromMe) {
                session.name = info.nickname;
                session.header = info.header;
            }
            // Mute settings saved earlier for this chat are copied over; the system session never
            // gets any.
            DisturbInfo disturbInfo = sessionType == SessionInfo.SYSTEM ? null : LiteOrmDBUtil.getDisturbInfo(info.toId, sessionType);
            if (disturbInfo != null) {
                session.undisturb = disturbInfo.undisturb;
                session.undisturbRemind = disturbInfo.undisturbRemind;
            }
            LiteOrmDBUtil.insert(session);
        }
        info.userId = myId;
        // session.id is read only after the insert above.
        info.sessionId = session.id;
        // The caller's flag, true for rows stored by the offline fetch.
        info.isOffline = isOffline;
        info.sendState = MessageInfo.SendType.SUCCESS;//收到的消息已送达
        LiteOrmDBUtil.insert(info);
        // latelyMessage becomes the whole MessageInfo as JSON and latelyTime its sendTime,
        // replacing whatever the session showed before.
        session.latelyMessage = gson.toJson(info);
        session.latelyTime = info.sendTime;
        // My own messages neither raise the unread count nor set the mention flag.
        if (!fromMe) {
            session.unReadNum++;
            // The mention flag is set when the text's remind list contains my id; it is never
            // cleared here.
            if (info.text != null && info.text.remindId != null && info.text.remindId.contains(myId)) {
                session.hasRemind = true;
            }
        }
        // Written again so the latest message, time, unread count and mention flag reach the
        // stored session; for an existing session this is its only write.
        LiteOrmDBUtil.insert(session);
        if (info.notice != null && (info.notice.noticeType == 8 || info.notice.noticeType == 13)) {
            //解散群聊 被移除群聊：解绑推送标签
            PushServiceFactory.getCloudPushService().unbindTag(1, new String[]{session.toId + ""}, null, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onFailed(String s, String s1) {
                }
            });
        }
        // Offline rows raise no per-message event, sound or vibration; finishOffline posts them
        // together. Logout and receipt frames returned earlier and are never buffered.
        if (isOffline) {
            offlineMessages.add(info);
            return;
        }
        EventBus.getDefault().post(new ReceiveMsgEvent(info));
        // isNew tells subscribers whether this frame created the session row.
        EventBus.getDefault().post(new ReceiveSessionEvent(session, isNew));
        // Sound and vibration play only for others' messages in sessions not muted, each switched
        // on by the stored settings. The vibration lasts 300 ms.
        if (!fromMe && !session.undisturb) {
            //提示音与震动（通知设置）
            SettingInfo setting = LiteOrmDBUtil.getSettingInfo();
            if (setting.openVoice) MediaManager.playSettingRing(MApplication.context);
            if (setting.openShock) ((Vibrator) MApplication.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
        }
        if (info.notice != null && info.notice.noticeType == 3) {
            //群设置修改，刷新聊天菜单
            EventBus.getDefault().post(new UpdateMenuEvent());
        }
    }

    /**
     * The MessageInfo of one inbound frame, with content holding the JSON of its body bean; null
     * for kinds that carry no chat content.
     */
    private MessageInfo toMessageInfo(IMMessageEntity msg) {
        // info.uuid starts as the frame id msg.i. MESSAGE, GROUPNOTICE, CARD, GOODS and
        // NUMBER_PACKET overwrite it with their body's id, while RED_PACKET, TRANSFER_MONEY,
        // FRIENDAPPLY, GROUPINVITE and SYSTEMNOTICE keep msg.i.
        MessageInfo info = new MessageInfo();
        info.uuid = msg.i;
        // body stays null for kinds without a bean, such as the REMIND message type, which leaves
        // content null.
        Object body = null;
        switch (msg.ht) {
            case IMMessageEntity.MESSAGE: {
                IMMessageEntity.MBean m = msg.m;
                if (m == null) return null;
                // fill takes, in order: sender id, name, avatar, target id, type, time text, group
                // name, group avatar and group role.
                fill(info, msg, m.f, m.fn, m.fh, m.t, m.tt, m.st, m.gn, m.gh, m.ut);
                info.uuid = m.i;
                // mt picks the text, image, voice, video, remind or H5 form; any other value drops
                // the frame.
                switch (m.mt) {
                    case 0: {
                        MessageInfo.TextBean text = new MessageInfo.TextBean();
                        text.content = m.c;
                        text.remindId = m.op;
                        info.messageType = MessageInfo.MessageType.TEXT;
                        body = info.text = text;
                        break;
                    }
                    case 1: {
                        MessageInfo.ImageBean image = new MessageInfo.ImageBean();
                        image.imageUrl = m.u;
                        image.width = m.w;
                        image.height = m.h;
                        info.messageType = MessageInfo.MessageType.IMAGE;
                        body = info.image = image;
                        break;
                    }
                    case 2: {
                        MessageInfo.VoiceBean voice = new MessageInfo.VoiceBean();
                        voice.pathUrl = m.u;
                        voice.voiceTime = m.vt;
                        info.messageType = MessageInfo.MessageType.VOICE;
                        body = info.voice = voice;
                        break;
                    }
                    case 3: {
                        MessageInfo.VideoBean video = new MessageInfo.VideoBean();
                        video.pathUrl = m.u;
                        video.videoTime = m.vt;
                        video.imageUrl = m.fi;
                        info.messageType = MessageInfo.MessageType.VIDEO;
                        body = info.video = video;
                        break;
                    }
                    case 10:
                        info.messageType = MessageInfo.MessageType.REMIND;
                        break;
                    case 11: {
                        MessageInfo.H5Bean h5 = new MessageInfo.H5Bean();
                        h5.url = m.u;
                        h5.content = m.c;
                        info.messageType = MessageInfo.MessageType.H5;
                        body = info.h5Bean = h5;
                        break;
                    }
                    default:
                        return null;
                }
                break;
            }
            case IMMessageEntity.RED_PACKET: {//红包
                IMMessageEntity.RpBean rp = msg.rp;
                if (rp == null) return null;
                fill(info, msg, rp.f, rp.fn, rp.fh, rp.t, rp.tt, rp.st, rp.gn, rp.gh, rp.ut);
                MessageInfo.RedPacketBean red = new MessageInfo.RedPacketBean();
                red.id = rp.i;
                red.money = rp.m;
                red.sendId = rp.f;
                red.content = rp.c;
                info.messageType = MessageInfo.MessageType.REDPACKET;
                body = info.redPacket = red;
                break;
            }
            case IMMessageEntity.TRANSFER_MONEY: {
                IMMessageEntity.TmBean tm = msg.tm;
                if (tm == null) return null;
                // Transfers carry no group fields and get type 0, so they always land in a
                // single-chat session.
                fill(info, msg, tm.f, tm.fn, tm.fh, tm.t, 0, tm.st, null, null, null);
                MessageInfo.TransferBean transfer = new MessageInfo.TransferBean();
                transfer.id = tm.i;
                transfer.sendId = tm.f;
                transfer.amount = tm.m;
                transfer.content = tm.c;
                info.messageType = MessageInfo.MessageType.TRANSFER;
                body = info.transfer = transfer;
                break;
            }
            case IMMessageEntity.GROUPNOTICE: {
                IMMessageEntity.GnBean gn = msg.gn;
                if (gn == null) return null;
                fill(info, msg, gn.ui, gn.un, gn.fh, gn.t, gn.tt, gn.st, gn.gn, gn.gh, gn.ut);
                info.uuid = gn.i;
                MessageInfo.NoticeBean notice = new MessageInfo.NoticeBean();
                notice.id = gn.id;
                notice.key = gn.k;
                notice.toId = gn.t;
                notice.content = gn.c;
                // ui is a number; appending "" turns it into the string userId holds.
                notice.userId = gn.ui + "";
                notice.userName = gn.un;
                notice.noticeType = gn.nt;
                notice.value = gn.v;
                info.messageType = MessageInfo.MessageType.NOTICE;
                body = info.notice = notice;
                break;
            }
            case IMMessageEntity.CARD: {
                IMMessageEntity.CBean c = msg.c;
                if (c == null) return null;
                fill(info, msg, c.f, c.fn, c.fh, c.t, c.tt, c.st, c.gn, c.gh, c.ut);
                info.uuid = c.i;
                MessageInfo.CardBean card = new MessageInfo.CardBean();
                card.uuid = c.ci;
                card.header = c.ch;
                card.nickname = c.cn;
                info.messageType = MessageInfo.MessageType.CARD;
                body = info.card = card;
                break;
            }
            case IMMessageEntity.GOODS: {
                IMMessageEntity.GBean g = msg.g;
                if (g == null) return null;
                fill(info, msg, g.f, g.fn, g.fh, g.t, g.tt, g.st, g.gn, g.gh, g.ut);
                info.uuid = g.i;
                MessageInfo.GoodsBean goods = new MessageInfo.GoodsBean();
                goods.goodsId = g.gId;
                goods.imageUrl = g.gImg;
                goods.title = g.gt;
                goods.price = g.gp;
                info.messageType = MessageInfo.MessageType.GOODS;
                body = info.goods = goods;
                break;
            }
            case IMMessageEntity.NUMBER_PACKET: {
                IMMessageEntity.NpBean np = msg.np;
                if (np == null) return null;
                fill(info, msg, np.f, np.fn, np.fh, np.t, np.tt, np.st, np.gn, np.gh, np.ut);
                info.uuid = np.i;
                MessageInfo.NumberPacketBean number = new MessageInfo.NumberPacketBean();
                number.id = np.oid;
                // id and orderId both take oid.
                number.orderId = np.oid;
                number.orderNo = np.ono;
                number.orderName = np.on;
                number.roomNo = np.rn;
                number.roomDesc = np.c;
                number.packageNum = np.pn;
                number.end = np.end;
                number.groupId = np.gi;
                number.groupName = np.gn;
                number.sendId = np.f;
                number.createTime = np.st;
                info.messageType = MessageInfo.MessageType.NUMBERPACKET;
                body = info.numberPacket = number;
                break;
            }
            case IMMessageEntity.FRIENDAPPLY: {//好友申请，进系统消息
                IMMessageEntity.FaBean fa = msg.fa;
                if (fa == null) return null;
                // The applicant's id, nickname and avatar become the sender; toId 0 is later
                // replaced by SYSTEM_ID.
                fill(info, msg, fa.i, fa.nk, fa.h, 0, 0, null, null, null, null);
                MessageInfo.CardBean card = new MessageInfo.CardBean();
                card.userId = fa.i;
                card.nickname = fa.nk;
                card.header = fa.h;
                info.messageType = MessageInfo.MessageType.CARD;
                body = info.card = card;
                break;
            }
            case IMMessageEntity.GROUPINVITE: {//入群申请进系统消息；邀请你入群(it 1)进与邀请人的单聊
                IMMessageEntity.GiBean gi = msg.gi;
                if (gi == null) return null;
                fill(info, msg, gi.f, gi.fn, gi.fh, 0, 0, null, gi.gn, gi.gh, null);
                MessageInfo.GroupBean group = new MessageInfo.GroupBean();
                group.groupId = gi.gi;
                group.groupName = gi.gn;
                group.groupHeader = gi.gh;
                group.userName = gi.fn;
                group.content = "";
                group.applyId = gi.a;
                // Only an all-digit it is parsed: "1" gives 1, while null or "a1" give 0.
                group.type = gi.it != null && gi.it.matches("\\d+") ? Integer.parseInt(gi.it) : 0;
                info.messageType = MessageInfo.MessageType.GROUP;
                body = info.group = group;
                break;
            }
            case IMMessageEntity.SYSTEMNOTICE: {
                IMMessageEntity.SNBean sn = msg.sn;
                if (sn == null) return null;
                // A system notice has no sender, so fromId is 0 and the sender's name and avatar
                // stay null.
                fill(info, msg, 0, null, null, 0, 0, sn.st, null, null, null);
                MessageInfo.SystemBean system = new MessageInfo.SystemBean();
                system.noticeType = sn.nt;
                system.id = sn.i;
                system.title = sn.t;
                system.header = sn.h;
                system.content = sn.c;
                info.messageType = MessageInfo.MessageType.SYSTEM;
                body = info.system = system;
                break;
            }
            default:
                return null;
        }
        // content holds the body bean as JSON.
        info.content = body == null ? null : gson.toJson(body);
        return info;
    }

    private void fill(MessageInfo info, IMMessageEntity msg, long from, String nickname, String header, long to,
                      int type, String time, String groupName, String groupHeader, String groupRoler) {
        info.fromId = from;
        info.nickname = nickname;
        info.header = header;
        info.toId = to;
        info.type = type;
        info.groupName = groupName;
        info.groupHeader = groupHeader;
        info.groupRoler = groupRoler;
        // sendTime comes from the frame-level st, or from the local clock when that is 0. time
        // uses the body's own time text when present; otherwise it formats sendTime as yyyy-MM-dd
        // HH:mm:ss in the default locale and time zone.
        info.sendTime = msg.st != 0 ? msg.st : System.currentTimeMillis();
        info.time = !TextUtils.isEmpty(time) ? time
                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(info.sendTime));
    }

    /**
     * Fetches the offline messages page by page (delKey of the previous page) and, once the last
     * page is stored, posts OfflineMessageEvent. isOffline stays set meanwhile.
     */
    @Override
    public void getOfflineMessage(String delKey) {
        // The flag is set before the first request and cleared only by finishOffline or destroy.
        setIsOffline(true);
        fetchOffline(delKey, 1);
    }

    /**
     * Each page is requested from the previous page's onNext on an io thread, so pages arrive
     * strictly one after another. page counts from 1 and is passed on to receiveMsg.
     */
    private void fetchOffline(String delKey, int page) {
        offlineSubscription = HttpProxy.getInstance().create(HomeModel.class)
                .getOffline(delKey)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<HttpDataEntity<OfflineEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request ends the fetch like a last page, still posting whatever
                        // earlier pages gathered.
                        e.printStackTrace();
                        finishOffline();
                    }

                    @Override
                    public void onNext(HttpDataEntity<OfflineEntity> entity) {
                        // A non-zero status counts as no data and ends the fetch. E.g. page 1 with
                        // isNextPage true and delKey "k2" requests page 2 with "k2"; a page with
                        // isNextPage false finishes.
                        OfflineEntity data = entity.status == 0 ? entity.data : null;
                        if (data != null && data.list != null) {
                            for (String json : data.list) {
                                receiveMsg(gson.fromJson(json, IMMessageEntity.class), true, page);
                            }
                        }
                        if (data != null && data.isNextPage) {
                            fetchOffline(data.delKey, page + 1);
                        } else {
                            finishOffline();
                        }
                    }
                });
    }

    /**
     * Synchronized with receiveMsg so no row is added between the copy and the clear. Posting a
     * copy lets subscribers keep their list after the clear. With nothing gathered, no event is
     * posted.
     */
    private synchronized void finishOffline() {
        setIsOffline(false);
        if (!offlineMessages.isEmpty()) {
            EventBus.getDefault().post(new OfflineMessageEvent(new ArrayList<>(offlineMessages)));
            offlineMessages.clear();
        }
    }

    @Override
    public void sendMsg(IMMessageEntity im) {
        // Outgoing frames go straight to IMSClientBootstrap; nothing is stored here.
        IMSClientBootstrap.getInstance().sendMessage(im);
    }

    /**
     * Called on logout: stops a running offline fetch and forgets what it gathered.
     */
    @Override
    public synchronized void destroy() {
        // Unlike finishOffline, this posts nothing, so the gathered messages are dropped.
        if (offlineSubscription != null) offlineSubscription.unsubscribe();
        offlineMessages.clear();
        setIsOffline(false);
    }
}
