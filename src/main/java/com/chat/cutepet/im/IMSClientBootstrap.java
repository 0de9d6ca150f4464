/*
 * Owns the one IM client connection and turns app message objects into wire entities for it. init
 * creates the client from a factory, sets the app status and starts it with the server host and
 * the event and status listeners. packageMessage maps each MessageInfo type to an envelope with a
 * type code, an id and one typed body. sendMessage forwards entities only while the isActive flag,
 * set by init and cleared by close, is true. A second init is ignored until close has been called.
 */
package com.chat.cutepet.im;

import com.chat.cutepet.entity.DeviceInfo;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.utils.MLog;
import com.chat.cutepet.utils.config.LocalConfig;
import com.belletor.im.IMSClientFactory;
import com.belletor.im.bean.IMMessageEntity;
import com.belletor.im.interf.IMSClientInterface;
import com.google.gson.Gson;

import java.util.Vector;

public class IMSClientBootstrap {

    /**
     * Created eagerly in the static block, so every caller shares this instance and its client.
     */
    private static final IMSClientBootstrap INSTANCE;
    /**
     * True from a successful init until close; it gates both re-initialisation and sending.
     */
    private boolean isActive;
    private IMSClientInterface imsClient;

    static {
        INSTANCE = new IMSClientBootstrap();
    }

    private IMSClientBootstrap() {
    }

    public static IMSClientBootstrap getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that concurrent calls cannot each create a client; when already active, the
     * new server address is ignored.
     */
    public synchronized void init(DeviceInfo deviceInfo, String chatServer, int appStatus) {
        if (isActive()) {
            return;
        }
        Vector<String> hosts = new Vector<>();
        hosts.add(chatServer);
        if (hosts.size() == 0) {
            System.out.println("init IMLibClientBootstrap error,ims hosts is null");
            return;
        }
        isActive = true;
        System.out.println("init IMLibClientBootstrap, servers=" + chatServer);

        // close keeps the old client reference, so a re-init after close closes that client again
        // before replacing it.
        if (imsClient != null) {
            imsClient.close();
        }

        imsClient = IMSClientFactory.getIMSClient();
        // Must follow the factory call, because updateAppStatus does nothing while imsClient is
        // null.
        updateAppStatus(appStatus);
        imsClient.init(hosts, new IMSEventListener(deviceInfo), new IMSConnectStatusListener());
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * Every envelope carries the current token; an unmatched message type returns an envelope
     * holding only that token, with no type code or body. Each case reads the nested object for
     * its own type, such as info.text or info.image, so that object must be set.
     */
    public IMMessageEntity packageMessage(MessageInfo info) {
        IMMessageEntity messageEntity = new IMMessageEntity();
        messageEntity.t = LocalConfig.getInstance().getToken();
        switch (info.messageType) {
            case MessageInfo.MessageType.TEXT: {//文本
                messageEntity.ht = IMMessageEntity.MESSAGE;
                messageEntity.i = info.uuid;
                IMMessageEntity.MBean mBean = new IMMessageEntity.MBean();
                mBean.i = info.uuid;
                mBean.f = info.fromId;
                mBean.fn = info.nickname;
                mBean.fh = info.header;
                mBean.t = info.toId;
                mBean.tt = info.type;
                mBean.st = info.time;
                // The body subtype code for text is 0; image, voice, video, reminder and H5 use 1,
                // 2, 3, 10 and 11 below.
                mBean.mt = 0;
                // Content is capped at 2000 characters; a 2500-character text sends only its first
                // 2000.
                mBean.c = info.text.content.length() <= 2000 ? info.text.content : info.text.content.substring(0, 2000);
                //@
                mBean.op = info.text.remindId;
                messageEntity.m = mBean;
                break;
            }
            case MessageInfo.MessageType.IMAGE: {//图片
                messageEntity.ht = IMMessageEntity.MESSAGE;
                messageEntity.i = info.uuid;
                IMMessageEntity.MBean mBean = new IMMessageEntity.MBean();
                mBean.i = info.uuid;
                mBean.f = info.fromId;
                mBean.fn = info.nickname;
                mBean.fh = info.header;
                mBean.t = info.toId;
                mBean.tt = info.type;
                mBean.st = info.time;
                mBean.mt = 1;
                mBean.u = info.image.imageUrl;
                mBean.w = info.image.width;
                mBean.h = info.image.height;
                messageEntity.m = mBean;
                break;
            }
            case MessageInfo.MessageType.VOICE: {//语音
                messageEntity.ht = IMMessageEntity.MESSAGE;
                messageEntity.i = info.uuid;
                IMMessageEntity.MBean mBean = new IMMessageEntity.MBean();
                mBean.i = info.uuid;
                mBean.f = info.fromId;
                mBean.fn = info.nickname;
                mBean.fh = info.header;
                mBean.t = info.toId;
                mBean.tt = info.type;
                mBean.st = info.time;
                mBean.mt = 2;
                mBean.u = info.voice.pathUrl;
                mBean.vt = info.voice.voiceTime;
                messageEntity.m = mBean;
                break;
            }
            case MessageInfo.MessageType.VIDEO: {//视频
                messageEntity.ht = IMMessageEntity.MESSAGE;
                messageEntity.i = info.uuid;
                IMMessageEntity.MBean mBean = new IMMessageEntity.MBean();
                mBean.i = info.uuid;
                mBean.f = info.fromId;
                mBean.fn = info.nickname;
                mBean.fh = info.header;
                mBean.t = info.toId;
                mBean.tt = info.type;
                mBean.st = info.time;
                mBean.mt = 3;
                mBean.u = info.video.pathUrl;
                mBean.vt = info.video.videoTime;
                mBean.fi = info.video.imageUrl;
                messageEntity.m = mBean;
                break;
            }
            case MessageInfo.MessageType.REDPACKET: {//红包
                messageEntity.ht = IMMessageEntity.RED_PACKET;
                // Red packets and transfers use their own numeric id, as a string, for the
                // envelope id instead of the message uuid.
                messageEntity.i = info.redPacket.id + "";
                IMMessageEntity.RpBean rpBean = new IMMessageEntity.RpBean();
                rpBean.i = info.redPacket.id;
                rpBean.m = info.redPacket.money;
                rpBean.f = info.fromId;
                rpBean.fn = info.nickname;
                rpBean.fh = info.header;
                rpBean.t = info.toId;
                rpBean.tt = info.type;
                rpBean.st = info.time;
                rpBean.c = info.redPacket.content;
                messageEntity.rp = rpBean;
                break;
            }
            case MessageInfo.MessageType.TRANSFER: {//转账
                messageEntity.ht = IMMessageEntity.TRANSFER_MONEY;
                messageEntity.i = info.transfer.id + "";
                IMMessageEntity.TmBean tmBean = new IMMessageEntity.TmBean();
                tmBean.i = info.transfer.id;
                tmBean.f = info.fromId;
                tmBean.fn = info.nickname;
                tmBean.fh = info.header;
                tmBean.t = info.toId;
                tmBean.c = info.transfer.content;
                tmBean.m = info.transfer.amount;
                tmBean.st = info.time;
                messageEntity.tm = tmBean;
                break;
            }
            case MessageInfo.MessageType.CARD: {//名片
                messageEntity.ht = IMMessageEntity.CARD;
                messageEntity.i = info.uuid;
                IMMessageEntity.CBean cBean = new IMMessageEntity.CBean();
                cBean.ci = info.card.uuid;
                cBean.ch = info.card.header;
                cBean.cn = info.card.nickname;
                cBean.i = info.uuid;
                cBean.f = info.fromId;
                cBean.fn = info.nickname;
                cBean.fh = info.header;
                cBean.t = info.toId;
                cBean.tt = info.type;
                cBean.st = info.time;
                messageEntity.c = cBean;
                break;
            }
            case MessageInfo.MessageType.GOODS: {//商品
                messageEntity.ht = IMMessageEntity.GOODS;
                messageEntity.i = info.uuid;
                IMMessageEntity.GBean gBean = new IMMessageEntity.GBean();
                gBean.gId = info.goods.goodsId;
                gBean.gImg = info.goods.imageUrl;
                gBean.gt = info.goods.title;
                gBean.gp = info.goods.price;
                gBean.i = info.uuid;
                gBean.f = info.fromId;
                gBean.fn = info.nickname;
                gBean.fh = info.header;
                gBean.t = info.toId;
                gBean.tt = info.type;
                gBean.st = info.time;
                messageEntity.g = gBean;
                break;
            }
            case MessageInfo.MessageType.GROUP: {
                messageEntity.ht = IMMessageEntity.NOTIFICATION;
                messageEntity.i = info.uuid;
                IMMessageEntity.MnBean mnBean = new IMMessageEntity.MnBean();
                // Unlike the other cases, the body id comes from msgId, and the group object is
                // sent as its Gson JSON text.
                mnBean.i = info.msgId;
                mnBean.t = info.time;
                Gson gson = new Gson();
                mnBean.c = gson.toJson(info.group);
                messageEntity.mn = mnBean;
                break;
            }
            case MessageInfo.MessageType.NOTICE: {
                messageEntity.ht = IMMessageEntity.GROUPNOTICE;
                messageEntity.i = info.uuid;
                IMMessageEntity.GnBean gnBean = new IMMessageEntity.GnBean();
                gnBean.id = info.uuid;
                gnBean.i = info.uuid;
                gnBean.tt = info.type;
                gnBean.un = info.nickname;
                gnBean.ui = info.fromId;
                gnBean.fh = info.header;
                gnBean.nt = info.notice.noticeType;
                gnBean.t = info.toId;
                gnBean.ut = info.groupRoler;
                gnBean.c = info.notice.content;
                messageEntity.gn = gnBean;
                break;
            }
            case MessageInfo.MessageType.REMIND: {
                messageEntity.ht = IMMessageEntity.MESSAGE;
                messageEntity.i = info.uuid;
                IMMessageEntity.MBean mBean = new IMMessageEntity.MBean();
                mBean.i = info.uuid;
                mBean.f = info.fromId;
                mBean.fn = info.nickname;
                mBean.fh = info.header;
                mBean.t = info.toId;
                mBean.tt = info.type;
                mBean.st = info.time;
                mBean.mt = 10;
                messageEntity.m = mBean;
                break;
            }
            case MessageInfo.MessageType.H5: {//H5
                messageEntity.ht = IMMessageEntity.MESSAGE;
                messageEntity.i = info.uuid;
                IMMessageEntity.MBean mBean = new IMMessageEntity.MBean();
                mBean.i = info.uuid;
                mBean.f = info.fromId;
                mBean.fn = info.nickname;
                mBean.fh = info.header;
                mBean.t = info.toId;
                mBean.tt = info.type;
                mBean.st = info.time;
                mBean.mt = 11;
                mBean.u = info.h5Bean.url;
                mBean.c = info.h5Bean.content;
                messageEntity.m = mBean;
                break;
            }
            // The number-packet body copies the order and room details together with the usual
            // sender and target fields.
            case MessageInfo.MessageType.NUMBERPACKET: {
                messageEntity.ht = IMMessageEntity.NUMBER_PACKET;
                messageEntity.i = info.uuid;
                IMMessageEntity.NpBean npBean = new IMMessageEntity.NpBean();
                npBean.i = info.uuid;
                npBean.end = info.numberPacket.end;
                npBean.rn = info.numberPacket.roomNo;
                npBean.pn = info.numberPacket.packageNum;
                npBean.on = info.numberPacket.orderName;
                npBean.c = info.numberPacket.roomDesc;
                npBean.ono = info.numberPacket.orderNo;
                npBean.oid = info.numberPacket.orderId;
                npBean.gi = info.numberPacket.groupId;
                npBean.gn = info.numberPacket.groupName;

                npBean.f = info.fromId;
                npBean.fn = info.nickname;
                npBean.fh = info.header;
                npBean.t = info.toId;
                npBean.tt = info.type;
                npBean.st = info.time;
                messageEntity.np = npBean;
                break;
            }
        }
        return messageEntity;
    }

    public void sendMessage(MessageInfo messageInfo) {
        sendMessage(packageMessage(messageInfo));
    }

    /**
     * A receiver id of -1 means no read status is sent.
     */
    public void sendReadState(long receiverId, String uuid) {
        if (receiverId == -1) {
            return;
        }
        IMMessageEntity messageEntity = new IMMessageEntity();
        messageEntity.ht = IMMessageEntity.READ_STATUS;
        messageEntity.t = LocalConfig.getInstance().getToken();
        IMMessageEntity.RSBean bean = new IMMessageEntity.RSBean();
        // The stored user id must be a numeric string, because Long.parseLong throws on anything
        // else.
        bean.f = Long.parseLong(LocalConfig.getLocalConfig().getUserInfo().id);
        bean.t = receiverId;
        bean.uuid = uuid;
        messageEntity.rs = bean;
        sendMessage(messageEntity);
    }

    /**
     * Messages are dropped without notice while not active, for example before init or after
     * close.
     */
    public void sendMessage(IMMessageEntity im) {
        if (isActive) {
            Gson gson = new Gson();
            MLog.e("MessageProcessor", "发送消息" + gson.toJson(im));
            // Any exception from the client is caught and printed, so callers get no signal of a
            // failed send.
            try {
                // 类型14、15的消息不需要回执
                imsClient.sendMsg(im, im.ht != IMMessageEntity.RECEIPT && im.ht != IMMessageEntity.READ_STATUS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing before the first init creates a client.
     */
    public void updateAppStatus(int status) {
        if (imsClient == null) {
            return;
        }
        imsClient.setAppStatus(status);
    }

    /**
     * Clears the active flag so that a later init runs again; before any init this is a no-op.
     */
    public void close() {
        if (imsClient == null) {
            return;
        }
        isActive = false;
        imsClient.close();
    }
}
