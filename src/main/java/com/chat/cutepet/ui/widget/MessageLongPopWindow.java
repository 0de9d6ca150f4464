/*
 * Long-press menu for a chat message that offers multi-select, withdraw, forward, collect, copy
 * and delete. The constructor inflates the layout, binds its views and runs initWidget, which sets
 * each action's visibility from the message's send state, chat type, message type and the caller's
 * group role string. Clicks go to onViewClicked, which acts directly (clipboard, forwarding
 * screen, sending a withdraw notice through the IM client) or reports to the
 * OnMessageClickListener set by the caller, then dismisses. The MessageInfo passed in is kept by
 * reference and a withdraw changes it in place.
 */
package com.chat.cutepet.ui.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.im.IMSClientBootstrap;
import com.chat.cutepet.ui.activity.chat.ForwardActivity;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.network.NetworkUtils;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageLongPopWindow extends PopupWindow {

    private Context context;

    @BindView(R.id.pop_layout)
    LinearLayout popLayout;
    @BindView(R.id.choice)
    TextView choice;
    @BindView(R.id.withdraw)
    TextView withdraw;
    @BindView(R.id.forward)
    TextView forward;
    @BindView(R.id.collection)
    TextView collection;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.delete)
    TextView delete;

    private Unbinder unbinder;

    private OnMessageClickListener onMessageClickListener;

    private MessageInfo messageInfo;

    /**
     * Group role of the current user; initWidget and the withdraw click match it against
     * "myManager", "myJoin" and "myCreate".
     */
    private String userType;

    public MessageLongPopWindow(Context context, MessageInfo messageInfo, String userType) {
        super(context);
        View customerView = LayoutInflater.from(context).inflate(R.layout.pop_message_long, null);
        this.setContentView(customerView);
        unbinder = ButterKnife.bind(this, customerView);
        this.context = context;
        this.messageInfo = messageInfo;
        this.userType = userType;
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        this.setTouchable(true);
        this.setFocusable(true);
        initWidget();
    }

    private void initWidget() {
        // Only messages with a SUCCESS send state can get withdraw, forward and copy; any other
        // state hides all three.
        if (messageInfo.sendState == MessageInfo.SendType.SUCCESS) {
            // Compares the sender id numerically with the logged-in user's id string parsed as a
            // long.
            boolean isMySend = messageInfo.fromId == Long.valueOf(LocalConfig.getInstance().getUserInfo().id);
            if (messageInfo.type == 0) {
                //单聊
                withdraw.setVisibility(isMySend ? View.VISIBLE : View.GONE);
            } else {
                //群聊
                switch (userType) {
                    case "myManager":
                        // Managers may withdraw their own messages and any message whose sender
                        // role is empty or "api".
                        withdraw.setVisibility(isMySend || TextUtils.isEmpty(messageInfo.groupRoler)
                                || messageInfo.groupRoler.equals("api") ? View.VISIBLE : View.GONE);
                        break;
                    case "myJoin":
                        withdraw.setVisibility(isMySend ? View.VISIBLE : View.GONE);
                        break;
                    case "myCreate":
                        withdraw.setVisibility(View.VISIBLE);
                        break;
                }
            }
            // Message type is applied after the role rules and overrides them: transfers and red
            // packets hide withdraw, forward and copy; text shows forward, copy and collection;
            // images show forward and collection; a video from someone else shows copy.
            if (messageInfo.messageType == MessageInfo.MessageType.TRANSFER || messageInfo.messageType == MessageInfo.MessageType.REDPACKET) {
                forward.setVisibility(View.GONE);
                copy.setVisibility(View.GONE);
                withdraw.setVisibility(View.GONE);
            } else if (messageInfo.messageType == MessageInfo.MessageType.TEXT) {
                forward.setVisibility(View.VISIBLE);
                copy.setVisibility(View.VISIBLE);
                collection.setVisibility(View.VISIBLE);
            } else if (messageInfo.messageType == MessageInfo.MessageType.IMAGE) {
                forward.setVisibility(View.VISIBLE);
                collection.setVisibility(View.VISIBLE);
            } else if (!isMySend) {
                if (messageInfo.messageType == MessageInfo.MessageType.VIDEO) {
                    copy.setVisibility(View.VISIBLE);
                }
            }
            // A transfer the current user sent with status 0 gets withdraw back, undoing the hide
            // above.
            if (messageInfo.messageType == MessageInfo.MessageType.TRANSFER) {
                if (messageInfo.transfer.sendId == Long.valueOf(LocalConfig.getInstance().getUserInfo().id)) {
                    if (messageInfo.transfer.status == 0) {
                        withdraw.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            withdraw.setVisibility(View.GONE);
            forward.setVisibility(View.GONE);
            copy.setVisibility(View.GONE);
        }
    }


    /**
     * Returns true when time, read as yyyy-MM-dd HH:mm:ss in the default time zone, is at least
     * two minutes from now in either direction. Example: 10:00:00 against a clock of 10:01:30
     * gives 90,000 ms, below 120,000, so false. Empty or unparsable input returns false.
     */
    public boolean isTwoMinuteTime(String time) {
        if(TextUtils.isEmpty(time))return false;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
        try {
            Date ddate = df.parse(time);
            long longStart = ddate.getTime();
            long now = System.currentTimeMillis();//获取当前时间毫秒
            long l = Math.abs(now - longStart);//取绝对值
            return l >= 2 * 60 * 1000L;
        } catch (Exception e) {
            return false;
        }

    }

    @Override
    public void dismiss() {
        // Unbinds on the first dismiss; a second dismiss skips the unbind.
        super.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    @OnClick({R.id.choice, R.id.withdraw, R.id.forward, R.id.collection, R.id.copy, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //收藏
            case R.id.collection:
                if (onMessageClickListener != null) {
                    String content = "";
                    // Types other than text and image pass -1 with empty content.
                    int msgType = -1;//1:文本，2：图片
                    switch (messageInfo.messageType) {
                        case MessageInfo.MessageType.TEXT:
                            content = messageInfo.text.content;
                            msgType = 1;
                            break;
                        case MessageInfo.MessageType.IMAGE:
                            // Keeps only the part of the image url before "?x-oss-process=image",
                            // dropping the processing parameters; the question mark is escaped
                            // because split takes a regex.
                            content = messageInfo.image.imageUrl.split("\\?x-oss-process=image")[0];
                            msgType = 2;
                            break;
                    }
                    String userId="";
                    int userIntType=-1;
                    // In a one-to-one chat the sender id is reported with type 2; in a group, a
                    // message from someone else reports toId with type 1, and the user's own
                    // message reports fromId with type 2.
                    if (messageInfo.type == 0) {
                        userId=messageInfo.fromId+"";
                        userIntType=2;
                    } else {
                        if(!LocalConfig.getInstance().getUserInfo().id.equals(messageInfo.fromId+"")){
                            userId=messageInfo.toId+"";
                            userIntType=1;
                        } else {
                            userId=messageInfo.fromId+"";
                            userIntType=2;
                        }
                    }
                    onMessageClickListener.collectionClick(messageInfo.uuid,msgType,content,userIntType,userId);
                }
                dismiss();
                break;
            //复制
            case R.id.copy:
                // Video messages copy their path url; any other type copies the text content.
                String textContent = messageInfo.messageType == MessageInfo.MessageType.VIDEO ? messageInfo.video.pathUrl : messageInfo.text.content;
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("chat", textContent));
                Toast.makeText(MApplication.context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                dismiss();
                break;
            //转发
            case R.id.forward:
                Intent intent = new Intent(context, ForwardActivity.class);
                // The type extra is 0 for images and 1 for all other message types.
                intent.putExtra("type", messageInfo.messageType != MessageInfo.MessageType.IMAGE ? 1 : 0);
                intent.putExtra("messageinfo", messageInfo);
                context.startActivity(intent);
                dismiss();
                break;
            //撤回
            case R.id.withdraw:
                // Withdrawal is allowed in one-to-one chats and for group creators, managers and
                // "myJoin" members, where the menu shows the option.
                if (messageInfo.type == 0 || userType.equals("myCreate")
                        || userType.equals("myManager") || userType.equals("myJoin")) {
                    // Without a network the popup stays open and the message is left unchanged.
                    if(!NetworkUtils.isConnected(context)){
                        Toast.makeText(MApplication.context,
                                "网络连接不可用，请稍后再试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(messageInfo.messageType==MessageInfo.MessageType.TRANSFER){
                        //转账撤回
                        long fromId=messageInfo.toId;
                        messageInfo.toId=messageInfo.fromId;
                        messageInfo.fromId=fromId;
                    }
                    // The message is turned in place into a NOTICE with noticeType 6 whose JSON
                    // also fills content, then sent; the listener then gets deleteClick with this
                    // same, already changed object.
                    messageInfo.messageType = MessageInfo.MessageType.NOTICE;
                    MessageInfo.NoticeBean noticeBean=new MessageInfo.NoticeBean();
                    noticeBean.content="撤回了一条消息";
                    noticeBean.noticeType=6;
                    messageInfo.notice=noticeBean;
                    messageInfo.content = new Gson().toJson(noticeBean);
                    IMSClientBootstrap.getInstance().sendMessage(messageInfo);
                    if(onMessageClickListener!=null){
                        onMessageClickListener.deleteClick(messageInfo);
                    }
                    dismiss();
                } else {
                    // Reached only for a group message whose userType is none of the three known
                    // roles.
                    Toast.makeText(MApplication.context, "群消息不允许撤回", Toast.LENGTH_SHORT).show();
                }
                break;
            //多选
            case R.id.choice:
                if (onMessageClickListener != null) {
                    onMessageClickListener.choiceClick();
                }
                dismiss();
                break;
            //删除
            case R.id.delete:
                if (onMessageClickListener != null) {
                    onMessageClickListener.deleteClick(messageInfo);
                }
                dismiss();
                break;
        }
    }

    public void setOnMessageClickListener(OnMessageClickListener onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    /**
     * Callbacks for actions the popup does not carry out itself; collectionClick gets the message
     * uuid, a type of 1 for text or 2 for image, the content, a user type and a user id.
     */
    public interface OnMessageClickListener {
        void deleteClick(MessageInfo messageInfo);

        void collectionClick(String localId,int msgType,String content,int userType,String userId);

        void choiceClick();
    }
}
