package com.chat.cutepet.entity;

import java.io.Serializable;
import java.util.List;

public class ContactsEntity implements Serializable {

    /**
     * id  : 5
     * friendUserId  : 1816
     * source  : SEARCH
     * userId  : 6446
     * createTime  : 2022-01-06 18:20:30
     * pinyin  : ER
     * sort  : false
     * blackList  : false
     * isRisk  : false
     * riskContext  : 超过一个月未上线
     * riskType  : NOT_LOGIN
     * des:
     * sex  : MALE
     * addType  : AGREE
     * canCheck : true
     */

//    如果时返回ContactsEntity  需要在这个类里面添加对应的字段
    public long friendUserId;
    public String uid;
    public String friendHead;//用户头像
    public String friendName;//用户昵称

    /**
     * Selection state starts unchecked but selectable.
     */
    public boolean isCheck = false;
    public boolean canCheck = true;
    public int id;
    /**
     * These start as empty text, so string calls on them don't hit null when never assigned.
     */
    public String num = "";
    public String joinType = "";
    public String userId;
    public String source;
    public String friendNickName;
    public String createTime;
    public String pinyin;
    public boolean sort;
    public boolean blackList;//是否屏蔽
    /**
     * Boolean wrapper: null is possible, and unboxing it throws NullPointerException.
     */
    public Boolean isRisk; // 风险
    public String riskContext;
    public String riskType;
    public String des;//好友描述
    public String account;
    public String sex;
    public String mobile;
    public String addType;//同意、未处理、拒绝
    public long sendTime;//最新一条消息
    public String searchKey = "";
    public String searchOneKey = "";
    public List<String> lists;
    public boolean disturb;//勿扰
    public boolean isFriend;//是否是好友
    public int cleanTime;//阅后即焚
    public boolean screenshot;//截屏通知
    public String sourceName;
    public String sourceUid;
    public String userStatus;
    public long inviteId;//邀请人id
    public String inviteName;//邀请人昵称

}
