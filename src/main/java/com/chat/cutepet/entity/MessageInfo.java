/*
 * Represents one chat message, stored by LiteOrm in message_table and shown in a multi-type list
 * through getItemType. Only the flat header fields are stored; every typed body (text, image, red
 * packet and the rest) is marked @Ignore, so a row loaded from the database has no body until code
 * fills it in. messageType picks both the body kind and the list view type using the MessageType
 * constants, and sendState takes the SendType values.
 */
package com.chat.cutepet.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belletor.im.bean.IMMessageEntity;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UniqueCombine;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.List;

@Table("message_table")
public class MessageInfo implements MultiItemEntity, Serializable {

    /**
     * The database generates this on insert; it is not taken from the message payload.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long msgId;
    
    /**
     * uuid and userId form one unique combination, so no two rows may share both values, while the
     * same uuid can be stored once for each userId.
     */
    @UniqueCombine(1)
    public String uuid;
    @UniqueCombine(1)
    public String userId; //自己的id
    public long fromId;
    public long toId;//type为单聊代表对方id，群聊为群id
    public int type;//消息类型--->自己发送还是接收
    public long sessionId;
    public String nickname;
    public String header;
    public int messageType;//0:文本消息,1:图片，2:音频，3，视频，4：红包
    public String time;//消息时间
    public String content;
    public int sendState; //发送状态--》发送中，成功，失败
    public boolean showTime; //是否显示时间，滚动到顶部，一段时间后关闭
    public boolean isOffline; //是否为离线消息

    @Ignore
    public String groupRoler; // 用户在群里的等级
    public String groupHeader; // 群壁纸
    //added attr
    public int groupId; //群id
    public String groupName; //群名字

    /**
     * Column defaults of false and 0 fill these when a row stores no value.
     */
    @Default("false")
    public boolean hasRead; //是否已读
    @Default("0")
    public long readTime; //已读时间
    @Default("0")
    public long sendTime; //发送时间
    @Ignore
    public ImageBean image;//图片消息体
    @Ignore
    public VideoBean video;//视频消息体
    @Ignore
    public VoiceBean voice;//音频消息体
    @Ignore
    public TextBean text;//文本消息体
    @Ignore
    public RedPacketBean redPacket;//红包消息体
    @Ignore
    public TransferBean transfer;//转账消息提
    @Ignore
    public CardBean card;//名片消息提
    @Ignore
    public GroupBean group;//群名片
    @Ignore
    public GoodsBean goods;//商品
    @Ignore
    public NoticeBean notice;//系统推送/活动推送/通知
    @Ignore
    public SystemBean system; //系统消息
    @Ignore
    public H5Bean h5Bean; // H5 msg
    @Ignore
    public HelpBean helpBean; // help msg
    @Ignore
    public NumberPacketBean numberPacket;// 数字红包
 

    /**
     * Adapters that group items by type read this value, so every messageType in use needs a
     * layout registered for it; a message with messageType 4 (REDPACKET) uses the view registered
     * for 4.
     */
    @Override
    public int getItemType() {
        return messageType;
    }

    /**
     * Values for messageType and so for getItemType; the numbers jump from 13 to 16, so 14 and 15
     * name no type here.
     */
    public static class MessageType {
//        文本 0：text(文本消息)
        public static final int TEXT = 0;
//        图片 1：image(图片消息)
        public static final int IMAGE = 1;
//        音频 2：voice(语音消息)
        public static final int VOICE = 2;
//        视频 3：video(视频消息)
        public static final int VIDEO = 3;
//        红包 4：red(红包消息)
        public static final int REDPACKET = 4;
//        转账 5：(转账消息)
        public static final int TRANSFER = 5;
//        名片 6：(名片消息)
        public static final int CARD = 6;
//       商品消息 7
        public static final int GOODS = 7;
//       群名片消息 8
        public static final int GROUP = 8;
//        系统通知
        public static final int NOTICE = 9;
//        系统消息
        public static final int SYSTEM = 10;
//        at提醒
        public static final int REMIND = 11;
//        H5 web消息
        public static final int H5 = 12;
//        帮助消息
        public static final int HELP = 13;
//        数字红包
        public static final int NUMBERPACKET = 16;
    }

    /**
     * Values for sendState: 0 while sending, 1 on error and 2 on success.
     */
    public static class SendType {
        //发送中，成功，失败
        public final static int SENDING = 0;
        public final static int SEND_ERROR = 1;
        public final static int SUCCESS = 2;
    }

    /**
     * Body for IMAGE messages, with the image's width and height as ints.
     */
    public static class ImageBean implements Serializable {
        public String imageUrl;
        public int height;
        public int width;
        public boolean isQr;// 是否为二维码
    }

    /**
     * Body for VIDEO messages, with two URLs and a duration kept as a long.
     */
    public static class VideoBean implements Serializable {
        public String imageUrl;
        public String pathUrl;
        public long videoTime;
    }

    /**
     * Body for VOICE messages; read starts false and is kept apart from the message-level hasRead.
     */
    public static class VoiceBean implements Serializable {
        public String pathUrl;
        public long voiceTime;
        public boolean read = false; // 声音是否已读
    }

    /**
     * Body for TEXT messages; remindId holds ids as strings, the same type as userId in this
     * class.
     */
    public static class TextBean implements Serializable {
        public String content;
        public List<String> remindId; // at 人id
    }

    public static class RedPacketBean implements Serializable {
        public long id;
        public double money;
        public long sendId; // 发送的群id or 个人id
        public long payTime;
        public String content;
        public int redStatus;// 查看状态 立即领取0 已领取1 已抢完2 已过期3 权限限制4
        /**
         * Indexed by redStatus: redStatus 2 gives statusDesc[2], the third label; only 0 to 4 are
         * valid, and any other value throws ArrayIndexOutOfBoundsException. As an instance field,
         * the array is serialized with every packet.
         */
        public String[] statusDesc = {"立即领取", "已领取", "已抢完", "已过期", "权限限制"};
     }

    /**
     * Body for TRANSFER messages; amount is a string, unlike RedPacketBean's double money, so
     * parse it before any arithmetic.
     */
    public static class TransferBean implements Serializable {
        public long id;         // 转账id
        public long sendId;     // 发送的群id or 个人id
        public long payTime;
        public String amount;   //金额
        public String content;  //转账人名字
        public int status;      //状态 0待收款  1已收款  2退款

    }

    /**
     * Body for CARD messages: header, nickname, a numeric userId and a uuid of the shared user.
     */
    public static class CardBean implements Serializable {
        public String header;
        public String nickname;
        public long userId;
        public String uuid;
    }

    /**
     * Body for GROUP card messages; applyId and type are ints with no constants defined in this
     * class.
     */
    public static class GroupBean implements Serializable {
        public long groupId;
        public String groupHeader;
        public String groupName;
        public String content;
        public String userName; // 人在群里的昵称

        public int applyId;
        public int type;
    }

    /**
     * Body for GOODS messages; price is text, as in the goods entities, and goodsId is an int.
     */
    public static class GoodsBean implements Serializable {
        public String imageUrl;
        public String title;
        public String price;
        public int goodsId; // 商品id
    }


    /**
     * Body for NOTICE messages; value is typed Object, so check its runtime type before use.
     */
    public static class NoticeBean implements Serializable {
        public String id;
        public String key;
        public long toId;
        public String content;
        public String userId;
        public String userName;
        public int noticeType;
        public Object value;
    }

    /**
     * Body for SYSTEM messages; header and content reuse IMMessageEntity.SNBean's nested types, so
     * their layout is set by that class.
     */
    public static class SystemBean implements Serializable {

        //消息类型（1：加群，2：交易订单消息，3：第三方系统消息,4;清理圈子）
        public int noticeType;
        public String id;
        public String title;

        public List<IMMessageEntity.SNBean.HeadBean> header; // 标题列表
        public List<IMMessageEntity.SNBean.ValueBean> content; // 内容列表
    }

    /**
     * Body for H5 messages: display text plus the target URL.
     */
    public static class H5Bean implements Serializable {
        public String content;
        public String url; // url地址
    }

    /**
     * Body for HELP messages: text plus a list of labels.
     */
    public static class HelpBean implements Serializable {
        public String content;
        public List<String> labels; // lable 标签
     }

    public static class NumberPacketBean implements Serializable {
        public long id;
        public long sendId; // 发送的群id or 个人id
        public String content; // 红包备注
        public boolean end; // 是否结束
        public String createTime; // 红包创建时间
        /**
         * Indexed by numberPackStatus: status 1 gives statusDesc[1], the second label; values
         * outside 0 to 2 throw ArrayIndexOutOfBoundsException.
         */
        public String statusDesc[] = { "进行中", "已过期", "已看完"};
        public String orderName; // 数字红包名称
        public String orderNo; // 订单号
        public String roomDesc; // 房间描述
        public String roomNo; // 房间号
        public int packageNum; // 红包数量
        public int numberPackStatus; // 数字红包状态 0:进行中 1：已过期 2：已看完
        public int groupId; // 群id
        public String groupName; // 群名字
        public int orderId; // 控制内部编号
     }


}
