/*
 * Shows one user's profile and offers actions on that user, either as a friend or as a member of a
 * group. initWidget reads the launch extras. onResume then asks the presenter for friend detail
 * when groupId is empty, and for group-member detail otherwise. The presenter answers through the
 * view callbacks. onGetFriendDetailSuccess stores contactsEntity and fills the screen, and every
 * click handler except back reads that stored entity. The success callbacks for deleting,
 * blacklisting, removing a member and limiting red packets show a toast or clear local data, and
 * then close the screen.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.bumptech.glide.Glide;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.DetailedInfoContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.presenter.DetailedInfoPresenter;
import com.chat.cutepet.ui.widget.DetailedInfoDialog;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.wanglu.photoviewerlibrary.PhotoViewer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DetailedInfoActivity extends BaseActivity<DetailedInfoPresenter> implements DetailedInfoContract.IDetailedInfoView {
    /**
     * Views injected from these ids by the binding class; they are null before binding and again
     * after unbind.
     */
    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.mark)
    TextView mark;
    @BindView(R.id.header_top)
    LinearLayout headerTop;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.id)
    TextView id;
    @BindView(R.id.lay_id)
    RelativeLayout layId;
    @BindView(R.id.blacklist)
    TextView blacklist;
    @BindView(R.id.lay_mark)
    RelativeLayout layMark;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.lay_type)
    RelativeLayout layType;
    @BindView(R.id.lay_nickname)
    RelativeLayout layNickname;
    @BindView(R.id.lay_source)
    RelativeLayout laySource;
    @BindView(R.id.source)
    TextView source;
    @BindView(R.id.recommend_name)
    TextView recommendName;

    /**
     * Read from the FIRENDID extra and sent to the presenter on every resume; no default is
     * applied, so it is null when the extra is absent.
     */
    private String firendId;
    /**
     * Intent extra keys, shared with the screens started from here, including the relaunches of
     * this same activity.
     */
    public static final String FIRENDID = "firendId";
    public static final String GROUPID = "groupId";
    public static final String ADDTYPE = "addType";
    public static final String RECOMMENDID = "recommendId";
    /**
     * This initial value lasts only until initWidget, which overwrites it from the intent and
     * restores it when the extra is missing or empty.
     */
    private String addType = "accountSearch";
    /**
     * Empty selects the friend lookup. A non-empty value switches onResume to the group-member
     * lookup and, together with showType, enables the group entries in the more menu.
     */
    private String groupId = "";
    private String recommendId;//推荐人的id

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @Override
    public int getResId() {
        return R.layout.activity_detailed_info;
    }

    @Override
    public DetailedInfoPresenter initPresenter() {
        return new DetailedInfoPresenter(this);
    }

    /**
     * The last profile received from the presenter; it is null until the first load succeeds and
     * is replaced on every resume.
     */
    private ContactsEntity contactsEntity;
    public static final String SHOWTYPE = "showType";
    /**
     * When true the invite row starts visible; it is also carried into relaunches from the invite
     * row.
     */
    private boolean showType;

    @Override
    public void initWidget() {
        super.initWidget();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_message_blue2), 0);
        firendId = getIntent().getStringExtra(FIRENDID);
        addType = getIntent().getStringExtra(ADDTYPE);
        groupId = getIntent().getStringExtra(GROUPID);
        recommendId = getIntent().getStringExtra(RECOMMENDID);
        showType = getIntent().getBooleanExtra(SHOWTYPE, false);
        // getStringExtra returns null for missing keys and so overwrites the field initialisers;
        // these lines restore the defaults.
        if (TextUtils.isEmpty(addType)) addType = "accountSearch";
        if (TextUtils.isEmpty(groupId)) groupId = "";
        layType.setVisibility(showType ? View.VISIBLE : View.GONE);
    }

    /**
     * Reloads on every resume, not only at creation, so the profile is fetched again when the user
     * returns from a screen opened here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(groupId)) {
            getPresenter().getFriendDetail(firendId);
        } else {
            getPresenter().getGroupMemberDetail(groupId, firendId);
        }
    }

    @OnClick({R.id.back, R.id.header, R.id.lay_mark, R.id.more, R.id.send, R.id.lay_type, R.id.lay_source})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.header:
                // Opens the full-screen viewer only for a loaded profile that has a head image.
                // The loader prefixes any url without http with the configured image domain, e.g.
                // a/b.png becomes imageDomain plus a/b.png, and loads any url containing http as
                // it is.
                if (contactsEntity != null && !TextUtils.isEmpty(contactsEntity.friendHead)) {
                    PhotoViewer.INSTANCE
                            .setClickSingleImg(contactsEntity.friendHead, header)
                            .setShowImageViewInterface((imageView, url) -> {
                                if (!TextUtils.isEmpty(url) && !url.contains("http"))
                                    url = LocalConfig.getInstance().getAppConfig().imageDomain + url;
                                Glide.with(this)
                                        .load(url)
                                        .placeholder(ImageLoaderUtil.placeholderImg)
                                        .error(ImageLoaderUtil.errorImg)
                                        .centerInside()
                                        .into(imageView);
                            })
                            .start(this);
                }

                break;
            case R.id.lay_mark:
                if (contactsEntity == null) return;
                Intent intent = new Intent(this, MarkActivity.class);
                intent.putExtra("friendInfo", contactsEntity);
                startActivity(intent);
                break;
            case R.id.lay_source:
                // Opens the referrer's profile by sourceUid alone, so the new screen does a friend
                // lookup with the default addType. This screen closes, so each hop replaces it
                // instead of stacking.
                if (contactsEntity != null && !TextUtils.isEmpty(contactsEntity.sourceName)) {
                    Intent sourceintent = new Intent(this, DetailedInfoActivity.class);
                    sourceintent.putExtra(FIRENDID, contactsEntity.sourceUid);
                    startActivity(sourceintent);
                    finish();
                }
                break;
            case R.id.lay_type:
                if (contactsEntity == null) return;
                // Reopens this screen for the inviter and carries the group id, addType,
                // recommender and showType forward, so the group lookup and the menu options
                // persist. inviteId is concatenated with an empty string to form the string extra.
                Intent typeintent = new Intent(this, DetailedInfoActivity.class);
                typeintent.putExtra(FIRENDID, contactsEntity.inviteId + "");
                typeintent.putExtra(GROUPID, groupId);
                typeintent.putExtra(ADDTYPE, addType);
                typeintent.putExtra(RECOMMENDID, recommendId);
                typeintent.putExtra(SHOWTYPE, showType);
                startActivity(typeintent);
                finish();
                break;
            case R.id.more:
                if (contactsEntity == null) return;
                // The blacklist flag tells the dialog which state it is in. The third argument
                // enables the group entries only when the screen was opened from a group with
                // showType set.
                DetailedInfoDialog detailedInfoDialog = new DetailedInfoDialog(this, contactsEntity.blackList, !TextUtils.isEmpty(groupId) && showType);
                detailedInfoDialog.setOnMenuClickListener(new DetailedInfoDialog.OnMenuClickListener() {
                    @Override
                    public void sendClick() {
                        Intent intent = new Intent(DetailedInfoActivity.this, ChoiceCardActivity.class);
                        intent.putExtra("Contacts", contactsEntity);
                        startActivity(intent);
                    }

                    @Override
                    public void blackListClick() {
                        // Sends the inverted flag, so a blacklisted user is removed from the list
                        // and any other user is added; onMoveBlackSuccess gets the outcome.
                        getPresenter().doMoveBlack(contactsEntity.userId + "", !contactsEntity.blackList);
                    }

                    @Override
                    public void deleteClick() {
                        TipDialog tipDialog = new TipDialog(DetailedInfoActivity.this);
                        // The delete request goes out only after the user confirms;
                        // onDeleteFriendSuccess then clears the local data.
                        tipDialog.setOnDialogClickListener(() -> {
                            getPresenter().doDeleteFriend(contactsEntity.userId + "");
                        });
                        // The arguments are the title, the message, then the cancel and confirm
                        // labels.
                        tipDialog.show("提示", "是否确定删除好友", "取消", "确定");
                    }

                    @Override
                    public void limitRedClick() {
                        // The presenter takes a list, so this one member's friendUserId is wrapped
                        // in a one-element list.
                        List<String> groupIds = new ArrayList<>();
                        groupIds.add(contactsEntity.friendUserId + "");
                        TipDialog tipDialog = new TipDialog(DetailedInfoActivity.this);
                        tipDialog.setOnDialogClickListener(() -> getPresenter().addGroupNotRed(groupId, groupIds));
                        tipDialog.show("提示", "确认将该成员设置为禁领红包？", "取消", "确定");
                    }

                    @Override
                    public void groupDeleteClick() {
                        TipDialog tipDialog = new TipDialog(DetailedInfoActivity.this);
                        tipDialog.setOnDialogClickListener(() -> getPresenter().deleteMembers(groupId, contactsEntity.userId));
                        tipDialog.show("提示", "确认将该成员从本群中移除？", "取消", "确定");
                    }
                });
                detailedInfoDialog.show();
                break;
            case R.id.send:
                // Friends go straight to a chat; anyone else goes to the friend-request screen.
                if (contactsEntity == null) {
                    return;
                } else if (contactsEntity.isFriend) {
                    // Any open ChatActivity is closed first, because a new one is started below.
                    MApplication.finishActivity(ChatActivity.class);
                    // Reuses this friend's stored single-chat session if there is one. Otherwise
                    // it creates one owned by the current user, stamps it with the current time
                    // and inserts it before the chat opens, so the chat screen receives a session
                    // that is already saved.
                    SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(contactsEntity.friendUserId, SessionInfo.SINGLE);
                    if (sessionInfo == null) {
                        sessionInfo = new SessionInfo();
                        sessionInfo.toId = contactsEntity.friendUserId;
                        sessionInfo.header = contactsEntity.friendHead;
                        sessionInfo.name = contactsEntity.friendNickName;
                        sessionInfo.sessionType = SessionInfo.SINGLE;
                        sessionInfo.latelyTime = System.currentTimeMillis();
                        sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                        LiteOrmDBUtil.insert(sessionInfo);
                    }
                    Intent chatintent = new Intent(this, ChatActivity.class);
                    chatintent.putExtra("sessionInfo", sessionInfo);
                    startActivity(chatintent);
                    finish();
                } else {
                    // Passes uid rather than friendUserId, plus the addType, group and recommender
                    // that this screen was opened with.
                    Intent sendintent = new Intent(this, SendFriendApplyActivity.class);
                    sendintent.putExtra(ADDTYPE, addType);
                    sendintent.putExtra("friendUserId", contactsEntity.uid);
                    sendintent.putExtra(GROUPID, groupId);
                    sendintent.putExtra(RECOMMENDID, recommendId);
                    startActivity(sendintent);
                }
                break;
        }
    }

    /**
     * Removes every local mark for the deleted friend and saves the list back as JSON. It then
     * deletes the friend's single-chat session and that session's messages, and closes the
     * chat-info and chat screens before closing itself.
     */
    @Override
    public void onDeleteFriendSuccess() {
        List<UserMark> userMarks = LocalConfig.getInstance().getUserMark();
        if (userMarks != null) {
            // Uses Iterator.remove because removing from the list inside a for-each loop would
            // throw ConcurrentModificationException.
            Iterator<UserMark> iterator = userMarks.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().userId == contactsEntity.friendUserId) {
                    iterator.remove();
                }
            }
        }
        LocalConfig.getInstance().setUserMark(new Gson().toJson(userMarks));
        SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(contactsEntity.friendUserId, SessionInfo.SINGLE);
        if (sessionInfo != null) {
            LiteOrmDBUtil.deleteSessionById(sessionInfo.id);
            LiteOrmDBUtil.deleteMessageBySessionId(sessionInfo.id);
        }

        MApplication.finishActivity(SingleChatInfoActivity.class);
        MApplication.finishActivity(ChatActivity.class);
        finish();
    }

    @Override
    public void onMoveBlackSuccess(boolean isBlack) {
        // isBlack chooses between the added and the removed message; the screen closes in both
        // cases.
        toast(isBlack ? "添加黑名单成功" : "移除黑名单成功");
        finish();
    }

    /**
     * Runs after each successful load. The display name prefers friendName and falls back to
     * friendNickName; the separate nickname row appears only when friendName is present.
     */
    @Override
    public void onGetFriendDetailSuccess(ContactsEntity contactsEntity) {
        this.contactsEntity = contactsEntity;
        ImageLoaderUtil.loadImageUserCustomer(this, contactsEntity.friendHead, header, getResources().getDrawable(R.mipmap.ic_header_user_shopping));
        name.setText(!TextUtils.isEmpty(contactsEntity.friendName) ? contactsEntity.friendName : contactsEntity.friendNickName);
        if (!TextUtils.isEmpty(contactsEntity.friendName)) {
            nickname.setText(contactsEntity.friendNickName);
            layNickname.setVisibility(View.VISIBLE);
        } else {
            layNickname.setVisibility(View.GONE);
        }
        // The badge text is Utils.numberToLetter of userId, which is turned into text and then
        // parsed back to an int.
        mark.setText(Utils.numberToLetter(Integer.parseInt(contactsEntity.userId + "")));
        // Only the exact value M gives the first label; any other value, including null, gives the
        // second.
        sex.setText(TextUtils.equals(contactsEntity.sex, "M") ? "男" : "女");
        blacklist.setVisibility(contactsEntity.blackList ? View.VISIBLE : View.GONE);
        id.setText(contactsEntity.account);
        // The account row is shown to friends only.
        layId.setVisibility(contactsEntity.isFriend ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(contactsEntity.inviteName)) {
            type.setText(contactsEntity.inviteName);
        } else {
            layType.setVisibility(View.GONE);
        }

        // Friends get the mark row, the more menu and a send-message label. Anyone else gets an
        // add-friend label, and both rows are hidden.
        if (contactsEntity.isFriend) {
            layMark.setVisibility(View.VISIBLE);
            more.setVisibility(View.VISIBLE);
            send.setText("发送消息");
        } else {
            layMark.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            send.setText("添加好友");
        }

        // Maps the stored addType code to a label. Unknown codes fall to the default, so for
        // example xyz shows the same label as accountSearch.
        if (!TextUtils.isEmpty(contactsEntity.addType)) {
            String sourceStr = "";
            switch (contactsEntity.addType) {
                case "mobileSearch":
                    sourceStr = "查找手机号";
                    break;
                case "qr":
                    sourceStr = "二维码名片";
                    break;
                case "group":
                    sourceStr = "来自群聊";
                    break;
                case "market":
                    sourceStr = "商城";
                    break;
                case "businessCar":
                    sourceStr = "分享名片";
                    break;
                case "accountSearch":
                default:
                    sourceStr = "查找账号";
                    break;
            }
            source.setText(sourceStr);
            laySource.setVisibility(View.VISIBLE);
        } else {
            laySource.setVisibility(View.GONE);
        }

        // When sourceName is empty, recommendName keeps whatever text it already had.
        if (!TextUtils.isEmpty(contactsEntity.sourceName)) {
            recommendName.setText(contactsEntity.sourceName);
        }
    }

    @Override
    public void onGetFriendDetailFails() {
        // Closes the screen after 500 ms rather than at once; postDelayed on a view runs finish on
        // the main thread.
        laySource.postDelayed(this::finish, 500);
    }

    @Override
    public void onDeleteMembersSuccess() {
        toast("移除成功");
        finish();
    }

    @Override
    public void onAddGroupNotRedSuccess() {
        toast("设置成功");
        finish();
    }
}
