/*
 * Shows one chat session, single or group, from the local LiteOrm database and sends and receives
 * its messages. initWidget checks that the session belongs to the logged-in user, builds the input
 * panels and the RecyclerView adapter, and loads the newest page with getData. onResume then asks
 * the presenter for group or contact details, and those callbacks set the flags that the send
 * handlers check. Outgoing text and media arrive as EventBus events: each is stamped, stored,
 * appended to messageInfos and then handed to IMSClientBootstrap, with media uploaded first.
 * Status, recall and notice events later find items by uuid or id and change them in place.
 * messageInfos, page and the lastTime/lastUpTime pair are shared by the load, scroll and send
 * paths, and the static chatAdapter and myHandler let other code reach the open chat.
 */
package com.chat.cutepet.ui.activity.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.ChatContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.DisturbInfo;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.MessagePageInfo;
import com.chat.cutepet.entity.NumberPacketDetailsEntity;
import com.chat.cutepet.entity.NumberPacketViewListEntity;
import com.chat.cutepet.entity.RedDetailsEntity;
import com.chat.cutepet.entity.RedPacketEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.event.ChatRefreshEvent;
import com.chat.cutepet.event.MsgReadStatusEvent;
import com.chat.cutepet.event.MsgSendStatusEvent;
import com.chat.cutepet.event.OfflineMessageEvent;
import com.chat.cutepet.event.ReceiveMsgEvent;
import com.chat.cutepet.event.ReceiveSessionEvent;
import com.chat.cutepet.event.SendUploadMessageEvent;
import com.chat.cutepet.event.SessionInfoChangeEvent;
import com.chat.cutepet.event.SocrllMsgEvent;
import com.chat.cutepet.event.TransferStatusEvent;
import com.chat.cutepet.event.UnReadeEvent;
import com.chat.cutepet.im.IMSClientBootstrap;
import com.chat.cutepet.presenter.ChatPresenter;
import com.chat.cutepet.service.ClearTimeService;
import com.chat.cutepet.ui.activity.WebViewActivity;
import com.chat.cutepet.ui.activity.center.ApplyUnsealActivity;
import com.chat.cutepet.ui.activity.center.UnsealDetailsActivity;
import com.chat.cutepet.ui.activity.center.VideoPlayActivity;
import com.chat.cutepet.ui.activity.market.GoodsDetailsActivity;
import com.chat.cutepet.ui.adapter.ChatAdapter;
import com.chat.cutepet.ui.adapter.CommonFragmentPagerAdapter;
import com.chat.cutepet.ui.fragment.ChatEmotionFragment;
import com.chat.cutepet.ui.fragment.ChatFunctionFragment;
import com.chat.cutepet.ui.fragment.ChatVoiceFragment;
import com.chat.cutepet.ui.widget.EditDialog;
import com.chat.cutepet.ui.widget.EmotionInputDetector;
import com.chat.cutepet.ui.widget.ForbiddenPopWindow;
import com.chat.cutepet.ui.widget.GroupButyDialog;
import com.chat.cutepet.ui.widget.GroupLongPopWindow;
import com.chat.cutepet.ui.widget.KeyboardHeightObserver;
import com.chat.cutepet.ui.widget.KeyboardHeightProvider;
import com.chat.cutepet.ui.widget.MarqueeTextView;
import com.chat.cutepet.ui.widget.MessageLongPopWindow;
import com.chat.cutepet.ui.widget.NoScrollViewPager;
import com.chat.cutepet.ui.widget.NumberPacketPopWindow;
import com.chat.cutepet.ui.widget.PhotoDialog;
import com.chat.cutepet.ui.widget.RedPacketPopWindow;
import com.chat.cutepet.ui.widget.StateButton;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.AtTextWatcher;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.GlideEngine;
import com.chat.cutepet.utils.GlobalOnItemClickManagerUtils;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.MLog;
import com.chat.cutepet.utils.MediaManager;
import com.chat.cutepet.utils.QRHelper;
import com.chat.cutepet.utils.ScreenShotListenManager;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.network.NetworkUtils;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatActivity extends BaseActivity<ChatPresenter> implements KeyboardHeightObserver, ChatContract.IChatView {

    /**
     * Kept as a field because onActivityResult passes any request code it does not handle itself
     * on to this fragment.
     */
    private ChatFunctionFragment chatFunctionFragment;
    /**
     * Built only when initWidget gets past the session and owner checks. Almost every click
     * handler calls interceptBackPress on it to collapse the emoji, function or voice panel first.
     * onBackPressed, finish and onDestroy test it for null because an early finish leaves it
     * unset.
     */
    private EmotionInputDetector mDetector;
    /**
     * After every load this field is set to whatever chatAdapter.getData() returns, so later
     * index-based edits followed by notifyItemChanged(i) assume index i in this list is adapter
     * position i.
     */
    private List<MessageInfo> messageInfos = new ArrayList<>();
    /**
     * Static so code outside this activity can reach the open chat's adapter. onDestroy clears it
     * only while chatList still shows this same adapter instance.
     */
    public static ChatAdapter chatAdapter;
    private KeyboardHeightProvider mKeyboardHeightProvider;
    /**
     * Passed to ChatAdapter and used for the delayed showTime fix in getData. onDestroy removes
     * all its callbacks and then sets it to null.
     */
    private Handler handler = new Handler();
    /**
     * Intent extra keys read in initWidget; SESSIONINFO is also used when this activity opens
     * another chat.
     */
    public static final String SESSIONINFO = "sessionInfo";
    public static final String IMAGEPATH = "imagePath";
    public static final String SOCRLLPOSITION = "socrllPosition";
    private UserEntity userEntity;
    private SessionInfo sessionInfo;
    private AtTextWatcher atTextWatcher;//@人的监听
    private MessageLongPopWindow longPopWindow;
    /**
     * animationDrawable, animView and res together track the voice bubble that is playing: the
     * running frame animation, the ImageView it runs in, and the still frame to put back when
     * playback stops.
     */
    AnimationDrawable animationDrawable = null;//添加动画资源
    private ImageView animView;
    private GroupDetailsEntity groupDetailsEntity;
    private ContactsEntity contactsEntity;

    private boolean isLoadingMore;//正在加载更多
    /**
     * showTime compares against lastTime for the first page and for messages appended at the
     * bottom, and against lastUpTime while older pages are being formatted, so the two directions
     * keep separate time anchors.
     */
    private String lastTime;//最后一条显示时间的消息时间
    private String lastUpTime;//上面最后一条显示时间的消息时间
    /**
     * Set in onVoiceClick from the sender's side: right-hand drawables for the user's own voice
     * messages, left-hand ones for everyone else's.
     */
    int animationRes = 0;
    int res = 0;
    /**
     * Created in initWidget and handled by MyHandler below, which marks red packet messages as
     * status 2 by uuid. onDestroy clears it together with chatAdapter.
     */
    public static MyHandler myHandler;
    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.lay_content)
    RelativeLayout layContent;
    @BindView(R.id.lay_edit)
    FrameLayout layEdit;
    @BindView(R.id.lay_notice)
    LinearLayout layNotice;
    @BindView(R.id.lay_warn)
    LinearLayout layWarn;
    @BindView(R.id.warn)
    TextView warn;
    @BindView(R.id.close_notice)
    ImageView closeNotice;
    @BindView(R.id.lay_group_customer)
    LinearLayout layGroupCustomer;
    @BindView(R.id.notice)
    MarqueeTextView notice;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.vip)
    ImageView vip;
    @BindView(R.id.menu)
    ImageView menu;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.emotion_voice)
    ImageView emotionVoice;
    @BindView(R.id.emotion_button)
    ImageView emotionButton;
    @BindView(R.id.emotion_add)
    ImageView emotionAdd;
    @BindView(R.id.emotion_send)
    StateButton emotionSend;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.chat_list)
    RecyclerView chatList;
    @BindView(R.id.emotion_layout)
    RelativeLayout emotionLayout;
    @BindView(R.id.new_message)
    TextView newMessage;
    @BindView(R.id.new_message_bottom)
    TextView newMessageBottom;
    @BindView(R.id.lay_forbidden)
    LinearLayout layForbidden;
    @BindView(R.id.lay_new_message)
    LinearLayout layNewMessage;
    @BindView(R.id.lay_new_message_bottom)
    LinearLayout layNewMessageBottom;
    @BindView(R.id.tv_forbidden)
    TextView tvForbidden;
    @BindView(R.id.user_info)
    TextView userInfo;
    /**
     * Replaced by onGetNumberPacketViewListSuccess only when the server list is non-empty, so a
     * null or empty reply keeps the previous list.
     */
    private List<NumberPacketViewListEntity.NumberPackageVo> numberPackageVoList = new ArrayList<>();
    /**
     * Maps each @-inserted nickname to that member's user id. The remind picker result and the
     * header long-press "choice" action fill it. The MessageInfo subscriber turns the names it
     * finds in the text into remindId, and then clears the map after every send.
     */
    private Map<String, String> contactsIds = new HashMap<>();
    private AtTextWatcher.AtListener listener = new AtTextWatcher.AtListener() {
        @Override
        public void triggerAt() {
            // Typing @ opens the member picker only in groups; its result comes back through
            // onActivityResult with REQUEST_CODE_REMIND.
            if (sessionInfo.sessionType == SessionInfo.GROUP) {
                Intent intent = new Intent(ChatActivity.this, ChoiceRemindActivity.class);
                intent.putExtra("groupId", sessionInfo.toId);
                startActivityForResult(intent, REQUEST_CODE_REMIND);
            }
        }

        @Override
        public void deleteAt(String contacts) {
            // The removed mention text still carries the @ and spacing, so both are stripped to
            // match the map key, for example "@Tom " becomes "Tom".
            contactsIds.remove(contacts.replace("@", "").trim());
        }

    };
    private final static int REQUEST_CODE_REMIND = 0x01;
    /**
     * Page 1 is the newest 20 messages. Scrolling near the top raises it by one, and receive and
     * delete reset it to size / 20 + 1, so 45 loaded messages give page 3. getData uses page != 1
     * to decide whether to load older messages before the first one shown.
     */
    private int page = 1;
    /**
     * Mute countdown started by onGetGroupDetailsSuccess; cancelled there before any new one
     * starts and again in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Adapter position of the voice message that is playing, or -1 when none is; a second tap on
     * the same position pauses instead of restarting.
     */
    private int voicePosition = -1;//选中语音图标
    /**
     * Number of messages received while the list was not at the bottom. The bottom banner shows
     * it, and it goes back to 0 when the user reaches the bottom or taps the banner.
     */
    private int news = 0;
    /**
     * Set by OfflineMessageStatus when offline messages arrive while the user is reading history.
     * The next time the bottom is reached, by scrolling or by the banner, page 1 is reloaded once
     * and the flag is cleared.
     */
    private boolean isOfflineMessage = false;//是否是离线消息
    /**
     * Counts from the newest message: socrllToPosition loads page position / 20 + 1 and then
     * scrolls to size minus position.
     */
    private int socrllPosition;//搜索点击消息所在位置
    private static final int PREVIEW_VIDEO_CODE = 123;
    private ScreenShotListenManager shotListenManager;//截屏监听工具类
    /**
     * Image paths handed over in the intent; initWidget sends them with sendImage 500 ms after
     * setup.
     */
    private ArrayList<String> imagePath = new ArrayList<>();
    /**
     * The first group or single details callback does the initial scroll, because a details reply
     * may change the list, for example by appending the help message in a service chat.
     */
    private boolean isFirst = true;
    private NumberPacketDetailsEntity mNumberPacketDetailsEntity;
    private NumberPacketPopWindow numberPacketPopWindow;

    /**
     * Called by BaseActivity to create the presenter, which reports back to this activity through
     * the ChatContract.IChatView methods.
     */
    @Override
    public ChatPresenter initPresenter() {
        return new ChatPresenter(this);
    }

    @Override
    public int getResId() {
        // Layout inflated by BaseActivity; the @BindView fields above refer to views in it.
        return R.layout.activity_chat;
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public boolean isNeedHideInput() {
        // false keeps BaseActivity from hiding the keyboard, which EmotionInputDetector manages
        // here.
        return false;
    }

    /**
     * Sets up the whole screen once: it reads the intent, drops sessions that are missing or
     * belong to another user, builds the three input pages and the detector, sets up the list and
     * its scroll rules, loads the first page and handles the unread banner. It ends with any
     * shared images and the screenshot manager. Every early exit calls finish() before mDetector,
     * chatAdapter and userEntity are set, which is why later code checks them for null.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil
                .setColor(this, getResources().getColor(R.color.bg_message_blue), 0);
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra(SESSIONINFO);
        // 0 means no target message, so the list opens at its bottom.
        socrllPosition = getIntent().getIntExtra(SOCRLLPOSITION, 0);
        imagePath = getIntent().getStringArrayListExtra(IMAGEPATH);
        // Without a session nothing below can run, so the screen closes at once.
        if (sessionInfo == null) {
            toast("未查询到该会话");
            finish();
            return;
        }
        // Opens the chat only when the stored session's userId equals the logged-in user's id. A
        // session stored for another account on this device ends in the "非本人消息" branch.
        if (LocalConfig.getInstance().getUserInfo() != null && TextUtils.equals(sessionInfo.userId,LocalConfig.getInstance().getUserInfo().id)) {
            // These global markers name the open chat and session. onDestroy sets both back to -1
            // while this screen still holds them.
            MApplication.currentChat = sessionInfo.toId;
            MApplication.currentSesssion = sessionInfo.id;

            myHandler = new MyHandler();
            userEntity = LocalConfig.getInstance().getUserInfo();
            title.setText(sessionInfo.name);
            // toId -1 marks the service conversation. Besides the hidden menu, header clicks, the
            // send wait for details and the help message inserted in onGetSingleDetailsSuccess all
            // treat -1 specially.
            if (sessionInfo.toId == -1) {//客服屏蔽部分功能
                menu.setVisibility(View.GONE);
            }
            mKeyboardHeightProvider = new KeyboardHeightProvider(this);
            // Posting delays start() until the current main-thread work, this setup included, has
            // finished.
            new Handler().post(() -> mKeyboardHeightProvider.start());
            // The order of the list fixes the pager pages: emotions at 0, the function grid at 1,
            // voice recording at 2.
            ArrayList<Fragment> fragments = new ArrayList<>();
            ChatEmotionFragment chatEmotionFragment = new ChatEmotionFragment();
            fragments.add(chatEmotionFragment);
            //功能列表
            chatFunctionFragment = new ChatFunctionFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(SESSIONINFO, sessionInfo);
            chatFunctionFragment.setArguments(bundle);
            // Actions from the function grid. Each one either starts another screen with the
            // session, or calls the presenter for the room rate.
            chatFunctionFragment.setOnItemClickListener(new ChatFunctionFragment.OnItemClickListener() {
                @Override
                public void onClick() {
                    mDetector.interceptBackPress();
                }

                @Override
                public void onRedClick() {
                    // Groups go to SendRedPacketActivity with the member count, which falls back
                    // to "0" until group details arrive. Single chats go to
                    // ChoiceGroupSendRedActivity.
                    if (sessionInfo.sessionType == SessionInfo.GROUP) {
                        Intent intent = new Intent(ChatActivity.this, SendRedPacketActivity.class);
                        intent.putExtra("sessionInfo", sessionInfo);
                        intent.putExtra("memberNum", groupDetailsEntity != null ? groupDetailsEntity.memberNum : "0");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ChatActivity.this, ChoiceGroupSendRedActivity.class);
                        intent.putExtra("sessionInfo", sessionInfo);
                        startActivity(intent);
                    }
                }
                @Override
                public void onVideoClick() {
                    // When IsPermissionStorage reports true, a tip dialog is shown first and its
                    // button calls storagePermission(2), whose grant callback opens the video
                    // picker. Otherwise the picker opens straight away.
                    if (Utils.IsPermissionStorage()) {
                        TipDialog dialog = new TipDialog(ChatActivity.this);
                        dialog.setOnDialogClickListener(() -> {
                            storagePermission(2, null);
                        });
                        dialog.show("权限获取提示", "即将获取文件读写权限，用于获取相册图片发送图片消息", "", "知道了");
                    } else {
                        //视频
                        openVideo();
                    }
                }

                // Same screen as a group red packet, plus the isExclusive flag.
                @Override
                public void onExclusiveClick() {
                    Intent intent = new Intent(ChatActivity.this, SendRedPacketActivity.class);
                    intent.putExtra("sessionInfo", sessionInfo);
                    intent.putExtra("isExclusive", true);
                    intent.putExtra("memberNum", groupDetailsEntity != null ? groupDetailsEntity.memberNum : "0");
                    startActivity(intent);
                }

                @Override
                public void onRoomRateClick() {
                    // The result arrives in onSendRoomRateSuccess, which only shows a toast.
                    getPresenter().sendRoomRate(sessionInfo.toId);
                }

                @Override
                public void onNumberPackClick() {
                    // Number packets are offered only in groups; groupInfo may still be null when
                    // details have not loaded yet.
                    if (sessionInfo.sessionType == SessionInfo.GROUP) {
                        Intent intent = new Intent(ChatActivity.this, NumberPackActivity.class);
                        intent.putExtra("sessionInfo", sessionInfo);
                        intent.putExtra("groupInfo", groupDetailsEntity);
                        intent.putExtra("memberNum", groupDetailsEntity != null ? groupDetailsEntity.memberNum : "0");
                        intent.putExtra("memberType", groupDetailsEntity != null ? groupDetailsEntity.userType : "");
                        startActivity(intent);
                    }
                }

            });
            fragments.add(chatFunctionFragment);
            //语音说话
            ChatVoiceFragment chatVoiceFragment = new ChatVoiceFragment();
            // Fired by the voice fragment, and it stops the voice bubble animation the way
            // playback completion does.
            chatVoiceFragment.setOnVoiceClickListener(() -> {
                if (animationDrawable != null) {
                    animationDrawable.stop();
                    animationDrawable = null;
                }
                if (animView != null) {
                    animView.setImageResource(res);
                    animView = null;
                }

            });
            fragments.add(chatVoiceFragment);
            CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            viewpager.setAdapter(adapter);
            viewpager.setCurrentItem(0);
            // Connects the input row, the emotion panel and the pager. From here on the detector
            // decides which panel is shown and whether back presses are consumed.
            mDetector = EmotionInputDetector.with(this)
                    .setEmotionView(emotionLayout)
                    .setViewPager(viewpager)
                    .bindToContent(layContent)
                    .bindToEditText(editText)
                    .bindToEmotionButton(emotionButton)
                    .bindToAddButton(emotionAdd)
                    .bindToSendButton(emotionSend)
                    .bindToVoiceButton(emotionVoice)
                    .build();
            mDetector.setShowListener(new EmotionInputDetector.ShowListener() {
                        @Override
                        public void show() {
                            // Whenever a panel opens, the list jumps to its last item so the
                            // newest message stays visible above the panel.
                            chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
                        }

                        @Override
                        public void dismiss() {
                        }
                    });
            GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(this);
            globalOnItemClickManager.attachToEditText(editText);
            //草稿
            if (!TextUtils.isEmpty(sessionInfo.drafts)) {
                editText.setText(sessionInfo.drafts);
                editText.setSelection(editText.getText().length());
            }
            // The adapter is built around messageInfos and the activity's handler; getData
            // replaces its contents right after.
            chatAdapter = new ChatAdapter(messageInfos, handler);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            chatList.setLayoutManager(linearLayoutManager);
            chatList.setAdapter(chatAdapter);
            //滑动监听
            chatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (longPopWindow != null && longPopWindow.isShowing()) {
                        longPopWindow.dismiss();
                    }
                    // An empty list has no child to measure, so there is nothing to check.
                    if (recyclerView.getChildAt(0) == null) return;
                    int position = ((RecyclerView.LayoutParams) recyclerView.getChildAt(0).getLayoutParams()).getViewAdapterPosition();
                    if (sessionInfo != null) {
                        // The number of items below the top visible one is compared with
                        // unReadNum. With 50 messages and 30 unread, a top item at position 19
                        // gives 50 - 20 = 30, so the user has reached the first unread message and
                        // the session is saved as read.
                        if ((messageInfos.size() - (position + 1)) == sessionInfo.unReadNum) {
                            //设置为已读
                            sessionInfo.unReadNum = 0;
                            ColumnsValue columnsValue = new ColumnsValue(new String[]{"unReadNum"});
                            LiteOrm liteOrm = LiteOrmDBUtil.getLiteOrm();
                            liteOrm.update(sessionInfo, columnsValue, ConflictAlgorithm.None);
                            layNewMessage.setVisibility(View.GONE);
                        }
                    }

                    LinearLayoutManager manager = (LinearLayoutManager) chatList.getLayoutManager();
                    // "At the bottom" means the last fully visible item is one of the last two,
                    // which tolerates a partly visible final bubble.
                    if (manager.findLastCompletelyVisibleItemPosition() >= manager.getItemCount() - 2) {
                        if (isOfflineMessage) {
                            isOfflineMessage = false;
                            page = 1;
                            getData();
                        }
                        layNewMessageBottom.setVisibility(View.GONE);
                        news = 0;
                    }
                    // A finger drag on the list collapses any open input panel.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        mDetector.interceptBackPress();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) chatList.getLayoutManager();
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // An upward scroll with one of the first six items visible loads the next
                    // older page. isLoadingMore blocks repeats, and getData clears it only when a
                    // full page of 20 came back, so a short page stops further loads.
                    if (firstVisibleItemPosition <= 5) {
                        if (dy < 0) {//上滑
                            if (!isLoadingMore) {
                                isLoadingMore = true;
                                page++;
                                getData();
                            }
                        }
                    }

                }
            });
            chatAdapter.addItemClickListener(itemClickListener);
            atTextWatcher = new AtTextWatcher(listener);
            editText.addTextChangedListener(atTextWatcher);
            // getData runs synchronously, so the item count below already includes the first page.
            getData();
            if (socrllPosition == 0 && chatAdapter.getItemCount() > 0) {
                chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
            } else {
                socrllToPosition(socrllPosition);
            }
            // More than one page of unread messages shows the top banner with the count beyond the
            // first page, so 35 unread shows "15". Otherwise the session is saved as read at once.
            if (sessionInfo.unReadNum > 20) {//从之前的未读消息开始
                layNewMessage.setVisibility(View.VISIBLE);
                newMessage.setText(sessionInfo.unReadNum - 20 + "条新消息");
            } else {//设置为已读
                sessionInfo.unReadNum = 0;
                ColumnsValue columnsValue = new ColumnsValue(new String[]{"unReadNum"});
                LiteOrm liteOrm = LiteOrmDBUtil.getLiteOrm();
                liteOrm.update(sessionInfo, columnsValue, ConflictAlgorithm.None);

            }
            // The delay lets the first layout and the details request go out before the shared
            // images are sent. Group images still wait for details inside the upload subscriber.
            if (imagePath != null && imagePath.size() > 0) {
                layContent.postDelayed(() -> {
                    sendImage();
                }, 500);
            }
            //截屏监听
            shotListenManager = ScreenShotListenManager.newInstance(this);
        } else {
            toast("非本人消息");
            finish();
        }
    }

    /**
     * Loads one page of messages from the database and puts it into the adapter. Page 1 replaces
     * the whole list, while older pages are put in front of what is shown. The first shown
     * message's sendTime is the cursor for older pages, and -1 asks for the newest page. Any
     * exception is only printed, so a failed load leaves the list as it was.
     */
    private void getData() {
        try {
            long id = -1;
            if (page != 1) {
                id = messageInfos.get(0).sendTime;
            }
            List<MessageInfo> list = LiteOrmDBUtil.getMessageInfoBySessionId(sessionInfo.id, id);
            // On page 1 both time anchors start at the page's first message, so showTime compares
            // each following message with it.
            if (page == 1) {
                if (list != null && list.size() > 0) {
                    lastTime = Utils.formatToString(list.get(0).sendTime, "yyyy-MM-dd HH:mm:ss");
                    lastUpTime = lastTime;
                }
            }
            // showTime reads page and the anchors, so this must run before the list is shown and
            // after the anchors are set above.
            formatMessage(list);
            if (page == 1) {
                // An empty newest page means the session has no messages left, so its stored
                // preview is cleared for the session list.
                if (list == null || list.size() == 0) {
                    //设置lastMessage
                    sessionInfo.latelyMessage = "";
                    ColumnsValue columnsValue = new ColumnsValue(new String[]{"latelyMessage"});
                    LiteOrm liteOrm = LiteOrmDBUtil.getLiteOrm();
                    liteOrm.update(sessionInfo, columnsValue, ConflictAlgorithm.None);
                }
                chatAdapter.setNewData(list);
            } else {
                if (list != null) {
                    chatAdapter.addData(0, list);
                }
            }
            messageInfos = chatAdapter.getData();
            // A full page of 20 means older messages may exist, so loading stays open. A shorter
            // page is the oldest one: loading is blocked, and its first message is given a time
            // label after 100 ms.
            if (list != null && list.size() >= 20) {
                isLoadingMore = false;
            } else {
                if (list != null && list.size() > 0) {
                    handler.postDelayed(() -> {
                        messageInfos.get(0).showTime = true;
                        chatAdapter.notifyItemChanged(0);
                    }, 100);
                }
                isLoadingMore = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an image message for each shared path, reading the width and height from
     * BitmapFactory's options, and posts it as SendUploadMessageEvent. This runs on the main
     * thread, and the subscriber uses ThreadMode.MAIN, so EventBus handles each post before the
     * next loop step. The 100 ms sleep therefore spaces the send times of consecutive images.
     */
    private void sendImage() {
        for (int i = 0; i < imagePath.size(); i++) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            BitmapFactory.decodeFile(imagePath.get(i), options);
            MessageInfo messageInfo = new MessageInfo();

            messageInfo.messageType = MessageInfo.MessageType.IMAGE;
            MessageInfo.ImageBean imageBean = new MessageInfo.ImageBean();
            imageBean.imageUrl = imagePath.get(i);
            imageBean.width = options.outWidth;
            imageBean.height = options.outHeight;
            messageInfo.image = imageBean;
            messageInfo.content = new Gson().toJson(imageBean);
            EventBus.getDefault().post(new SendUploadMessageEvent(messageInfo, messageInfo.messageType));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("CheckResult")
    private void formatMessage(List<MessageInfo> list) {
        try {
            // The filter runs on the calling thread. It sets showTime on every message and lets through
            // only those with readTime > 0. Those then get readTime reset to now and are written
            // back on the main thread.
            Observable.from(list)
                    .filter(messageInfo -> {
                        messageInfo.showTime = showTime(Utils.formatToString(messageInfo.sendTime, "yyyy-MM-dd HH:mm:ss"), false);
                        if (messageInfo.readTime > 0) {
                            return true;
                        }
                        return false;
                    })
                    .map(messageInfo -> messageInfo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(messageInfo -> {
                        messageInfo.readTime = System.currentTimeMillis();
                        //更新数据库
                        LiteOrmDBUtil.insert(messageInfo);
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 判断与上一条显示时间的消息是否相隔三分钟以上
     */
    public boolean showTime(String lastTime, boolean isAddMessage) {
        if (TextUtils.isEmpty(lastTime)) return false;
        // A new SimpleDateFormat on each call, since instances of this class are not thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(lastTime);
            String compareTime;
            if (!isAddMessage && page != 1) {
                compareTime = this.lastUpTime;
            } else {
                compareTime = this.lastTime;
            }
            Date newDate = TextUtils.isEmpty(compareTime) ? new Date(0) : simpleDateFormat.parse(compareTime);
            long betweenTimes = newDate.getTime() - date.getTime();
            // 3 * 60 * 1000 = 180000 ms; abs() lets an anchor that is later than the message also
            // count as a gap.
            if (Math.abs(betweenTimes) >= 3 * 60 * 1000) {
                if (!isAddMessage && page != 1) {
                    this.lastUpTime = lastTime;
                } else {
                    this.lastTime = lastTime;
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            // 这里日期转换有问题
            return false;
        }
    }

    /**
     * Makes a screenshot of this chat send a notice. If IsPermissionStorage reports true, it only
     * shows the permission dialog, whose storagePermission(-1) call asks for access and does
     * nothing else on grant, so the listener is set on a later details callback. Otherwise it sets
     * a listener that builds a noticeType 10 message and sends it through the IM client without
     * adding it to the list or the database here.
     */
    private void shotListen() {
        if (Utils.IsPermissionStorage()) {
            TipDialog dialog = new TipDialog(ChatActivity.this);
            dialog.setOnDialogClickListener(() -> {
                storagePermission(-1, null);
            });
            dialog.show("权限获取提示", "即将获取文件读写权限，用于获取相册图片发送图片消息", "", "知道了");
        } else {
            shotListenManager.setListener(imagePath -> {
                // Screenshots taken while the app is in the background are not reported.
                if (MApplication.isRunInBackground) return;
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.sessionId = sessionInfo.id;
                messageInfo.header = userEntity.headImg;
                messageInfo.nickname = userEntity.nickName;
                messageInfo.sendState = MessageInfo.SendType.SENDING;
                // A random UUID without dashes, 32 hex characters. Send-status and read events use
                // it to find this message.
                messageInfo.uuid = UUID.randomUUID().toString().replaceAll("-", "");
                messageInfo.sendTime = System.currentTimeMillis();
                messageInfo.time = Utils.formatToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                messageInfo.fromId = Long.parseLong(userEntity.id);
                messageInfo.toId = sessionInfo.toId;
                // type is 1 for group chats and 0 for single chats, in every message built in this
                // class.
                messageInfo.type = sessionInfo.sessionType == SessionInfo.GROUP ? 1 : 0;
                messageInfo.messageType = MessageInfo.MessageType.NOTICE;
                MessageInfo.NoticeBean noticeBean = new MessageInfo.NoticeBean();
                noticeBean.content = "在聊天中进行了截屏";
                noticeBean.userName = userEntity.nickName;
                noticeBean.userId = sessionInfo.userId;
                noticeBean.noticeType = 10;
                messageInfo.notice = noticeBean;
                messageInfo.content = new Gson().toJson(noticeBean);
                IMSClientBootstrap.getInstance().sendMessage(messageInfo);
            });
        }

    }

    /**
     * One handler for the header, banners and media buttons. Several group branches read
     * groupDetailsEntity directly, so they assume group details have arrived before the user taps
     * those views.
     */
    @OnClick({R.id.lay_new_message, R.id.lay_new_message_bottom, R.id.lay_group_customer,R.id.lay_warn,R.id.close_notice, R.id.lay_notice,R.id.menu, R.id.back,R.id.emotion_photo,R.id.emotion_photograph})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close_notice:
                if (!groupDetailsEntity.userType.equals("myJoin")) {
                    getPresenter().closeGroupNotice(sessionInfo.toId);
                }
                break;
            case R.id.lay_group_customer:
                // With exactly one service member: tapping yourself shows a toast; a friend opens
                // a single chat, creating its session if needed; anyone else opens their profile.
                // With none or several, GroupButyDialog lists them.
                if (groupDetailsEntity.groupServiceMembers != null && groupDetailsEntity.groupServiceMembers.size() == 1) {
                    if (TextUtils.equals("" + groupDetailsEntity.groupServiceMembers.get(0).userId, LocalConfig.getInstance().getUserInfo().id)) {
                        toast("不能和自己聊天");
                        return;
                    }

                    if (groupDetailsEntity.groupServiceMembers.get(0).isFriend) {
                        MApplication.finishActivity(ChatActivity.class);
                        SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(groupDetailsEntity.groupServiceMembers.get(0).userId, SessionInfo.SINGLE);
                        // The new session is inserted before the new chat starts, because the new
                        // chat's onResume reloads the session by toId and type and finishes when
                        // it finds none.
                        if (sessionInfo == null) {
                            sessionInfo = new SessionInfo();
                            sessionInfo.toId = groupDetailsEntity.groupServiceMembers.get(0).userId;
                            sessionInfo.header = groupDetailsEntity.groupServiceMembers.get(0).headImg;
                            sessionInfo.name = groupDetailsEntity.groupServiceMembers.get(0).nickName;
                            sessionInfo.sessionType = SessionInfo.SINGLE;
                            sessionInfo.latelyTime = System.currentTimeMillis();
                            sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                            LiteOrmDBUtil.insert(sessionInfo);
                        }
                        Intent intent = new Intent(this, ChatActivity.class);
                        intent.putExtra(SESSIONINFO, (Serializable) sessionInfo);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(this, DetailedInfoActivity.class);
                        intent.putExtra("addType", this.sessionInfo.sessionType == SessionInfo.GROUP ? "group" : "accountSearch");
                        intent.putExtra("firendId", "" + groupDetailsEntity.groupServiceMembers.get(0).userId);
                        intent.putExtra("groupId", "" + groupDetailsEntity.id);
                        startActivity(intent);
                    }

                } else {
                    new GroupButyDialog(this).show(groupDetailsEntity.groupServiceMembers);
                }
                break;
            case R.id.lay_new_message:
                //显示新消息
                showProgress("正在拉取历史消息...");
                // Jumps to the first unread message. With 35 unread, page = 35 / 20 + 1 = 2 and
                // position = 20 - 15 - 1 = 4, so that page is loaded from the database on an IO
                // thread and the list scrolls to index 4 of it.
                int position = 20 - (sessionInfo.unReadNum % 20) - 1;
                page = (sessionInfo.unReadNum / 20) + 1;
                Observable.<MessagePageInfo>create(subscriber -> {
                    subscriber.onStart();
                    MessagePageInfo pageInfo = null;
                    try {
                        pageInfo = LiteOrmDBUtil.getMessageInfoByPage(sessionInfo.id, page);
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                    subscriber.onNext(pageInfo);
                    subscriber.onCompleted();
                })
                        .subscribeOn(Schedulers.io()) // 指定subscribe()发生在IO线程
                        .observeOn(AndroidSchedulers.mainThread()) // 指定Subscriber的回调发生在主线程
                        .subscribe(new rx.Observer<MessagePageInfo>() {
                            @Override
                            public void onCompleted() {
                                dismissProgress();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissProgress();
                            }

                            @Override
                            public void onNext(MessagePageInfo pageInfo) {
                                // Formatting runs before setNewData, so time labels are set before
                                // the page is shown; the session is then saved as read and the
                                // banner hidden.
                                formatMessage(pageInfo.messageInfos);
                                chatAdapter.setNewData(pageInfo.messageInfos);
                                messageInfos = chatAdapter.getData();
                                ((LinearLayoutManager) chatList.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                                //设置为已读
                                sessionInfo.unReadNum = 0;
                                ColumnsValue columnsValue = new ColumnsValue(new String[]{"unReadNum"});
                                LiteOrm liteOrm = LiteOrmDBUtil.getLiteOrm();
                                liteOrm.update(sessionInfo, columnsValue, ConflictAlgorithm.None);
                                layNewMessage.setVisibility(View.GONE);
                            }
                        });
                break;
            case R.id.lay_new_message_bottom:
                // If offline messages arrived while the user was reading history, the newest page
                // is reloaded before the jump to the bottom.
                if (isOfflineMessage) {
                    isOfflineMessage = false;
                    page = 1;
                    getData();
                }
                news = 0;
                //显示新消息
                sessionInfo.unReadNum = 0;
                ColumnsValue columnsValue = new ColumnsValue(new String[]{"unReadNum"});
                LiteOrm liteOrm = LiteOrmDBUtil.getLiteOrm();
                liteOrm.update(sessionInfo, columnsValue, ConflictAlgorithm.None);
                layNewMessageBottom.setVisibility(View.GONE);
                chatList.scrollToPosition(chatAdapter.getData().size() - 1);
                break;
            case R.id.lay_warn:
                // The risk key comes from the group details in groups and the contact details
                // otherwise, and is added to the configured h5Domain as a query parameter for the
                // web page.
                String key = sessionInfo.sessionType == SessionInfo.GROUP ? groupDetailsEntity.riskType : contactsEntity.riskType;
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain +"/h5/app/news?type=riskTips&key=" + key);
                intent.putExtra(WebViewActivity.TITLE, "风险提示");
                startActivity(intent);
                break;
            case R.id.lay_notice:
                // isJoin is true for plain members (userType "myJoin"); the current notice text is
                // passed only when it is not empty.
                Intent noticeIntent = new Intent(this, GroupNoticeActivity.class)
                        .putExtra("groupId", sessionInfo.toId)
                        .putExtra("isJoin", groupDetailsEntity.userType.equals("myJoin"));
                if (!TextUtils.isEmpty(groupDetailsEntity.notice)) {
                    noticeIntent.putExtra("notice", groupDetailsEntity.notice);
                }
                startActivity(noticeIntent);
                break;
            case R.id.menu:
                //菜单
                if (sessionInfo.sessionType == SessionInfo.GROUP) {
                    Intent intent1 = new Intent(this, ChatInfoActivity.class);
                    intent1.putExtra("sessionInfo", (Serializable) sessionInfo);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(this, SingleChatInfoActivity.class);
                    intent1.putExtra("sessionInfo", (Serializable) sessionInfo);
                    startActivity(intent1);
                }
                break;
            case R.id.emotion_photo:
                // The same IsPermissionStorage test as the video button; storagePermission(3)
                // opens the album on grant.
                if (Utils.IsPermissionStorage()) {
                    TipDialog dialog = new TipDialog(ChatActivity.this);
                    dialog.setOnDialogClickListener(() -> {
                        storagePermission(3, null);
                    });
                    dialog.show("权限获取提示", "即将获取文件读写权限，用于获取相册图片发送图片消息", "", "知道了");

                } else {
                    //相册
                    openAlbum();
                }
                break;
            case R.id.emotion_photograph:
                // Without camera permission a tip dialog is shown first, and its button opens the
                // camera. Both branches build image messages from the result the same way as the
                // album result in onActivityResult.
                if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                    TipDialog dialog = new TipDialog(ChatActivity.this);
                    dialog.setOnDialogClickListener(() -> {
                        //拍照
                        PictureSelector.create(this)
                                .openCamera(SelectMimeType.ofImage())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        for (int i = 0; i < result.size(); i++) {
                                            //是否压缩
                                            String path = "";
                                            if (result.get(i).isCompressed()) {
                                                path = result.get(i).getCompressPath();
                                            } else if (result.get(i).isCut()) {
                                                path = result.get(i).getCutPath();
                                            } else {
                                                path = result.get(i).getPath();
                                            }
                                            if (path.contains("content://media")) {
                                                path = Utils.getRealPathFromURI(ChatActivity.this, Uri.parse(path));
                                            }
                                            BitmapFactory.Options options = new BitmapFactory.Options();
                                            BitmapFactory.decodeFile(path, options);
                                            MessageInfo messageInfo = new MessageInfo();

                                            messageInfo.messageType = MessageInfo.MessageType.IMAGE;
                                            MessageInfo.ImageBean imageBean = new MessageInfo.ImageBean();
                                            imageBean.imageUrl = path;
                                            imageBean.width = options.outWidth;
                                            imageBean.height = options.outHeight;
                                            messageInfo.image = imageBean;
                                            messageInfo.content = new Gson().toJson(imageBean);
                                            EventBus.getDefault().post(new SendUploadMessageEvent(messageInfo, messageInfo.messageType));
                                            try {
                                                Thread.sleep(100);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });

                    });

                    dialog.show("权限获取提示", "即将获取相机权限，用于拍摄或录像", "", "知道了");
                } else {
                    //拍照
                    PictureSelector.create(this)
                            .openCamera(SelectMimeType.ofImage())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    for (int i = 0; i < result.size(); i++) {
                                        //是否压缩
                                        String path = "";
                                        if (result.get(i).isCompressed()) {
                                            path = result.get(i).getCompressPath();
                                        } else if (result.get(i).isCut()) {
                                            path = result.get(i).getCutPath();
                                        } else {
                                            path = result.get(i).getPath();
                                        }
                                        if (path.contains("content://media")) {
                                            path = Utils.getRealPathFromURI(ChatActivity.this, Uri.parse(path));
                                        }
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        BitmapFactory.decodeFile(path, options);
                                        MessageInfo messageInfo = new MessageInfo();

                                        messageInfo.messageType = MessageInfo.MessageType.IMAGE;
                                        MessageInfo.ImageBean imageBean = new MessageInfo.ImageBean();
                                        imageBean.imageUrl = path;
                                        imageBean.width = options.outWidth;
                                        imageBean.height = options.outHeight;
                                        messageInfo.image = imageBean;
                                        messageInfo.content = new Gson().toJson(imageBean);
                                        EventBus.getDefault().post(new SendUploadMessageEvent(messageInfo, messageInfo.messageType));
                                        try {
                                            Thread.sleep(100);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
                break;
        }
    }

    /**
     * Asks for the CAMERA permission group through PermissionUtils. A grant opens the video
     * picker, and a denial offers to open the app's settings page.
     */
    private void cameraPermission() {
        PermissionUtils.permission("CAMERA")
                .callback(new PermissionUtils.FullCallback() { // 设置有权权限或全部候选权限的回调监听器
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        //有权权限的回调
                        openVideo();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        TipDialog dialog = new TipDialog(ChatActivity.this);
                        dialog.setOnDialogClickListener(() -> PermissionUtils.launchAppDetailsSettings());
                        dialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                    }
                })
                .theme(ScreenUtils::setFullScreen) // 设置沉浸式主题
                .request();
    }

    /**
     * Multi-select of 1 to 9 images without the camera tile; the result arrives in
     * onActivityResult with PictureConfig.CHOOSE_REQUEST.
     */
    private void openAlbum() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(9)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isPreviewImage(true)
                .isDisplayCamera(false)
                .isSelectZoomAnim(true)
                .isPageStrategy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Picks exactly one video; the result arrives in onActivityResult with PREVIEW_VIDEO_CODE.
     */
    private void openVideo() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isPreviewImage(true)
                .isDisplayCamera(false)
                .isSelectZoomAnim(true)
                .isPageStrategy(true)
                .forResult(PREVIEW_VIDEO_CODE);
    }

    /**
     * 事件处理
     */
    private ChatAdapter.onItemClickListener itemClickListener = new ChatAdapter.onItemClickListener() {
        @Override
        public void onHeaderClick(MessageInfo messageInfo) {
            if (DoubleClickUtils.isDouble()) return;
            mDetector.interceptBackPress();
            if (sessionInfo == null) return;
            if (sessionInfo.sessionType == SessionInfo.GROUP && groupDetailsEntity == null) return;
            if (sessionInfo.toId == -1) {
                return;
            }
            if (TextUtils.equals(messageInfo.groupRoler, "api")) {
                return;
            }
            if (TextUtils.isEmpty(messageInfo.groupRoler) && groupDetailsEntity != null && groupDetailsEntity.userType.equals("myJoin") && groupDetailsEntity.isProtect) {
                return;
            }
            Intent intent = new Intent(ChatActivity.this, DetailedInfoActivity.class);
            intent.putExtra("addType", sessionInfo.sessionType == SessionInfo.GROUP ? "group" : "accountSearch");
            if (groupDetailsEntity != null) {
                intent.putExtra("firendId", "" + messageInfo.fromId);
                intent.putExtra("groupId", "" + groupDetailsEntity.id);
            } else {
                // In a single chat the profile id comes from the contact details, not from the
                // message.
                intent.putExtra("firendId", contactsEntity.uid);
            }
            if (groupDetailsEntity != null && (groupDetailsEntity.userType.equals("myCreate") || (groupDetailsEntity.userType.equals("myManager") && TextUtils.isEmpty(messageInfo.groupRoler)))) {
                intent.putExtra("showType", true);
            }
            startActivity(intent);
        }

        @Override
        public void onHeaderLongClick(View view, MessageInfo messageInfo) {
            if (DoubleClickUtils.isDouble()) return;
            boolean showType = groupDetailsEntity != null && (groupDetailsEntity.userType.equals("myCreate") || (groupDetailsEntity.userType.equals("myManager") && TextUtils.isEmpty(messageInfo.groupRoler)));
            GroupLongPopWindow longPopWindow = new GroupLongPopWindow(ChatActivity.this, messageInfo, showType);
            //获取布局测量值
            longPopWindow.getContentView().measure(0, 0);
            longPopWindow.setHeight(longPopWindow.getContentView().getMeasuredHeight());
            longPopWindow.setOnHeaderClickListener(new GroupLongPopWindow.OnHeaderClickListener() {
                @Override
                public void choice(MessageInfo info) {
                    mDetector.interceptBackPress();
                    if (sessionInfo.sessionType == SessionInfo.GROUP) {
                        // @-mentions are for groups only, and each nickname is inserted once so
                        // contactsIds keeps one id per name.
                        if (contactsIds.containsKey(messageInfo.nickname)) {
                            return;
                        }
                        contactsIds.put(messageInfo.nickname, "" + messageInfo.fromId);
                        atTextWatcher.insert(editText, messageInfo.nickname);
                    }
                }

                @Override
                public void onlyRed(MessageInfo messageInfo) {
                    Intent intent = new Intent(ChatActivity.this, SendRedPacketActivity.class);
                    intent.putExtra("sessionInfo", sessionInfo);
                    intent.putExtra("isExclusive", true);

                    intent.putExtra("memberNum", groupDetailsEntity != null ? groupDetailsEntity.memberNum : "0");
                    intent.putExtra("name", messageInfo.nickname);
                    intent.putExtra("userid", "" + messageInfo.fromId);
                    startActivity(intent);
                }

                @Override
                public void limitRed(MessageInfo messageInfo) {
                    List<String> ids = new ArrayList<>();
                    ids.add("" + messageInfo.fromId);
                    TipDialog dialog = new TipDialog(ChatActivity.this);
                    dialog.setOnDialogClickListener(() -> {
                        // Both presenter calls below read groupDetailsEntity.id, so these actions
                        // rely on group details being loaded; the results come back in
                        // onAddGroupNotRedSuccess and onDeleteMembersSuccess.
                        getPresenter().addGroupNotRed("" + groupDetailsEntity.id, ids);
                    });
                    dialog.show("提示", "确认将该成员设置为禁领红包？", "取消", "确定");
                }

                @Override
                public void groupDelete(MessageInfo messageInfo) {
                    TipDialog dialog = new TipDialog(ChatActivity.this);
                    dialog.setOnDialogClickListener(() -> {
                        getPresenter().deleteMembers("" + groupDetailsEntity.id, "" + messageInfo.fromId);
                    });
                    dialog.show("提示", "确认将该成员从本群中移除？", "取消", "确定");

                }
            });
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int height = longPopWindow.getHeight();
            //选择的位置不同，height的高度不同
            longPopWindow.showAtLocation(view, Gravity.TOP,
                    location[0],
                    location[1] - height);
        }

        @Override
        public void onImageClick(View view, MessageInfo messageInfo) {
            mDetector.interceptBackPress();
            if (!DoubleClickUtils.isDouble()) {
                // When IsPermissionStorage reports true, the permission path runs and
                // storagePermission(1) opens the photo dialog on grant; otherwise the dialog opens
                // at once.
                if (Utils.IsPermissionStorage()) {
                    TipDialog dialog = new TipDialog(ChatActivity.this);
                    dialog.setOnDialogClickListener(() -> {
                        storagePermission(1, messageInfo);
                    });
                    dialog.show("权限获取提示", "即将获取文件读写权限，用于保存图片文件", "", "知道了");
                } else {
                    showPhotoDialog(messageInfo);
                }
            }
        }

        @Override
        public void onVoiceClick(ImageView imageView, MessageInfo messageInfo, int position, ImageView imageNotice) {
            if (DoubleClickUtils.isDouble()) return;
            mDetector.interceptBackPress();
            if (animView != null) {
                animView.setImageResource(res);
                animView = null;
            }
            // MediaManager.isPlaying is checked too, so a bubble whose playback already ended
            // starts again instead of pausing.
            if (voicePosition == position && MediaManager.isPlaying()) {
                if (animationDrawable != null) {
                    animationDrawable.stop();
                    animationDrawable = null;
                }
                voicePosition = -1;
                MediaManager.pause();
            } else {
                voicePosition = position;
                if (voicePosition == -1) return;
                if (messageInfo.fromId == Long.valueOf(LocalConfig.getInstance().getUserInfo().id)) {
                    animationRes = R.drawable.voice_play_right;
                    res = R.mipmap.icon_voice_right1;
                } else {
                    animationRes = R.drawable.voice_play_left;
                    res = R.mipmap.icon_voice_left1;
                }
                animView = imageView;
                animView.setImageResource(animationRes);
                animationDrawable = (AnimationDrawable) imageView.getDrawable();
                animationDrawable.start();
                //播放动画
                MediaManager.playSound(messageInfo.voice.pathUrl, mediaPlayer -> {
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                        animationDrawable = null;
                    }
                    if (animView != null) {
                        animView.setImageResource(res);
                        animView = null;
                    }
                });
                //消除未读状态
                if (!messageInfos.get(position).voice.read) {
                    messageInfos.get(position).voice.read = true;
                    messageInfos.get(position).content = new Gson().toJson(messageInfos.get(position).voice);
                    //变更数据库
                    LiteOrmDBUtil.insert(messageInfos.get(position));
                    if (imageNotice != null) {
                        imageNotice.setVisibility(View.GONE);
                    }
                }
            }

        }

        @Override
        public void onVideoClick(MessageInfo messageInfo) {
            if (DoubleClickUtils.isDouble()) return;
            mDetector.interceptBackPress();
            Intent intent = new Intent(ChatActivity.this, VideoPlayActivity.class);
            intent.putExtra("videoPath", messageInfo.video.pathUrl);
            startActivity(intent);
        }

        @Override
        public void onRemindClick(boolean isAdd) {
            if (DoubleClickUtils.isDouble()) return;
            ForbiddenPopWindow forbiddenPopWindow = new ForbiddenPopWindow(ChatActivity.this);
            forbiddenPopWindow.show(chatList, getWindow(),isAdd);
        }

        @Override
        public void onH5Click(MessageInfo messageInfo) {
            if (DoubleClickUtils.isDouble()) return;
            Intent intent = new Intent(ChatActivity.this, WebViewActivity.class);
            intent.putExtra(WebViewActivity.H5URL, messageInfo.h5Bean.url);
            intent.putExtra(WebViewActivity.TITLE, messageInfo.h5Bean.content);
            startActivity(intent);
        }

        @Override
        public void onHelpClick(String content) {
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.messageType = MessageInfo.MessageType.TEXT;
            MessageInfo.TextBean textBean = new MessageInfo.TextBean();
            textBean.content = content;
            messageInfo.text = textBean;
            messageInfo.content = new Gson().toJson(textBean);
            EventBus.getDefault().post(messageInfo);
        }

        @Override
        public void onRedPacketClick(MessageInfo messageInfo) {
            if (DoubleClickUtils.isDouble()) return;
            mDetector.interceptBackPress();
            if (messageInfo.redPacket == null) {
                messageInfo.redPacket = new Gson().fromJson(messageInfo.content, MessageInfo.RedPacketBean.class);
            }
            getPresenter().doGetRedDetails("" + messageInfo.redPacket.id, true);
        }

        @Override
        public void onNumberPacketClick(MessageInfo messageInfo, boolean isShow) {
            if (DoubleClickUtils.isDouble()) return;
            mDetector.interceptBackPress();
            if (messageInfo.numberPacket == null) {
                messageInfo.numberPacket = new Gson().fromJson(messageInfo.content, MessageInfo.NumberPacketBean.class);
            }
            getPresenter().doGetNumberPacketDetails("" + messageInfo.numberPacket.id, messageInfo.numberPacket.orderNo, true);
        }

        @Override
        public void onTransferClick(MessageInfo messageInfo) {
            if (DoubleClickUtils.isDouble()) return;
            mDetector.interceptBackPress();
            Intent intent = new Intent(ChatActivity.this, TransferDetailsActivity.class);
            intent.putExtra("transferId", messageInfo.transfer.id);
            startActivity(intent);
        }

        @Override
        public void onCardClick(MessageInfo messageInfo) {
            if (DoubleClickUtils.isDouble()) return;
            mDetector.interceptBackPress();
            Intent intent = new Intent(ChatActivity.this, DetailedInfoActivity.class);
            intent.putExtra("firendId", messageInfo.card.uuid);
            intent.putExtra("addType", sessionInfo.sessionType == SessionInfo.GROUP ? "group" : "businessCar");
            intent.putExtra("recommendId", sessionInfo.sessionType != SessionInfo.GROUP ? "" + sessionInfo.toId : "");
            startActivity(intent);
        }

        @Override
        public void onGoodsClick(MessageInfo messageInfo) {
            if (DoubleClickUtils.isDouble()) return;
            mDetector.interceptBackPress();
            Intent intent = new Intent(ChatActivity.this, GoodsDetailsActivity.class);
            intent.putExtra("goodsId", messageInfo.goods.goodsId);
            intent.putExtra("isReturn", true);
            intent.putExtra("isGroup", sessionInfo.sessionType == SessionInfo.GROUP);
            startActivity(intent);
        }

        @Override
        public void onGroupClick(MessageInfo messageInfo) {
            if (DoubleClickUtils.isDouble()) return;
            mDetector.interceptBackPress();
            Intent intent = new Intent(ChatActivity.this, InvitationGroupActivity.class);
            intent.putExtra("applyId", messageInfo.group.applyId);
            startActivity(intent);
        }

        @Override
        public void onNoticeClick(MessageInfo messageInfo) {
            if (DoubleClickUtils.isDouble()) return;
            mDetector.interceptBackPress();
            if (messageInfo.notice.noticeType == 2) {
                Intent intent = new Intent(ChatActivity.this, ExamineAddGroupActivity.class);
                intent.putExtra("applyId", Integer.parseInt(messageInfo.notice.id));
                startActivity(intent);
            } else if (messageInfo.notice.noticeType == 4) {
                //审核扫码入群
                Intent intent = new Intent(ChatActivity.this, ExamineCodeAddActivity.class);
                intent.putExtra("applyId", Integer.parseInt(messageInfo.notice.id));
                startActivity(intent);
            } else if (messageInfo.notice.noticeType == 1) {
                //抢红包
                Intent intent = new Intent(ChatActivity.this, RedPacketDetailsActivity.class);
                intent.putExtra("redId", messageInfo.notice.id);
                if (groupDetailsEntity != null && !groupDetailsEntity.userType.equals("myJoin")) {
                    intent.putExtra("groupId", "" + groupDetailsEntity.id);
                }
                startActivity(intent);
            } else if (messageInfo.notice.noticeType == 7 || messageInfo.notice.noticeType == 18) {
                Intent intent = new Intent(ChatActivity.this, TransferDetailsActivity.class);
                intent.putExtra("transferId", Long.parseLong(messageInfo.notice.id));
                startActivity(intent);
            } else if (messageInfo.notice.noticeType == -1) {
                EditDialog dialog = new EditDialog(ChatActivity.this);
                dialog.setOnDialogClickListener(content -> {
                    getPresenter().doSendFriendApply("" + contactsEntity.uid, content, "accountSearch");
                    dialog.dismiss();
                });
                dialog.show("添加好友", "填写验证信息", "我是" + LocalConfig.getInstance().getUserInfo().nickName);
            }
        }

        @Override
        public void onItemLongClick(View view, MessageInfo messageInfo) {
            if (DoubleClickUtils.isDouble()) return;
            String groupRoler = groupDetailsEntity != null ? groupDetailsEntity.userType : "";
            longPopWindow = new MessageLongPopWindow(ChatActivity.this, messageInfo, groupRoler);
            //获取布局测量值
            longPopWindow.getContentView().measure(0, 0);
            longPopWindow.setHeight(longPopWindow.getContentView().getMeasuredHeight());
            longPopWindow.setOnMessageClickListener(new MessageLongPopWindow.OnMessageClickListener() {
                @Override
                public void deleteClick(MessageInfo messageInfo) {
                    //删除
                    LiteOrmDBUtil.deleteMessageByMsgId(messageInfo.msgId);
                    messageInfos.remove(messageInfo);
                    chatAdapter.notifyDataSetChanged();
                    page = (messageInfos.size() / 20) + 1;
                }

                @Override
                public void collectionClick(String content, int sessionType, String nickName, int messageType, String imageUrl) {
                    getPresenter().saveCollection(content, sessionType, nickName, messageType, imageUrl);
                }

                @Override
                public void choiceClick() {

                }
            });
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int height = longPopWindow.getHeight();
            //选择的位置不同，height的高度不同
            longPopWindow.showAtLocation(view, Gravity.TOP,
                    location[0],
                    location[1] - height);
        }

        @Override
        public void onSendAgainClick(MessageInfo messageInfo, int position) {
            if (DoubleClickUtils.isDouble()) return;
            if (!NetworkUtils.isConnected(ChatActivity.this)) {
                toast("网络连接不可用，请稍后再试！");
                return;
            }
            if (position == -1) return;
            messageInfos.get(position).time = Utils.formatToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            //重新拼接上传地址
            if (messageInfos.get(position).messageType == MessageInfo.MessageType.IMAGE && !TextUtils.isEmpty(messageInfos.get(position).image.imageUrl) && messageInfos.get(position).image.imageUrl.startsWith("http")) {
                messageInfos.get(position).image.imageUrl = messageInfos.get(position).image.imageUrl.split("\\?x-oss-process=image")[0];
                messageInfos.get(position).content = new Gson().toJson(messageInfos.get(position).image);
            }
            //本地文件未上传,重新上传
            if ((messageInfos.get(position).messageType == MessageInfo.MessageType.IMAGE && !TextUtils.isEmpty(messageInfos.get(position).image.imageUrl) && !messageInfos.get(position).image.imageUrl.startsWith("http")) || (messageInfos.get(position).messageType == MessageInfo.MessageType.VIDEO && !TextUtils.isEmpty(messageInfos.get(position).video.pathUrl) && !messageInfos.get(position).video.pathUrl.startsWith("http")) || (messageInfos.get(position).messageType == MessageInfo.MessageType.VOICE && !TextUtils.isEmpty(messageInfos.get(position).voice.pathUrl) && !messageInfos.get(position).voice.pathUrl.startsWith("http"))) {
                String path = "";
                switch (messageInfos.get(position).messageType) {
                    case MessageInfo.MessageType.IMAGE:
                        path = messageInfos.get(position).image.imageUrl;
                        break;
                    case MessageInfo.MessageType.VOICE:
                        path = messageInfos.get(position).voice.pathUrl;
                        break;
                    case MessageInfo.MessageType.VIDEO:
                        path = messageInfos.get(position).video.pathUrl;
                        break;
                }
                if (!Utils.fileIsExists(path)) {
                    toast("文件不存在");
                    return;
                }
                messageInfos.get(position).sendState = MessageInfo.SendType.SENDING;
                LiteOrmDBUtil.insert(messageInfos.get(position));
                chatAdapter.setNewData(messageInfos);
                getPresenter().uploadFile(messageInfos.get(position), path);
            } else {
                messageInfos.get(position).sendState = MessageInfo.SendType.SENDING;
                LiteOrmDBUtil.insert(messageInfos.get(position));
                chatAdapter.setNewData(messageInfos);
                IMSClientBootstrap.getInstance().sendMessage(messageInfos.get(position));
            }
        }

        @Override
        public void onItemClick() {
            mDetector.interceptBackPress();
        }
    };

    @SuppressLint("CheckResult")
    private void socrllToPosition(int position) {
        showLoading();
        this.page = (position / 20) + 1;
        Observable.<MessagePageInfo>create(subscriber -> {
            subscriber.onStart();
            try {
                MessagePageInfo pageInfo = LiteOrmDBUtil.getMessageInfoByPage(sessionInfo.id, page);
                subscriber.onNext(pageInfo);
                subscriber.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessagePageInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MessagePageInfo messageInfos) {
                        dismissLoading();
                        chatAdapter.setNewData(messageInfos.messageInfos);
                        ChatActivity.this.messageInfos = chatAdapter.getData();
                        int seletPosition = ChatActivity.this.messageInfos.size() - position;
                        ((LinearLayoutManager) chatList.getLayoutManager()).scrollToPositionWithOffset(seletPosition, 0);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (mDetector == null) {
            super.onBackPressed();
        } else if (!mDetector.interceptBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REMIND && resultCode == RESULT_OK) {
            // A cancelled or empty pick sends back no list, and the text is then left as it was.
            List<ContactsEntity> contactsEntityList = (List<ContactsEntity>) data.getSerializableExtra("remindlist");
            if (contactsEntityList == null) return;
            //删除之前的@选择
            Editable editable = editText.getText();
            // Drops the character before the cursor before the picked names are inserted. Names
            // already in contactsIds are skipped, so a person is not inserted twice.
            int end = editText.getSelectionStart() > 0 ? editText.getSelectionStart() : editable.length();
            editable = editable.delete(end - 1, end);
            editText.setText(editable);
            editText.setSelection(end - 1);
            for (int i = 0; i < contactsEntityList.size(); i++) {
                if (contactsIds.containsKey(contactsEntityList.get(i).friendNickName)) {
                    continue;
                }
                atTextWatcher.insert(editText, contactsEntityList.get(i).friendNickName);
                contactsIds.put(contactsEntityList.get(i).friendNickName, "" + contactsEntityList.get(i).friendUserId);
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // Each picked image becomes a SendUploadMessageEvent, handled before the next loop
            // step as in sendImage; the 100 ms sleep spaces their send times.
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            for (int i = 0; i < result.size(); i++) {
                //是否压缩
                String path = "";
                if (result.get(i).isCompressed()) {
                    path = result.get(i).getCompressPath();
                } else if (result.get(i).isCut()) {
                    path = result.get(i).getCutPath();
                } else {
                    path = result.get(i).getPath();
                }
                if (path.contains("content://media")) {
                    path = Utils.getRealPathFromURI(this, Uri.parse(path));
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                BitmapFactory.decodeFile(path, options);
                MessageInfo messageInfo = new MessageInfo();

                messageInfo.messageType = MessageInfo.MessageType.IMAGE;
                MessageInfo.ImageBean imageBean = new MessageInfo.ImageBean();
                imageBean.imageUrl = path;
                imageBean.width = options.outWidth;
                imageBean.height = options.outHeight;
                messageInfo.image = imageBean;
                messageInfo.content = new Gson().toJson(imageBean);
                EventBus.getDefault().post(new SendUploadMessageEvent(messageInfo, messageInfo.messageType));
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == PREVIEW_VIDEO_CODE && resultCode == RESULT_OK) {
            // 视频选择回调
            List<LocalMedia> existingMediaData = PictureSelector.obtainSelectorList(data);
            MessageInfo messageInfo = new MessageInfo();

            messageInfo.messageType = MessageInfo.MessageType.VIDEO;
            MessageInfo.VideoBean videoBean = new MessageInfo.VideoBean();
            String url = existingMediaData.get(0).getRealPath();
            if (url.contains("content://media")) {
                url = Utils.getRealPathFromURI(this, Uri.parse(url));
            }
            videoBean.pathUrl = url;
            videoBean.videoTime = existingMediaData.get(0).getDuration();
            messageInfo.video = videoBean;
            messageInfo.content = new Gson().toJson(videoBean);
            // The file's size is checked against 200 * 1024 * 1024 = 209715200 before the event is
            // posted, so a file over the limit is never stored, listed or uploaded.
            if (Utils.getFileSize(new File(existingMediaData.get(0).getRealPath())) > 200 * 1024 * 1024) {
                toast("上传文件不能超过200M");
                return;
            }
            EventBus.getDefault().post(new SendUploadMessageEvent(messageInfo, messageInfo.messageType));
        } else {
            chatFunctionFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        runOnUiThread(() -> {
            if (mDetector != null) {
                mDetector.interceptBackPress();
            }
        });
        if (groupDetailsEntity != null || contactsEntity != null) {
            if (sessionInfo != null && sessionInfo.unReadNum != 0) {
                sessionInfo.unReadNum = 0;
                ColumnsValue columnsValue = new ColumnsValue(new String[]{"unReadNum"});
                LiteOrm liteOrm = LiteOrmDBUtil.getLiteOrm();
                liteOrm.update(sessionInfo, columnsValue, ConflictAlgorithm.None);
            }
        }
        super.finish();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        if (mKeyboardHeightProvider != null) {
            mKeyboardHeightProvider.close();
        }
        handler = null;
        if (shotListenManager != null) {
            shotListenManager.setListener(null);
            shotListenManager.stopListen();
        }
        if (mDetector != null)
            mDetector.interceptBackPress();
        // A non-null userEntity means initWidget passed the owner check; only a draft that differs
        // from the stored one is written and announced.
        if (sessionInfo != null && userEntity != null && !TextUtils.equals(sessionInfo.drafts, editText.getText().toString())) {
            sessionInfo.drafts = editText.getText().toString();
            ColumnsValue columnsValue = new ColumnsValue(new String[]{"drafts"});
            LiteOrm liteOrm = LiteOrmDBUtil.getLiteOrm();
            liteOrm.update(sessionInfo, columnsValue, ConflictAlgorithm.None);
            EventBus.getDefault().post(new ReceiveSessionEvent(sessionInfo, false));
            EventBus.getDefault().post(new SessionInfoChangeEvent(sessionInfo));
        }
        // Only the instance whose adapter is still the static chatAdapter clears the globals. A
        // second ChatActivity created before this one is destroyed, as the service-member jump
        // does, keeps its own current-chat values.
        if (chatAdapter != null && chatList.getAdapter() == chatAdapter) {
            MApplication.currentChat = -1;
            MApplication.currentSesssion = -1;
            if (myHandler != null) {
                myHandler.removeCallbacksAndMessages(null);
            }
            myHandler = null;
            chatAdapter = null;
        }
        MediaManager.release();
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }

        if (animView != null) {
            animView.setImageResource(res);
            animView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mKeyboardHeightProvider != null) {
            mKeyboardHeightProvider.setKeyboardHeightObserver(this);
        }
        //更新最新的sessionInfo
        sessionInfo = LiteOrmDBUtil.getSessionInfo(sessionInfo.toId, sessionInfo.sessionType);
        if (sessionInfo == null) {
            toast("数据异常");
            finish();
            return;
        }
        if (sessionInfo.sessionType == SessionInfo.GROUP) {
            getPresenter().getGroupDetails(sessionInfo.toId);
            getPresenter().doGetNumberPacketViewList("" + sessionInfo.toId, 1, 10, "", "aes");
        } else {
            getPresenter().getSingleDetails(sessionInfo.toId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mKeyboardHeightProvider != null) {
            mKeyboardHeightProvider.setKeyboardHeightObserver(null);
        }
        MediaManager.release();
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        if (animView != null) {
            animView.setImageResource(res);
            animView = null;
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        if (MApplication.getTopActivity() != null && MApplication.getTopActivity().getClass().equals(ChatActivity.class)) {
            if (height > 0) {
                LocalConfig.get().putInt("softInputHeight", height);
                chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(ChatRefreshEvent chatRefreshEvent) {
        if (chatRefreshEvent.isShowBottom) {//显示底部跟随
            LinearLayoutManager manager = (LinearLayoutManager) chatList.getLayoutManager();
            if (manager.findLastCompletelyVisibleItemPosition() >= manager.getItemCount() - 2) {
                page = 1;
                getData();
            }
        } else {
            page = 1;
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(MsgReadStatusEvent msgReadStatusEvent) {
        if (sessionInfo.id != msgReadStatusEvent.message.sessionId) return;
        for (int i = 0; i < messageInfos.size(); i++) {
            if (TextUtils.equals(messageInfos.get(i).uuid, msgReadStatusEvent.message.uuid)) {
                messageInfos.get(i).hasRead = true;
                chatAdapter.notifyItemChanged(i);
            }
        }
    }

    //发送上传消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(SendUploadMessageEvent sendUploadMessageEvent) {
        if (!NetworkUtils.isConnected(this)) {
            toast("网络连接不可用，请稍后再试！");
            return;
        }
        MessageInfo messageInfo = sendUploadMessageEvent.messageInfo;
        String path = "";
        switch (sendUploadMessageEvent.messageType) {
            case MessageInfo.MessageType.IMAGE:
                path = messageInfo.image.imageUrl;
                if (sessionInfo.sessionType == SessionInfo.GROUP && groupDetailsEntity == null) {
                    chatList.postDelayed(() -> EventBus.getDefault().post(sendUploadMessageEvent), 1000);
                    return;
                }
                if (sessionInfo.sessionType == SessionInfo.GROUP && groupDetailsEntity.userType.equals("myJoin") && groupDetailsEntity.isAdFilter) {
                    // The whole bitmap is decoded only here, where the QR scan needs pixels.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    String result = QRHelper.getReult(bitmap);
                    if (!TextUtils.isEmpty(result)) {
                        toast("发送失败,该群已开启广告拦截");
                        return;
                    }
                }
                break;
            case MessageInfo.MessageType.VOICE:
                path = messageInfo.voice.pathUrl;
                break;
            case MessageInfo.MessageType.VIDEO:
                path = messageInfo.video.pathUrl;
                break;
        }
        //取得路径上传
        if (TextUtils.isEmpty(path)) return;
        String finalPath = path;
        messageInfo.sessionId = sessionInfo.id;
        messageInfo.header = userEntity.headImg;
        messageInfo.nickname = userEntity.nickName;
        messageInfo.uuid = UUID.randomUUID().toString().replaceAll("-", "");
        messageInfo.sendState = MessageInfo.SendType.SENDING;
        messageInfo.sendTime = System.currentTimeMillis();
        messageInfo.time = Utils.formatToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        messageInfo.fromId = Long.parseLong(userEntity.id);
        messageInfo.toId = sessionInfo.toId;
        messageInfo.userId = LocalConfig.getInstance().getUserInfo().id;
        messageInfo.type = sessionInfo.sessionType == SessionInfo.GROUP ? 1 : 0;
        // true makes showTime compare against lastTime, the anchor for messages added at the
        // bottom.
        messageInfo.showTime = showTime(Utils.formatToString(messageInfo.sendTime, "yyyy-MM-dd HH:mm:ss"), true);
        LiteOrmDBUtil.insert(messageInfo);
        messageInfos.add(messageInfo);
        chatAdapter.setNewData(messageInfos);
        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
        getPresenter().uploadFile(messageInfo, finalPath);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(MessageInfo messageInfo) {
        if (!NetworkUtils.isConnected(this)) {
            toast("网络连接不可用，请稍后再试！");
            return;
        }
        //判断会话信息是否有
        if (groupDetailsEntity == null && contactsEntity == null && sessionInfo.toId != -1) {
            chatList.postDelayed(() -> EventBus.getDefault().post(messageInfo), 1000);
            return;
        }
        if (groupDetailsEntity != null && groupDetailsEntity.isForbidden && (groupDetailsEntity.userType.equals("myJoin"))) {
            toast("全员禁言，无法发送消息");
            return;
        }
        if (groupDetailsEntity != null && groupDetailsEntity.countDown > 0) {
            toast("已被禁言，无法发送消息");
            return;
        }
        //群广告拦截
        if (groupDetailsEntity != null && sessionInfo.sessionType == SessionInfo.GROUP && groupDetailsEntity.userType.equals("myJoin") && messageInfo.messageType == MessageInfo.MessageType.TEXT && Utils.isHttpUrl(messageInfo.text.content) && groupDetailsEntity.isAdFilter) {
            Toast.makeText(MApplication.context, "发送失败,该群已开启广告拦截", Toast.LENGTH_SHORT).show();
            return;
        }
        if (groupDetailsEntity != null && sessionInfo.sessionType == SessionInfo.GROUP && groupDetailsEntity.userType.equals("myJoin") && messageInfo.messageType == MessageInfo.MessageType.IMAGE && messageInfo.image.isQr && groupDetailsEntity.isAdFilter) {
            Toast.makeText(MApplication.context, "发送失败,该群已开启广告拦截", Toast.LENGTH_SHORT).show();
            return;
        }
        if (messageInfo.messageType == MessageInfo.MessageType.TEXT) {
            // Each stored nickname found in the text adds its id, so "@Tom hi" with {Tom: "12",
            // Ann: "7"} gives remindId ["12"]. A name that is part of a longer name also matches.
            if (messageInfo.text.content.contains("@")) {//查找@人群
                messageInfo.text.remindId = new ArrayList<>();
                for (Object name : contactsIds.keySet()) {
                    if (messageInfo.text.content.contains(name.toString())) {
                        messageInfo.text.remindId.add(contactsIds.get(name.toString()));
                    }
                }
            }
        }
        // Sending a REMIND message also shows ForbiddenPopWindow at once, with the flag true, as
        // onRemindClick does for the adapter.
        if (messageInfo.messageType == MessageInfo.MessageType.REMIND) {
            ForbiddenPopWindow forbiddenPopWindow = new ForbiddenPopWindow(this);
            forbiddenPopWindow.show(chatList, getWindow(),true);
        }
        if (messageInfo.messageType == MessageInfo.MessageType.NUMBERPACKET) {
            if (groupDetailsEntity != null) {
                messageInfo.groupId = groupDetailsEntity.id;
                messageInfo.groupName = "" + groupDetailsEntity.name;
            }
        }
        messageInfo.sessionId = sessionInfo.id;
        messageInfo.header = userEntity.headImg;
        messageInfo.nickname = userEntity.nickName;
        messageInfo.uuid = UUID.randomUUID().toString().replaceAll("-", "");
        messageInfo.sendState = MessageInfo.SendType.SENDING;
        messageInfo.sendTime = System.currentTimeMillis();
        messageInfo.time = Utils.formatToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        messageInfo.readTime = System.currentTimeMillis();
        messageInfo.fromId = Long.parseLong(userEntity.id);
        messageInfo.toId = sessionInfo.toId;
        messageInfo.userId = LocalConfig.getInstance().getUserInfo().id;
        messageInfo.type = sessionInfo.sessionType == SessionInfo.GROUP ? 1 : 0;
        messageInfo.showTime = showTime(Utils.formatToString(messageInfo.sendTime, "yyyy-MM-dd HH:mm:ss"), true);
        LiteOrmDBUtil.insert(messageInfo);
        messageInfos.add(messageInfo);
        chatAdapter.setNewData(messageInfos);
        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
        //修改sessionInfo
        sessionInfo.latelyMessage = new Gson().toJson(messageInfo);
        sessionInfo.latelyTime = System.currentTimeMillis();
        ColumnsValue columnsValue = new ColumnsValue(new String[]{"latelyMessage", "latelyTime"});
        LiteOrm liteOrm = LiteOrmDBUtil.getLiteOrm();
        liteOrm.update(sessionInfo, columnsValue, ConflictAlgorithm.None);
        IMSClientBootstrap.getInstance().sendMessage(messageInfo);
        // Cleared after every send so mentions do not carry over to the next message.
        contactsIds.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageStatus(MsgSendStatusEvent messageSendStatus) {
        List<MessageInfo> infoList = LiteOrmDBUtil.getMessageByUUId(messageSendStatus.message.mr.i);
        MLog.d("ChatActivity", "messages: " + new Gson().toJson(infoList));
        if (infoList != null && infoList.size() != 0) {
            MessageInfo messageInfo1 = infoList.get(0);
            if (messageInfo1.sessionId != sessionInfo.id) return;
        }
        if (messageSendStatus.message.mr.e == 1) {
            if (messageSendStatus.message.mr.c == 8 || messageSendStatus.message.mr.c == 7) {
                LiteOrmDBUtil.deleteSessionById(sessionInfo.id);
                finish();
            }
            if (messageSendStatus.message.mr.c == 5) {
                //插入提示消息
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.sessionId = sessionInfo.id;
                messageInfo.header = userEntity.headImg;
                messageInfo.nickname = userEntity.nickName;
                messageInfo.uuid = UUID.randomUUID().toString().replaceAll("-", "");
                messageInfo.sendState = MessageInfo.SendType.SENDING;
                messageInfo.time = Utils.formatToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                messageInfo.sendTime = System.currentTimeMillis();
                messageInfo.readTime = System.currentTimeMillis();
                messageInfo.fromId = Long.parseLong(userEntity.id);
                messageInfo.toId = sessionInfo.toId;
                messageInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                messageInfo.type = sessionInfo.sessionType == SessionInfo.GROUP ? 1 : 0;
                messageInfo.messageType = MessageInfo.MessageType.NOTICE;
                MessageInfo.NoticeBean noticeBean = new MessageInfo.NoticeBean();
                noticeBean.noticeType = -1;
                noticeBean.content = messageSendStatus.message.mr.m;
                messageInfo.notice = noticeBean;
                messageInfo.content = new Gson().toJson(noticeBean);
                LiteOrmDBUtil.insert(messageInfo);
                messageInfos.add(messageInfo);
                chatAdapter.setNewData(messageInfos);
                chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
            } else if (messageSendStatus.message.mr.c == 16) {
                getPresenter().getGroupDetails(sessionInfo.toId);
            } else {
                toast(messageSendStatus.message.mr.m);
            }
        }
        for (int i = 0; i < messageInfos.size(); i++) {
            if (TextUtils.equals(messageInfos.get(i).uuid, messageSendStatus.message.mr.i)) {
                messageInfos.get(i).sendState = messageSendStatus.message.mr.c == 0 ? MessageInfo.SendType.SUCCESS : MessageInfo.SendType.SEND_ERROR;
                messageInfos.get(i).readTime = System.currentTimeMillis();
                // A non-zero server time (st) replaces the local sendTime, so stored order follows
                // the server.
                if (messageSendStatus.message.st != 0) {
                    messageInfos.get(i).sendTime = messageSendStatus.message.st;
                }
                LiteOrmDBUtil.insert(messageInfos.get(i));
                chatAdapter.notifyItemChanged(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageStatus(TransferStatusEvent transferStatusEvent) {
        for (int i = 0; i < messageInfos.size(); i++) {
            if (messageInfos.get(i).messageType == MessageInfo.MessageType.TRANSFER) {
                messageInfos.get(i).transfer = new Gson().fromJson(messageInfos.get(i).content, MessageInfo.TransferBean.class);
                if (messageInfos.get(i).transfer.id == transferStatusEvent.transferId) {
                    messageInfos.get(i).transfer.status = transferStatusEvent.status;
                    messageInfos.get(i).content = new Gson().toJson(messageInfos.get(i).transfer);
                    LiteOrmDBUtil.insert(messageInfos.get(i));
                    chatAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(ReceiveMsgEvent receiveMsgEvent) {
        MLog.d("MessageProcessor", "收到消息" + "--应用层--在线" + new Gson().toJson(receiveMsgEvent.messageInfo));
        if (receiveMsgEvent.messageInfo.sessionId != sessionInfo.id) return;
        // UnReadeEvent(1) is posted only for sessions without do-not-disturb.
        if (!sessionInfo.undisturb) {
            EventBus.getDefault().post(new UnReadeEvent(1));
        }
        if (receiveMsgEvent.messageInfo.messageType == MessageInfo.MessageType.REMIND) {
            ForbiddenPopWindow forbiddenPopWindow = new ForbiddenPopWindow(this);
            forbiddenPopWindow.show(chatList, getWindow(),false);
        }
        if (receiveMsgEvent.messageInfo.messageType == MessageInfo.MessageType.NOTICE) {
            if (receiveMsgEvent.messageInfo.notice.noticeType == 1) {
                //领了红包
                for (int i = 0; i < messageInfos.size(); i++) {
                    if (messageInfos.get(i).messageType == MessageInfo.MessageType.REDPACKET) {
                        messageInfos.get(i).redPacket = new Gson().fromJson(messageInfos.get(i).content, MessageInfo.RedPacketBean.class);
                        // Red packet details are refreshed only when another user grabbed, with
                        // isShow false, so the bubble status changes without opening a screen.
                        if (messageInfos.get(i).redPacket.id == Long.parseLong(receiveMsgEvent.messageInfo.notice.id) && !TextUtils.equals(receiveMsgEvent.messageInfo.notice.userId, LocalConfig.getInstance().getUserInfo().id)) {
                            getPresenter().doGetRedDetails("" + messageInfos.get(i).redPacket.id, false);
                        }
                    }
                }
            } else if (receiveMsgEvent.messageInfo.notice.noticeType == 8 || receiveMsgEvent.messageInfo.notice.noticeType == 13) {
                //解散群聊 被移除群聊
                toast(receiveMsgEvent.messageInfo.notice.noticeType == 8 ? sessionInfo.name + "已被群主解散" : "您已被移出群聊" + sessionInfo.name);
                // For a dissolved group or a removed user, the session is deleted and the push tag
                // for the group id is unbound before the screen closes.
                LiteOrmDBUtil.deleteSessionById(sessionInfo.id);
                String[] accounts = new String[]{sessionInfo.toId + ""};
                //解绑推送标签
                PushServiceFactory.getCloudPushService().unbindTag(1, accounts, null, new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailed(String s, String s1) {

                    }
                });
                finish();
            } else if (receiveMsgEvent.messageInfo.notice.noticeType == 6) {
                //撤回
                int i = 0;
                // The recall is matched against the message uuid carried in notice.id; the
                // iterator lets the match be removed while looping, and an open long-press menu is
                // closed first.
                Iterator<MessageInfo> it = messageInfos.iterator();
                while (it.hasNext()) {
                    MessageInfo next = it.next();
                    if (TextUtils.equals(next.uuid, receiveMsgEvent.messageInfo.notice.id)) {
                        LiteOrmDBUtil.deleteMessageByMsgId(next.msgId);
                        if (longPopWindow != null && longPopWindow.isShowing()) {
                            longPopWindow.dismiss();
                        }
                        it.remove();
                        chatAdapter.notifyItemRemoved(i);
                    }
                    i++;
                }
            } else if (receiveMsgEvent.messageInfo.notice.noticeType == 3) {
                //群设置修改
                switch (receiveMsgEvent.messageInfo.notice.key) {
                    case "isForbidden":
                        //全员禁言
                        if (sessionInfo.sessionType == SessionInfo.GROUP) {
                            getPresenter().getGroupDetails(sessionInfo.toId);
                        } else {
                            getPresenter().getSingleDetails(sessionInfo.toId);
                        }
                        break;
                    case "isRedPrice":
                        groupDetailsEntity.isRedPrice = (Boolean) receiveMsgEvent.messageInfo.notice.value;
                        if (chatAdapter.getShowRedMoney() != groupDetailsEntity.isRedPrice) {
                            chatAdapter.setShowRedMoney(groupDetailsEntity.isRedPrice);
                        }
                        break;
                    case "isProtect":
                        groupDetailsEntity.isProtect = (Boolean) receiveMsgEvent.messageInfo.notice.value;
                        break;
                    case "forbiddenUser":
                        // A per-user mute reloads details only when it names the current user.
                        if (receiveMsgEvent.messageInfo.notice.userId.equals(userEntity.id)) {
                            if (sessionInfo.sessionType == SessionInfo.GROUP) {
                                getPresenter().getGroupDetails(sessionInfo.toId);
                            } else {
                                getPresenter().getSingleDetails(sessionInfo.toId);
                            }
                        }
                        break;
                    case "isAdFilter":
                        groupDetailsEntity.isAdFilter = (Boolean) receiveMsgEvent.messageInfo.notice.value;
                        break;

                }
            } else if (receiveMsgEvent.messageInfo.notice.noticeType == 5) {
                //群资料修改 重新获取
                getPresenter().getGroupDetails(sessionInfo.toId);
            } else if (receiveMsgEvent.messageInfo.notice.noticeType == 7) {
                for (int i = 0; i < messageInfos.size(); i++) {
                    if (messageInfos.get(i).messageType == MessageInfo.MessageType.TRANSFER) {
                        messageInfos.get(i).transfer = new Gson().fromJson(messageInfos.get(i).content, MessageInfo.TransferBean.class);
                        if (messageInfos.get(i).transfer.id == Long.parseLong(receiveMsgEvent.messageInfo.notice.id)) {
                            // Transfer notices set the stored status directly: 1 for noticeType 7
                            // and 2 for noticeType 18.
                            messageInfos.get(i).transfer.status = 1;
                            messageInfos.get(i).content = new Gson().toJson(messageInfos.get(i).transfer);
                            LiteOrmDBUtil.insert(messageInfos.get(i));
                            chatAdapter.notifyItemChanged(i);
                        }
                    }
                }
            } else if (receiveMsgEvent.messageInfo.notice.noticeType == 18) {
                for (int i = 0; i < messageInfos.size(); i++) {
                    if (messageInfos.get(i).messageType == MessageInfo.MessageType.TRANSFER) {
                        messageInfos.get(i).transfer = new Gson().fromJson(messageInfos.get(i).content, MessageInfo.TransferBean.class);
                        if (messageInfos.get(i).transfer.id == Long.parseLong(receiveMsgEvent.messageInfo.notice.id)) {
                            messageInfos.get(i).transfer.status = 2;
                            messageInfos.get(i).content = new Gson().toJson(messageInfos.get(i).transfer);
                            LiteOrmDBUtil.insert(messageInfos.get(i));
                            chatAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
        //刷新sessionInfo
        sessionInfo.unReadNum = 0;
        // readTime is set before the message is written to latelyMessage and saved, so both copies
        // carry it.
        receiveMsgEvent.messageInfo.readTime = System.currentTimeMillis();
        sessionInfo.latelyMessage = new Gson().toJson(receiveMsgEvent.messageInfo);
        sessionInfo.latelyTime = receiveMsgEvent.messageInfo.sendTime;
        ColumnsValue columnsValue = new ColumnsValue(new String[]{"unReadNum", "latelyMessage", "latelyTime"});
        LiteOrmDBUtil.getLiteOrm().update(sessionInfo, columnsValue, ConflictAlgorithm.None);
        LiteOrmDBUtil.insert(receiveMsgEvent.messageInfo);
        // Labels are computed after the database write, so the stored row keeps whatever showTime
        // it arrived with.
        receiveMsgEvent.messageInfo.showTime = showTime(Utils.formatToString(receiveMsgEvent.messageInfo.sendTime, "yyyy-MM-dd HH:mm:ss"), true);
        messageInfos.add(receiveMsgEvent.messageInfo);
        chatAdapter.setNewData(messageInfos);
        // Keeps page in step with the list size, for example 61 messages give page 4, so a later
        // older-page load goes on from the right place.
        page = (messageInfos.size() / 20) + 1;
        LinearLayoutManager manager = (LinearLayoutManager) chatList.getLayoutManager();
        if (manager.findLastCompletelyVisibleItemPosition() >= manager.getItemCount() - 2) {
            chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
            layNewMessageBottom.setVisibility(View.GONE);
            news = 0;
        } else {
            news++;
            newMessageBottom.setText(news + "条新消息");
            layNewMessageBottom.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageStatus(SocrllMsgEvent socrllMsgEvent) {
        socrllToPosition(socrllMsgEvent.position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OfflineMessageStatus(OfflineMessageEvent offlineMessageEvent) {
        MLog.d("UI_EVENT", "收到OfflineMessageEvent");
        LinearLayoutManager manager = (LinearLayoutManager) chatList.getLayoutManager();
        if (manager == null) return;
        int lastPosition = manager.findLastCompletelyVisibleItemPosition();
        if (lastPosition < 0) return;
        int count = chatAdapter.getItemCount();
        if (lastPosition >= count - 2) {//重新查询获取最新一页消息
            page = 1;
            getData();
            chatList.scrollToPosition(count - 1);
        } else {
            isOfflineMessage = true;
            //历史消息，显示底部跟随
            this.sessionInfo = LiteOrmDBUtil.getSessionInfo(this.sessionInfo.toId, this.sessionInfo.sessionType);
            if (this.sessionInfo == null) {
                toast("数据异常");
                finish();
                return;
            }
            if (this.sessionInfo.unReadNum > 0) {
                news = this.sessionInfo.unReadNum;
                newMessageBottom.setText(news + "条新消息");
                layNewMessageBottom.setVisibility(View.VISIBLE);
            } else {
                layNewMessageBottom.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetGroupDetailsSuccess(GroupDetailsEntity groupDetailsEntity) {
        // Every details reply replaces the mute timer, so two timers never update the same label.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (groupDetailsEntity.isDelete) {
            toast("该群已解散");
            LiteOrmDBUtil.deleteSessionById(sessionInfo.id);
            String[] accounts = new String[]{sessionInfo.toId + ""};
            //解绑推送标签
            PushServiceFactory.getCloudPushService().unbindTag(1, accounts, null, new CommonCallback() {

                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onFailed(String s, String s1) {

                }
            });
            finish();
            return;
        }
        this.groupDetailsEntity = groupDetailsEntity;
        switch (groupDetailsEntity.grade) {
            case "vip":
                vip.setVisibility(View.VISIBLE);
                vip.setBackgroundResource(R.mipmap.label_vip);
                break;
            case "superVip":
                vip.setVisibility(View.VISIBLE);
                vip.setBackgroundResource(R.mipmap.label_svip);
                break;
            case "general":
                vip.setVisibility(View.GONE);
                break;
        }

        if (!TextUtils.equals(sessionInfo.name, groupDetailsEntity.name)) {
            sessionInfo.name = groupDetailsEntity.name;
            ColumnsValue columnsValue = new ColumnsValue(new String[]{"name"});
            LiteOrm liteOrm = LiteOrmDBUtil.getLiteOrm();
            liteOrm.update(sessionInfo, columnsValue, ConflictAlgorithm.None);
        }
        if (!TextUtils.equals(sessionInfo.header, groupDetailsEntity.groupHeadImg)) {
            sessionInfo.header = groupDetailsEntity.groupHeadImg;
            ColumnsValue columnsValue = new ColumnsValue(new String[]{"header"});
            LiteOrm liteOrm = LiteOrmDBUtil.getLiteOrm();
            liteOrm.update(sessionInfo, columnsValue, ConflictAlgorithm.None);
        }
        // do-not-disturb changes are mirrored in the DisturbInfo table, a row is created on
        // demand, and undisturb and undisturbRemind are then saved to the session in one update.
        if (sessionInfo.undisturb != groupDetailsEntity.isDisturb || sessionInfo.undisturbRemind != groupDetailsEntity.isMy) {
            if (!groupDetailsEntity.isDisturb) {
                sessionInfo.undisturb = false;
                sessionInfo.undisturbRemind = false;
                LiteOrmDBUtil.deleteDisturbByToId(sessionInfo.toId, sessionInfo.sessionType);
            } else {
                sessionInfo.undisturb = true;
                sessionInfo.undisturbRemind = groupDetailsEntity.isMy;
                //处理消息免打扰表
                DisturbInfo disturbInfo = LiteOrmDBUtil.getDisturbInfo(sessionInfo.toId, sessionInfo.sessionType);
                if (disturbInfo == null) {
                    disturbInfo = new DisturbInfo();
                    disturbInfo.sessionType = sessionInfo.sessionType;
                    disturbInfo.toId = sessionInfo.toId;
                    disturbInfo.userId = sessionInfo.userId;
                }
                disturbInfo.undisturb = true;
                disturbInfo.undisturbRemind = groupDetailsEntity.isMy;
                LiteOrmDBUtil.insert(disturbInfo);
            }
            ColumnsValue columnsValue = new ColumnsValue(new String[]{"undisturb", "undisturbRemind"});
            LiteOrm liteOrm = LiteOrmDBUtil.getLiteOrm();
            liteOrm.update(sessionInfo, columnsValue, ConflictAlgorithm.None);
        }
        layGroupCustomer.setVisibility(groupDetailsEntity.isGroupService && groupDetailsEntity.isOpenService&&groupDetailsEntity.groupServiceMembers!=null && groupDetailsEntity.groupServiceMembers.size() > 0 ? View.VISIBLE : View.GONE);
        title.setText(groupDetailsEntity.name);
        title.setTextSize(16);
        // Protected groups hide the member count from plain members.
        if (TextUtils.equals(groupDetailsEntity.userType, "myJoin") && groupDetailsEntity.isProtect) {
            num.setVisibility(View.GONE);
        } else {

            num.setVisibility(View.VISIBLE);
        }
        num.setText("(" + groupDetailsEntity.memberNum + ")");
        // Any status other than empty or "normal" opens a dialog. For "ban", the creator can go to
        // unseal, to the details screen when an appeal exists or to the apply screen otherwise,
        // and others just leave. For any other status the creator can dissolve the group and
        // members can quit. Cancel closes the chat.
        if (!TextUtils.isEmpty(groupDetailsEntity.status) && !TextUtils.equals(groupDetailsEntity.status, "normal")) {
            //群状态异常弹窗
            TipDialog dialog = new TipDialog(this);
            dialog.setOnDialogClickListener(() -> {
                if (TextUtils.equals(groupDetailsEntity.status, "ban")) {
                    if (groupDetailsEntity.userType.equals("myCreate")) {
                        Intent intent = new Intent();
                        intent.setClass(this, groupDetailsEntity.isAppeal ? UnsealDetailsActivity.class : ApplyUnsealActivity.class);
                        intent.putExtra("type", "group");
                        intent.putExtra("groupId", sessionInfo.toId);
                        startActivity(intent);
                    } else {
                        finish();
                    }
                } else {
                    if (groupDetailsEntity.userType.equals("myCreate")) {//解散
                        getPresenter().dismissGroup(sessionInfo.toId);
                    } else {
                        getPresenter().userOutGroup(sessionInfo.toId);
                    }
                }
            });
            dialog.setOnCancelClickListener(() -> finish());
            String title = TextUtils.equals(groupDetailsEntity.status, "ban") ? "该群因涉及相关违规条例，已被临时封停不能使用。" + (groupDetailsEntity.userType.equals("myCreate") ? "封禁期限至" + groupDetailsEntity.banTime : "群主申诉成功后，可恢复使用。") : (groupDetailsEntity.userType.equals("myCreate") ? "该群因涉及相关违规条例\n已被永久封停不能使用" : "该群因涉及相关违规条例\n已被永久封停不能使用");
            String leftButton = TextUtils.equals(groupDetailsEntity.status, "ban") ? groupDetailsEntity.userType.equals("myCreate") ? "申请解封" : "知道了" : groupDetailsEntity.userType.equals("myCreate") ? "解散群聊" : "退出群聊";
            String right = TextUtils.equals(groupDetailsEntity.status, "ban") ? groupDetailsEntity.userType.equals("myCreate") ? "返回" : "" : (groupDetailsEntity.userType.equals("myCreate") ? "返回" : "返回");
            dialog.show("提示", title, right, leftButton);
        }
        if (!TextUtils.isEmpty(groupDetailsEntity.riskContext) && groupDetailsEntity.isRisk) {
            layWarn.setVisibility(View.VISIBLE);
            warn.setText(groupDetailsEntity.riskContext);
        } else {
            layWarn.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(groupDetailsEntity.notice) && groupDetailsEntity.isOpenNotice) {
            this.notice.setText(groupDetailsEntity.notice);
            this.notice.startScroll();
            layNotice.setVisibility(View.VISIBLE);
        } else {
            this.notice.stopScroll();
            layNotice.setVisibility(View.GONE);
        }
        // All-member mute applies only to plain members; a personal mute (countDown > 0) applies
        // to anyone, and either one swaps the input row for the mute bar.
        if (groupDetailsEntity.isForbidden && (groupDetailsEntity.userType.equals("myJoin"))) {
            layEdit.setVisibility(View.GONE);
            layForbidden.setVisibility(View.VISIBLE);
            tvForbidden.setText("全员禁言");
        } else if (groupDetailsEntity.countDown > 0) {
            layEdit.setVisibility(View.GONE);
            layForbidden.setVisibility(View.VISIBLE);
            tvForbidden.setText("约" + Utils.secondForbidden(groupDetailsEntity.countDown) + "后解除禁言");
        } else {
            layEdit.setVisibility(View.VISIBLE);
            layForbidden.setVisibility(View.GONE);
        }
        // A timer runs only for a personal mute under 3600 s. It ticks every 60 s, and values
        // under a minute are shown as one minute. With countDown 150 the first tick at start shows
        // 150 s, the next about 90 s, and the third about 30 s, shown as 60 s, until onFinish
        // restores input.
        if (!groupDetailsEntity.isForbidden && groupDetailsEntity.countDown > 0 && groupDetailsEntity.countDown < 3600) {
            timer = new CountDownTimer(groupDetailsEntity.countDown * 1000, 60000) {
                @Override
                public void onTick(long l) {
                    if (l < 60000) {
                        l = 60000;
                    }
                    tvForbidden.setText("约" + Utils.secondForbidden((int) (l / 1000)) + "后解除禁言");
                }

                @Override
                public void onFinish() {
                    layForbidden.setVisibility(View.GONE);
                    layEdit.setVisibility(View.VISIBLE);
                    // Setting countDown to 0 lets the MessageInfo subscriber's personal mute check
                    // pass again without another details request.
                    groupDetailsEntity.countDown = 0;
                }
            };
            timer.start();
        }
        if (groupDetailsEntity.userType.equals("myJoin")) {
            closeNotice.setVisibility(View.GONE);
        } else {
            closeNotice.setVisibility(View.VISIBLE);
        }
        // A changed auto-clear time is saved, and ClearTimeService is started when the time is
        // positive and the service is not running yet.
        if (sessionInfo.clearTime != groupDetailsEntity.cleanTime) {
            sessionInfo.clearTime = groupDetailsEntity.cleanTime;
            ColumnsValue columnsValue = new ColumnsValue(new String[]{"clearTime"});
            LiteOrmDBUtil.getLiteOrm().update(sessionInfo, columnsValue, ConflictAlgorithm.None);
            if (sessionInfo.clearTime > 0 && !ClearTimeService.isServiceRunning(MApplication.context)) {//启动服务
                Intent clearIntent = new Intent(MApplication.context, ClearTimeService.class);
                MApplication.context.startService(clearIntent);
            }
        }
        // shotListen must run before startListen so the listener is set; when storage access is
        // missing it only shows the permission dialog, and startListen runs without a listener.
        if (groupDetailsEntity.isScreenshot) {
            shotListen();
            shotListenManager.startListen();
        } else {
            shotListenManager.setListener(null);
            shotListenManager.stopListen();
        }
        if (chatAdapter.getShowRedMoney() != groupDetailsEntity.isRedPrice) {
            chatAdapter.setShowRedMoney(groupDetailsEntity.isRedPrice);
        }
        if (chatAdapter.getShowNumberPackRoom() != groupDetailsEntity.isNumberRoom) {
            chatAdapter.setShowNumberPackRoom(groupDetailsEntity.isNumberRoom);
        }
        // The first details reply repeats the initial scroll from initWidget, now that the list is
        // final.
        if (isFirst) {
            if (socrllPosition == 0 && chatAdapter.getItemCount() > 0) {
                chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
            } else {
                socrllToPosition(socrllPosition);
            }
            isFirst = false;
        }
    }

    @Override
    public void onGetGroupDetailsFailure(int errorCode, String msg) {
        if (errorCode == 9) {
            LiteOrmDBUtil.deleteSessionById(sessionInfo.id);
            chatList.postDelayed(this::finish, 1000);
        }
    }


    @Override
    public void onGetSingleDetailsSuccess(ContactsEntity contactsEntity) {
        this.contactsEntity = contactsEntity;
        if (contactsEntity == null) return;
        if (TextUtils.equals(contactsEntity.userStatus, "logout")) {
            toast("该用户已注销");
        } else if (TextUtils.equals(contactsEntity.userStatus, "forever")) {
            toast("该用户已被封禁");
        } else if (TextUtils.equals(contactsEntity.userStatus, "ban")) {
            toast("该用户已被封禁");
        } else if (TextUtils.equals(contactsEntity.userStatus, "frozen")) {
            toast("该用户已被冻结");
        }
        if (TextUtils.equals(userEntity.userType, "customer")) {
            userInfo.setVisibility(View.VISIBLE);
            userInfo.setText("用户id：" + contactsEntity.userId);
        }
        // The remark name set by the user wins over the contact's own nickname.
        String finalTitle = TextUtils.isEmpty(contactsEntity.friendName) ? contactsEntity.friendNickName : contactsEntity.friendName;
        if (!TextUtils.equals(sessionInfo.name, finalTitle)) {
            sessionInfo.name = finalTitle;
            ColumnsValue columnsValue = new ColumnsValue(new String[]{"name"});
            LiteOrm liteOrm = LiteOrmDBUtil.getLiteOrm();
            liteOrm.update(sessionInfo, columnsValue, ConflictAlgorithm.None);
        }
        if (!TextUtils.equals(sessionInfo.header, contactsEntity.friendHead)) {
            sessionInfo.header = contactsEntity.friendHead;
            ColumnsValue columnsValue = new ColumnsValue(new String[]{"header"});
            LiteOrm liteOrm = LiteOrmDBUtil.getLiteOrm();
            liteOrm.update(sessionInfo, columnsValue, ConflictAlgorithm.None);
        }
        if (sessionInfo.undisturb != contactsEntity.disturb) {
            sessionInfo.undisturb = contactsEntity.disturb;
            if (sessionInfo.undisturb) {
                //处理消息免打扰表
                DisturbInfo disturbInfo = LiteOrmDBUtil.getDisturbInfo(sessionInfo.toId, sessionInfo.sessionType);
                if (disturbInfo == null) {
                    disturbInfo = new DisturbInfo();
                    disturbInfo.sessionType = sessionInfo.sessionType;
                    disturbInfo.toId = sessionInfo.toId;
                    disturbInfo.userId = sessionInfo.userId;
                }
                disturbInfo.undisturb = true;
                LiteOrmDBUtil.insert(disturbInfo);
            } else {
                //注销掉免打扰表
                LiteOrmDBUtil.deleteDisturbByToId(sessionInfo.toId, sessionInfo.sessionType);
            }
            ColumnsValue columnsValue = new ColumnsValue(new String[]{"undisturb",});
            LiteOrm liteOrm = LiteOrmDBUtil.getLiteOrm();
            liteOrm.update(sessionInfo, columnsValue, ConflictAlgorithm.None);
        }

        title.setText(finalTitle);
        title.setTextSize(20);
        vip.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(contactsEntity.riskContext) && contactsEntity.isRisk) {
            layWarn.setVisibility(View.VISIBLE);
            this.warn.setText(contactsEntity.riskContext);
        } else {
            layWarn.setVisibility(View.GONE);
            // Counts the user's saved marks whose remark or nickname equals the chat name,
            // ignoring case; more than one match, such as two contacts both named "tom", shows the
            // same-name warning. The service chat is skipped.
            int index = 0;
            if (sessionInfo.toId != -1) {
                List<UserMark> userMarks = LocalConfig.getInstance().getUserMark();
                if (userMarks != null && userMarks.size() > 0) {
                    for (UserMark userMark : userMarks) {
                        if (!TextUtils.isEmpty(userMark.mark) && TextUtils.equals(userMark.mark.toLowerCase(), sessionInfo.name.toLowerCase())) {
                            index++;
                        } else if (!TextUtils.isEmpty(userMark.nickName) && TextUtils.equals(userMark.nickName.toLowerCase(), sessionInfo.name.toLowerCase())) {
                            index++;
                        }
                    }
                }
            }
            if (index > 1) {
                userInfo.setVisibility(View.VISIBLE);
                userInfo.setText("通讯录存在同名好友，请注意核实对方身份");
            }
        }
        if (sessionInfo.clearTime != contactsEntity.cleanTime) {
            sessionInfo.clearTime = contactsEntity.cleanTime;
            ColumnsValue columnsValue = new ColumnsValue(new String[]{"clearTime"});
            LiteOrmDBUtil.getLiteOrm().update(sessionInfo, columnsValue, ConflictAlgorithm.None);
            if (sessionInfo.clearTime > 0 && !ClearTimeService.isServiceRunning(MApplication.context)) {//启动服务
                Intent clearIntent = new Intent(MApplication.context, ClearTimeService.class);
                MApplication.context.startService(clearIntent);
            }
        }
        if (contactsEntity.screenshot) {
            shotListen();
            shotListenManager.startListen();
        } else {
            shotListenManager.setListener(null);
            shotListenManager.stopListen();
        }
        // In the single service chat with a description, a HELP message with the topic labels is
        // built with the contact's sendTime and inserted into the database and the list on every
        // details reply.
        if (sessionInfo.toId == -1 && sessionInfo.sessionType == SessionInfo.SINGLE && !TextUtils.isEmpty(contactsEntity.des)) {
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.sessionId = sessionInfo.id;
            messageInfo.header = userEntity.headImg;
            messageInfo.nickname = userEntity.nickName;
            messageInfo.uuid = UUID.randomUUID().toString().replaceAll("-", "");
            messageInfo.sendState = MessageInfo.SendType.SENDING;
            messageInfo.time = Utils.formatToString(contactsEntity.sendTime, "yyyy-MM-dd HH:mm:ss");
            messageInfo.sendTime = contactsEntity.sendTime;
            messageInfo.readTime = contactsEntity.sendTime;
            messageInfo.fromId = Long.parseLong(userEntity.id);
            messageInfo.toId = sessionInfo.toId;
            messageInfo.userId = LocalConfig.getInstance().getUserInfo().id;
            messageInfo.type = sessionInfo.sessionType == SessionInfo.GROUP ? 1 : 0;
            messageInfo.messageType = MessageInfo.MessageType.HELP;
            MessageInfo.HelpBean helpBean = new MessageInfo.HelpBean();
            helpBean.labels = contactsEntity.lists;
            helpBean.content = contactsEntity.des;
            messageInfo.helpBean = helpBean;
            messageInfo.content = new Gson().toJson(helpBean);
            LiteOrmDBUtil.insert(messageInfo);
            messageInfos.add(messageInfo);
            chatAdapter.setNewData(messageInfos);
        }
        if (isFirst) {
            if (socrllPosition == 0 && chatAdapter.getItemCount() > 0) {
                chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
            } else {
                socrllToPosition(socrllPosition);
            }
            isFirst = false;
        }
    }


    @Override
    public void onCloseGroupNoticeSuccess() {
        layNotice.setVisibility(View.GONE);
    }

    @Override
    public void onOpenRedPacketSuccess(RedDetailsEntity red) {
        //跳转到红包详情
        int redStatus = 0;
        if (TextUtils.equals(red.redStatus, "YQG"))
            redStatus = 2;
        else if (red.isBlack) {
            redStatus = 4;
        } else if (red.allowUserIds != null && red.allowUserIds.size() > 0 && !red.allowUserIds.contains(LocalConfig.getInstance().getUserInfo().id)) {
            redStatus = 4;
        } else {
            switch (red.redStatus) {
                case "YJS":
                    redStatus = 3;
                    break;
                case "QHB":
                    if (red.isGain) {
                        redStatus = 1;
                    } else {
                        redStatus = 0;
                    }
                    break;
            }
        }
        for (int i = 0; i < messageInfos.size(); i++) {
            if (messageInfos.get(i).messageType == MessageInfo.MessageType.REDPACKET) {
                messageInfos.get(i).redPacket = new Gson().fromJson(messageInfos.get(i).content, MessageInfo.RedPacketBean.class);
                if (messageInfos.get(i).redPacket.id == red.id) {
                    messageInfos.get(i).redPacket.redStatus = redStatus;
                    messageInfos.get(i).content = new Gson().toJson(messageInfos.get(i).redPacket);
                    LiteOrmDBUtil.insert(messageInfos.get(i));
                    chatAdapter.notifyItemChanged(i);
                }
            }
        }
        Intent intent = new Intent(this, RedPacketDetailsActivity.class);
        intent.putExtra("redDetails", red);
        if (groupDetailsEntity != null && !groupDetailsEntity.userType.equals("myJoin")) {
            intent.putExtra("groupId", "" + groupDetailsEntity.id);
        }
        startActivity(intent);
    }

    @Override
    public void onGetRedDetailsSuccess(RedDetailsEntity redPacketEntity, boolean isShow) {
        int redStatus = 0;
        //是否是领完状态
        if (TextUtils.equals(redPacketEntity.redStatus, "YQG"))
            redStatus = 2;
        else if (redPacketEntity.isBlack) {
            redStatus = 4;
        } else if (redPacketEntity.allowUserIds != null && redPacketEntity.allowUserIds.size() > 0 && !redPacketEntity.allowUserIds.contains(LocalConfig.getInstance().getUserInfo().id)) {
            redStatus = 4;
        } else {
            switch (redPacketEntity.redStatus) {
                case "YJS":
                    redStatus = 3;
                    break;
                case "QHB":
                    if (redPacketEntity.isGain) {
                        redStatus = 1;
                    } else {
                        redStatus = 0;
                    }
                    break;
            }
        }
        for (int i = 0; i < messageInfos.size(); i++) {
            if (messageInfos.get(i).messageType == MessageInfo.MessageType.REDPACKET) {
                messageInfos.get(i).redPacket = new Gson().fromJson(messageInfos.get(i).content, MessageInfo.RedPacketBean.class);
                if (messageInfos.get(i).redPacket.id == redPacketEntity.id) {
                    messageInfos.get(i).redPacket.redStatus = redStatus;
                    messageInfos.get(i).content = new Gson().toJson(messageInfos.get(i).redPacket);
                    LiteOrmDBUtil.insert(messageInfos.get(i));
                    chatAdapter.notifyItemChanged(i);
                }
            }
        }
        if (!isShow) return;
        if (redPacketEntity.isGain || (redPacketEntity.isRedOwner && sessionInfo.sessionType != SessionInfo.GROUP) || "YQG".equals(redPacketEntity.redStatus)) {
            //跳转到红包详情
            Intent intent = new Intent(this, RedPacketDetailsActivity.class);
            intent.putExtra("redDetails", redPacketEntity);
            if (groupDetailsEntity != null && !groupDetailsEntity.userType.equals("myJoin")) {
                intent.putExtra("groupId", "" + groupDetailsEntity.id);
            }
            startActivity(intent);
            return;
        }
        RedPacketPopWindow redPacketPopWindow = new RedPacketPopWindow(this);
        redPacketPopWindow.setOnOpenRedClickListener(entity -> {
            //拆开红包

            getPresenter().openRedPacket(entity, groupDetailsEntity != null && !groupDetailsEntity.userType.equals("myJoin") ? "1" : "0");
        });
        redPacketPopWindow.show(layContent, getWindow(), redPacketEntity, groupDetailsEntity);
    }

    @Override
    public void onSendNumberPacketSuccess(NumberPacketDetailsEntity entity) {
        if (entity == null) return;
        mNumberPacketDetailsEntity = entity;
        int numberPackStatus = 1;
        if (TextUtils.equals(entity.packageStatus, "YGQ")
        )
            numberPackStatus = 1;
        else if (entity.isViewed || TextUtils.equals(entity.packageStatus, "YKW")) {
            numberPackStatus = 2;
        } else if (entity.getRecords() != null && entity.getRecords().size() > 0) {
            numberPackStatus = 0;
            for (NumberPacketDetailsEntity.RecordsBean bean : entity.getRecords()) {
                //存在其他用户的记录
                if (bean.getUserId() != Integer.parseInt(LocalConfig.getInstance().getUserInfo().id)) {
                    numberPackStatus = 3;
                    break;
                }
            }
        }
        for (
                int i = 0; i < messageInfos.size(); i++) {
            if (messageInfos.get(i).messageType == MessageInfo.MessageType.NUMBERPACKET) {
                messageInfos.get(i).numberPacket = new Gson().fromJson(messageInfos.get(i).content, MessageInfo.NumberPacketBean.class);
                if (messageInfos.get(i).numberPacket.id == entity.id) {
                    messageInfos.get(i).numberPacket.numberPackStatus = numberPackStatus;
                    messageInfos.get(i).content = new Gson().toJson(messageInfos.get(i).numberPacket);
                    LiteOrmDBUtil.insert(messageInfos.get(i));
                    chatAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
        if (numberPacketPopWindow != null && numberPacketPopWindow.isShowing()) {
            numberPacketPopWindow.setNumberPacketDetailsEntity(entity);
        }
    }

    @Override
    public void onGetNumberDetailsSuccess(NumberPacketDetailsEntity entity, String orderNo, boolean needShow) {
        if (!needShow) return;
        if (entity == null) return;
        mNumberPacketDetailsEntity = entity;
        int numberPackStatus = 1;
        if (TextUtils.equals(entity.packageStatus, "YGQ")
        ) numberPackStatus = 1;
        else if (entity.isViewed || TextUtils.equals(entity.packageStatus, "YKW")) {
            numberPackStatus = 2;
        } else if (entity.getRecords() != null && entity.getRecords().size() > 0) {
            numberPackStatus = 0;
            for (NumberPacketDetailsEntity.RecordsBean bean : entity.getRecords()) {
                //存在其他用户的记录
                if (bean.getUserId() != Integer.parseInt(LocalConfig.getInstance().getUserInfo().id)) {
                    numberPackStatus = 3;
                    break;
                }
            }
        }
        for (int i = 0; i < messageInfos.size(); i++) {
            if (messageInfos.get(i).messageType == MessageInfo.MessageType.NUMBERPACKET) {
                messageInfos.get(i).numberPacket = new Gson().fromJson(messageInfos.get(i).content, MessageInfo.NumberPacketBean.class);
                if (messageInfos.get(i).numberPacket.id == entity.id) {
                    messageInfos.get(i).numberPacket.numberPackStatus = numberPackStatus;
                    messageInfos.get(i).content = new Gson().toJson(messageInfos.get(i).numberPacket);
                    LiteOrmDBUtil.insert(messageInfos.get(i));
                    chatAdapter.notifyItemChanged(i);
                }
            }
        }
        if (entity.isOwner() && sessionInfo.sessionType != SessionInfo.GROUP) {
            showToast("没有权限");
            return;
        }
        //弹窗
        numberPacketPopWindow = new NumberPacketPopWindow(this);
        numberPacketPopWindow.setOnOpenNumberClickListener(new NumberPacketPopWindow.OnOpenNumberClickListener() {
            @Override
            public void openClick(NumberPacketDetailsEntity numberPacketDetailsEntity) {
                if (TextUtils.equals(numberPacketDetailsEntity.packageStatus, "JXZ")) {
                    getPresenter().sendNumberPacket(mNumberPacketDetailsEntity.id + "", groupDetailsEntity != null && !groupDetailsEntity.userType.equals("myJoin") ? "1" : "0");
                }
            }

            @Override
            public void detailClick(NumberPacketDetailsEntity numberPacketDetailsEntity) {
                String userId = LocalConfig.getInstance().getUserInfo().id;
                // Details open for non-member group roles or for the packet owner; in single chats
                // groupDetailsEntity is null, so nothing opens.
                if (groupDetailsEntity != null && (!groupDetailsEntity.userType.equals("myJoin") || entity.isOwner)) {
                    Intent intent = new Intent(ChatActivity.this, NumberPackDetailsActivity.class);
                    intent.putExtra("numberDetails", numberPacketDetailsEntity);
                    intent.putExtra("numberId", numberPacketDetailsEntity.id + "");
                    intent.putExtra("orderNo", orderNo + "");
                    if (groupDetailsEntity != null && !groupDetailsEntity.userType.equals("myJoin")) {
                        intent.putExtra("groupId", "" + groupDetailsEntity.id);
                    }
                    intent.putExtra("numberDetails", entity);
                    intent.putExtra("orderNo", orderNo + "");
                    startActivity(intent);
                }
            }
        });
        numberPacketPopWindow.show(layContent, getWindow(), mNumberPacketDetailsEntity, groupDetailsEntity, orderNo + "");
    }

    @Override
    public void onGetNumberPacketViewListSuccess(List<NumberPacketViewListEntity.NumberPackageVo> list) {
        if (list == null || list.isEmpty()) return;
        numberPackageVoList = list;
    }

    /**
     * Returns the index of the packet status in the three-entry label array, so the second label
     * gives 1; a status not in the array also gives 0, the same as the first label.
     */
    private int updateNumberPacketStatus(NumberPacketDetailsEntity numberPacketDetailsEntity) {
        String packageStatus = numberPacketDetailsEntity.packageStatus;
        int status = 0;
        String[] numberPacketStatus = new String[]{
                "进行中","已过期","已看完"
        };
        for(int i=0; i<numberPacketStatus.length; i++){
            if(TextUtils.equals(packageStatus,numberPacketStatus[i])){
                status = i;
                break;
            }
        }
        return status;
    }

    @Override
    public void onSaveCollectionSuccess() {
        toast("收藏成功");
    }

    @Override
    public void onSendFriendSuccess() {
        toast("好友申请已发出");
        finish();
    }

    @Override
    public void onUserOutGroupSuccess() {
        String[] accounts = new String[]{sessionInfo.toId + ""};
        //解绑推送标签
        PushServiceFactory.getCloudPushService().unbindTag(1, accounts, null, new CommonCallback() {

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
        groupDetailsEntity = null;
        LiteOrmDBUtil.deleteSessionById(sessionInfo.id);
        finish();
    }

    @Override
    public void onUploadFileSuccess(MessageInfo messageInfo, UploadImageEntity uploadImageEntity) {
        switch (messageInfo.messageType) {
            case MessageInfo.MessageType.IMAGE:
                messageInfo.image.imageUrl = LocalConfig.getInstance().getAppConfig().imageDomain + uploadImageEntity.path;
                messageInfo.content = new Gson().toJson(messageInfo.image);
                break;
            case MessageInfo.MessageType.VOICE:
                messageInfo.voice.pathUrl = LocalConfig.getInstance().getAppConfig().imageDomain + uploadImageEntity.path;
                messageInfo.content = new Gson().toJson(messageInfo.voice);
                break;
            case MessageInfo.MessageType.VIDEO:
                messageInfo.video.pathUrl = LocalConfig.getInstance().getAppConfig().imageDomain + uploadImageEntity.path;
                messageInfo.content = new Gson().toJson(messageInfo.video);
                break;
        }
        runOnUiThread(() -> {
            messageInfo.sendState = MessageInfo.SendType.SENDING;
            LiteOrmDBUtil.insert(messageInfo);
            chatAdapter.setNewData(messageInfos);
            IMSClientBootstrap.getInstance().sendMessage(messageInfo);
        });

    }

    @Override
    public void onUploadFail(MessageInfo messageInfo, String errorMsg) {
        for (int i = 0; i < messageInfos.size(); i++) {
            if (messageInfos.get(i).msgId == messageInfo.msgId) {
                messageInfos.get(i).sendState = MessageInfo.SendType.SEND_ERROR;
                LiteOrmDBUtil.insert(messageInfos.get(i));
                chatAdapter.setNewData(messageInfos);
            }
        }
    }

    @Override
    public void onDeleteMembersSuccess() {
        toast("移除成功");
    }

    @Override
    public void onAddGroupNotRedSuccess() {
        toast("操作成功");
    }

    @Override
    public void onSendRoomRateSuccess(RedPacketEntity redPacketEntity) {
        toast("操作成功");
    }

    /**
     * The onDenied callbacks of all three branches offer a jump to the app's settings page through
     * launchAppDetailsSettings.
     */
    private void storagePermission(int type, MessageInfo messageInfo) {
        // Android 14 and later request the media permissions, including partial selection. Android
        // 13 requests media and camera. Older versions request the storage group. type
        // picks the action on grant: 1 opens the photo dialog, 2 the video picker, 3 the album.
        // Other values, such as -1 from shotListen, only request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            PermissionUtils.permission(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    .callback(new PermissionUtils.FullCallback() { // 设置有权权限或全部候选权限的回调监听器
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            //有权权限的回调
                            switch (type) {
                                case 1:
                                    showPhotoDialog(messageInfo);
                                    break;
                                case 2:
                                    //视频
                                    openVideo();
                                    break;
                                case 3:
                                    //相册
                                    openAlbum();
                                    break;
                            }

                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            TipDialog dialog = new TipDialog(ChatActivity.this);
                            dialog.setOnDialogClickListener(() -> PermissionUtils.launchAppDetailsSettings());
                            dialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                        }
                    })
                    .theme(ScreenUtils::setFullScreen) // 设置沉浸式主题
                    .request();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.permission(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA)
                    .callback(new PermissionUtils.FullCallback() { // 设置有权权限或全部候选权限的回调监听器
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            //有权权限的回调
                            switch (type) {
                                case 1:
                                    showPhotoDialog(messageInfo);
                                    break;
                                case 2:
                                    //视频
                                    openVideo();
                                    break;
                                case 3:
                                    //相册
                                    openAlbum();
                                    break;
                            }

                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            TipDialog dialog = new TipDialog(ChatActivity.this);
                            dialog.setOnDialogClickListener(() -> PermissionUtils.launchAppDetailsSettings());
                            dialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                        }
                    })
                    .theme(ScreenUtils::setFullScreen) // 设置沉浸式主题
                    .request();
        } else {
            PermissionUtils.permission("STORAGE")
                    .callback(new PermissionUtils.FullCallback() { // 设置有权权限或全部候选权限的回调监听器
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            //有权权限的回调
                            switch (type) {
                                case 1:
                                    showPhotoDialog(messageInfo);
                                    break;
                                case 2:
                                    //视频
                                    openVideo();
                                    break;
                                case 3:
                                    //相册
                                    openAlbum();
                                    break;
                            }

                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            TipDialog dialog = new TipDialog(ChatActivity.this);
                            dialog.setOnDialogClickListener(() -> PermissionUtils.launchAppDetailsSettings());
                            dialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                        }
                    })
                    .theme(ScreenUtils::setFullScreen) // 设置沉浸式主题
                    .request();
        }
    }

    //保存图片
    private void showPhotoDialog(MessageInfo messageInfo) {
        Bundle bundle = new Bundle();
        bundle.putLong("sessionId", sessionInfo.id);
        bundle.putString("messageId", messageInfo.uuid);
        bundle.putLong("sendTime", messageInfo.sendTime);
        bundle.putString("firstImage", messageInfo.image.imageUrl.split("\\?x-oss-process=image")[0]);
        PhotoDialog photoDialog = new PhotoDialog();
        photoDialog.setArguments(bundle);
        photoDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Marks red packets as status 2 from a Message whose data holds comma-separated uuids under
     * "id". Matches in the loaded list are updated, saved and redrawn. uuids not found there are
     * looked up in the database and updated there when they belong to REDPACKET rows. For "a,b"
     * with only "a" loaded, "a" is redrawn and "b" is updated in storage only.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            String ids = msg.getData().getString("id");
            String[] idArray = ids.split(",");
            List<String> arrayList = new ArrayList<String>(Arrays.asList(idArray));
            for (int i = 0; i < messageInfos.size(); i++) {
                for (int j = 0; j < idArray.length; j++) {
                    if (TextUtils.equals(messageInfos.get(i).uuid, idArray[j])) {
                        if (messageInfos.get(i).redPacket == null) {
                            messageInfos.get(i).redPacket = new Gson().fromJson(messageInfos.get(i).content, MessageInfo.RedPacketBean.class);
                        }
                        messageInfos.get(i).redPacket.redStatus = 2;
                        messageInfos.get(i).content = new Gson().toJson(messageInfos.get(i).redPacket);
                        LiteOrmDBUtil.insert(messageInfos.get(i));
                        chatAdapter.notifyItemChanged(i);
                        // Removing each matched uuid leaves in arrayList only the ones not shown
                        // on screen, which the database pass below handles.
                        arrayList.remove(idArray[j]);
                    }
                }
            }
            if (arrayList.size() > 0) {
                for (int j = 0; j < arrayList.size(); j++) {
                    List<MessageInfo> messageByUUId = LiteOrmDBUtil.getMessageByUUId(arrayList.get(j));
                    for (MessageInfo messageInfo : messageByUUId) {
                        if (messageInfo.messageType == MessageInfo.MessageType.REDPACKET) {
                            messageInfo.redPacket = new Gson().fromJson(messageInfo.content, MessageInfo.RedPacketBean.class);
                            messageInfo.redPacket.redStatus = 2;
                            messageInfo.content = new Gson().toJson(messageInfo.redPacket);
                            LiteOrmDBUtil.update(messageInfo);
                        }
                    }
                }
            }
        }
    }

}
