/*
 * Shows the stored messages of one system notification session, zeroes its unread count, and opens
 * a screen for each tapped message based on its message type and notice type. The session arrives
 * in the intent and is kept in a field; the menu's delete callback reads that field later. The
 * chat button and the phone dialog both look up the customer-service session, with toId -1 and
 * type SINGLE, and create and store it on first use. A phone tap first fetches app settings
 * through the presenter; onGetAppSettingSuccess caches them in appConfig, so later taps skip the
 * fetch and act on the cached isServiceTime.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.AboutContract;
import com.chat.cutepet.entity.AppConfig;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.event.MainPageEvent;
import com.chat.cutepet.event.UnReadeEvent;
import com.chat.cutepet.presenter.AboutPresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.ui.activity.MainActivity;
import com.chat.cutepet.ui.activity.WebViewActivity;
import com.chat.cutepet.ui.activity.center.OrderDetailsActivity;
import com.chat.cutepet.ui.activity.center.SaleDetailsActivity;
import com.chat.cutepet.ui.activity.center.WalletActivity;
import com.chat.cutepet.ui.activity.market.ClassifyActivity;
import com.chat.cutepet.ui.activity.market.GoodsDetailsActivity;
import com.chat.cutepet.ui.activity.market.GoodsReleaseActivity;
import com.chat.cutepet.ui.activity.market.GoodsSearchActivity;
import com.chat.cutepet.ui.activity.market.ShopDetailsActivity;
import com.chat.cutepet.ui.adapter.SystemMessageAdapter;
import com.chat.cutepet.ui.widget.SystemMenuPopWindow;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.RouteUtils;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;

import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view of AboutContract so that the presenter can deliver app settings to
 * onGetAppSettingSuccess.
 */
public class SystemMessageActivity extends BaseActivity<AboutPresenter> implements AboutContract.IAboutView {

    @BindView(R.id.message_list)
    RecyclerView messageList;

    @BindView(R.id.phone)
    FrameLayout phone;

    /**
     * Session this screen shows, taken from the intent; the menu callback deletes messages by its
     * id.
     */
    private SessionInfo sessionInfo;

    /**
     * Null until the first settings fetch succeeds; while it is null, a phone tap fetches settings
     * instead of acting.
     */
    private AppConfig appConfig;

    @Override
    public int getResId() {
        return R.layout.activity_system_message;
    }

    @Override
    public IBasePresenter initPresenter() {
        return new AboutPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The extra key "sessionInfo" must match the key used by the screen that starts this one.
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        // Without a session the rest of setup is skipped, so the list gets no adapter and no
        // messages.
        if (sessionInfo == null) {
            toast("未查询到该会话");
            return;
        }
        // Visibility is decided from the locally stored config, not from the appConfig field,
        // which is still null at this point.
        phone.setVisibility(TextUtils.isEmpty(LocalConfig.getInstance().getAppConfig().servicePhone) ? View.GONE : View.VISIBLE);
        // The event carries the count from before it is cleared; with 5 unread, listeners get 5
        // and the session is then stored with 0. Swapping these lines would post 0.
        EventBus.getDefault().post(new UnReadeEvent(sessionInfo.unReadNum));
        sessionInfo.unReadNum = 0;
        LiteOrmDBUtil.insert(sessionInfo);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        SystemMessageAdapter systemMessageAdapter = new SystemMessageAdapter();
        messageList.setAdapter(systemMessageAdapter);

        // Message types other than CARD, GROUP and SYSTEM fall through the switch and do nothing.
        systemMessageAdapter.setOnItemClickListener(item -> {
            switch (item.messageType) {
                case MessageInfo.MessageType.CARD:
                    // Concatenating with "" turns the numeric user id into the String extra
                    // "applyId".
                    startActivity(new Intent(SystemMessageActivity.this, FriendApplicationActivity.class).putExtra("applyId", item.card.userId + ""));
                    break;

                case MessageInfo.MessageType.GROUP:
                    // Only type 2 opens the review screen; every other type opens the code screen.
                    if (item.group.type == 2) {//审核加群
                        startActivity(new Intent(SystemMessageActivity.this, ExamineAddGroupActivity.class).putExtra("applyId", item.group.applyId));
                    } else {//验证码入群
                        startActivity(new Intent(SystemMessageActivity.this, ExamineCodeAddActivity.class).putExtra("applyId", item.group.applyId));
                    }
                    break;

                case MessageInfo.MessageType.SYSTEM:
                    // The same system id field means different things by notice type: an order
                    // number, an order-goods id, a feedback id, or a route or URL for type 0.
                    // Notice types that no case lists (for example 16, 18 or 20 to 23) do nothing.
                    switch (item.system.noticeType) {

                        case 4:
                        case 5:
                        case 6:
                            Intent intent1 = new Intent(SystemMessageActivity.this, OrderDetailsActivity.class);
                            // Passed as the "orderNo" extra, so OrderDetailsActivity reads the id
                            // as an order number.
                            intent1.putExtra("orderNo", item.system.id);
                            startActivity(intent1);
                            break;

                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                            // Here the id is passed as the "orderGoodId" extra instead.
                            startActivity(new Intent(SystemMessageActivity.this, SaleDetailsActivity.class).putExtra("orderGoodId", item.system.id));
                            break;

                        case 1:
                        case 2:
                        case 3:
                        case 13:
                        case 14:
                        case 24:
                            startActivity(new Intent(SystemMessageActivity.this, WalletActivity.class));
                            break;

                        case 15:
                        case 17:
                            Intent intent = new Intent(SystemMessageActivity.this, WebViewActivity.class);
                            // The feedback id is appended to the configured h5Domain; an id of 42
                            // gives a path ending in "/h5/app/feedbackDetail?id=42".
                            intent.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/h5/app/feedbackDetail?id=" + item.system.id);
                            intent.putExtra(WebViewActivity.TITLE, "反馈详情");
                            // The web view's menu is turned off for feedback pages only; the other
                            // web pages here do not set this extra.
                            intent.putExtra(WebViewActivity.SHOWMENU, false);
                            startActivity(intent);
                            break;

                        case 19:
                            startActivity(new Intent(SystemMessageActivity.this, MainActivity.class));
                            // Posted right after starting MainActivity: the mine tab (3), as the
                            // "myInfo" route below.
                            EventBus.getDefault().post(new MainPageEvent(3));
                            break;

                        case 0:
                            // An empty id returns from the listener lambda, so the tap does
                            // nothing.
                            if (TextUtils.isEmpty(item.system.id)) {
                                return;
                            }
                            // "http" can appear anywhere in the id for it to count as a web
                            // address; the page opens with the message title.
                            if (item.system.id.contains("http")) {
                                Intent intent2 = new Intent(SystemMessageActivity.this, WebViewActivity.class);
                                intent2.putExtra(WebViewActivity.H5URL, item.system.id);
                                intent2.putExtra(WebViewActivity.TITLE, item.system.title);
                                startActivity(intent2);
                            } else {
                                // Otherwise the id has the form "route?query". The part before the
                                // first '?' picks the screen, and the query becomes params. For
                                // example, "goodsDetail?id=12" gives the route goodsDetail with
                                // id=12 (the query part is what getUrlParams reads). Unknown
                                // routes do nothing.
                                Map<String, Object> params = RouteUtils.getUrlParams(item.system.id.substring(item.system.id.indexOf('?') + 1));
                                // The split takes a regex, so the '?' is escaped. When the id has
                                // no '?', indexOf gives -1 and substring(0) hands the whole id to
                                // getUrlParams, while the split yields the whole id as the route;
                                // "myBalance" alone still opens the wallet.
                                switch (item.system.id.split("\\?")[0]) {
                                    case "myInfo":
                                        startActivity(new Intent(SystemMessageActivity.this, MainActivity.class));
                                        EventBus.getDefault().post(new MainPageEvent(3));
                                        break;

                                    case "myBalance":
                                        startActivity(new Intent(SystemMessageActivity.this, WalletActivity.class));
                                        break;

                                    case "goodsDetail":
                                        Intent intent3 = new Intent(SystemMessageActivity.this, GoodsDetailsActivity.class);
                                        // The id param is required. If it is absent,
                                        // requireNonNull throws NullPointerException, and a
                                        // non-integer value makes parseInt throw
                                        // NumberFormatException; neither is caught in this
                                        // listener.
                                        intent3.putExtra("goodsId", Integer.parseInt(Objects.requireNonNull(params.get("id")).toString()));
                                        startActivity(intent3);
                                        break;

                                    case "goodsList":
                                        Intent intent4 = new Intent(SystemMessageActivity.this, GoodsSearchActivity.class);
                                        // firstCategoryId is optional; when present it is
                                        // forwarded as a String under the different key "firstId".
                                        if (params.containsKey("firstCategoryId")) {
                                            intent4.putExtra("firstId", Objects.requireNonNull(params.get("firstCategoryId")).toString());
                                        }
                                        startActivity(intent4);
                                        break;

                                    case "helperDetail":
                                        Intent intent5 = new Intent(SystemMessageActivity.this, WebViewActivity.class);
                                        // Unlike helpCenter, this route needs an id param and
                                        // opens that help entry's page.
                                        intent5.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/h5/app/helperDetail?id=" + Objects.requireNonNull(params.get("id")).toString());
                                        intent5.putExtra(WebViewActivity.TITLE, "帮助中心");
                                        startActivity(intent5);
                                        break;

                                    case "helpCenter":
                                        Intent intent6 = new Intent(SystemMessageActivity.this, WebViewActivity.class);
                                        intent6.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/h5/app/helper");
                                        intent6.putExtra(WebViewActivity.TITLE, "帮助中心");
                                        startActivity(intent6);
                                        break;

                                    case "goodsCategoryList":
                                        startActivity(new Intent(SystemMessageActivity.this, ClassifyActivity.class));
                                        break;

                                    case "storeDetail":
                                        Intent intent7 = new Intent(SystemMessageActivity.this, ShopDetailsActivity.class);
                                        // userId is required and parsed to an int, and it fails
                                        // the same way as the goodsDetail id.
                                        intent7.putExtra("userId", Integer.parseInt(Objects.requireNonNull(params.get("userId")).toString()));
                                        startActivity(intent7);
                                        break;

                                    case "saveGoods":
                                        startActivity(new Intent(SystemMessageActivity.this, GoodsReleaseActivity.class));
                                        break;
                                }
                            }
                            break;
                    }
                    break;
            }
        });
        // Loads this session's stored messages, then scrolls so that the last item sits at the top
        // edge of the list.
        systemMessageAdapter.addData(LiteOrmDBUtil.getSystemMessage(sessionInfo.id));
        ((LinearLayoutManager) Objects.requireNonNull(messageList.getLayoutManager()))
                .scrollToPositionWithOffset(systemMessageAdapter.getItemCount() - 1, 0);
    }

    //事件响应方法区-----------------------------------------------------
    @OnClick({R.id.help, R.id.chat, R.id.back, R.id.menu, R.id.phone})
    public void onViewClicked(View view) {
        // Each of the five ids listed in @OnClick reaches this switch through the click bindings.
        switch (view.getId()) {
            case R.id.help:
                // Opens the same help center page as the "helpCenter" route in the message list.
                Intent intent6 = new Intent(SystemMessageActivity.this, WebViewActivity.class);
                intent6.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/h5/app/helper");
                intent6.putExtra(WebViewActivity.TITLE, "帮助中心");
                startActivity(intent6);
                break;

            case R.id.chat:
                // This local shadows the sessionInfo field. Looking up by toId -1 and creating the
                // session only when it is missing means repeated taps reuse one stored support
                // session.
                SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(-1L, SessionInfo.SINGLE);
                if (sessionInfo == null) {
                    sessionInfo = new SessionInfo();
                    sessionInfo.toId = -1;
                    sessionInfo.header = "";
                    sessionInfo.name = "在线客服";
                    sessionInfo.sessionType = SessionInfo.SINGLE;
                    sessionInfo.latelyTime = System.currentTimeMillis();
                    sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                    LiteOrmDBUtil.insert(sessionInfo);
                }
                Intent intent = new Intent(SystemMessageActivity.this, ChatActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                startActivity(intent);
                break;

            case R.id.back:
                finish();
                break;

            case R.id.menu:
                // When the popup's menu action fires, all messages of the shown session are
                // deleted and the screen closes.
                SystemMenuPopWindow systemMenuPopWindow = new SystemMenuPopWindow(this);
                systemMenuPopWindow.setOnMenuClickListener(() -> {
                    LiteOrmDBUtil.deleteMessageBySessionId(SystemMessageActivity.this.sessionInfo.id);
                    finish();
                });
                // The popup is anchored to the message list and gets this activity's window.
                systemMenuPopWindow.show(messageList, getWindow());
                break;

            case R.id.phone:
                // The first tap only starts the fetch; the call or the dialog follows in
                // onGetAppSettingSuccess once the settings arrive.
                if (appConfig == null) {
                    getPresenter().getAppSetting();
                } else if (appConfig.isServiceTime) {
                    // The number comes from the locally stored config; the cached appConfig only
                    // decides whether service hours apply.
                    Utils.callPhone(this, LocalConfig.getInstance().getAppConfig().servicePhone);
                } else {
                    // Outside service hours the dialog shows servicePhoneMsg, and its confirm
                    // button opens the support chat, found or created just as the chat button does
                    // it.
                    TipDialog dialog = new TipDialog(this);
                    dialog.setOnDialogClickListener(() -> {
                        SessionInfo sessionInfo1 = LiteOrmDBUtil.getSessionInfo(-1L, SessionInfo.SINGLE);
                        if (sessionInfo1 == null) {
                            sessionInfo1 = new SessionInfo();
                            sessionInfo1.toId = -1;
                            sessionInfo1.header = "";
                            sessionInfo1.name = "在线客服";
                            sessionInfo1.sessionType = SessionInfo.SINGLE;
                            sessionInfo1.latelyTime = System.currentTimeMillis();
                            sessionInfo1.userId = LocalConfig.getInstance().getUserInfo().id;
                            LiteOrmDBUtil.insert(sessionInfo1);
                        }
                        Intent intent1 = new Intent(SystemMessageActivity.this, ChatActivity.class);
                        intent1.putExtra("sessionInfo", sessionInfo1);
                        startActivity(intent1);
                    });
                    dialog.show("提示", appConfig.servicePhoneMsg, "取消", "提交留言");
                }
                break;
        }
    }
    //---------------------------------------------------------------

    //网络请求回调区-----------------------------------------------
    @Override
    public void onGetAppSettingSuccess(AppConfig appConfig) {
        // Caching the settings makes later phone taps use the branch in onViewClicked without
        // fetching again.
        this.appConfig = appConfig;
        // Repeats the branch in onViewClicked, so the first tap acts as soon as the settings
        // arrive.
        if (appConfig.isServiceTime) {
            Utils.callPhone(this, LocalConfig.getInstance().getAppConfig().servicePhone);
        } else {
            TipDialog dialog = new TipDialog(this);
            dialog.setOnDialogClickListener(() -> {
                // The support session is looked up when the dialog is confirmed, not when it is
                // shown, so a session created in between is reused.
                SessionInfo sessionInfo1 = LiteOrmDBUtil.getSessionInfo(-1L, SessionInfo.SINGLE);
                if (sessionInfo1 == null) {
                    sessionInfo1 = new SessionInfo();
                    sessionInfo1.toId = -1;
                    sessionInfo1.header = "";
                    sessionInfo1.name = "在线客服";
                    sessionInfo1.sessionType = SessionInfo.SINGLE;
                    sessionInfo1.latelyTime = System.currentTimeMillis();
                    sessionInfo1.userId = LocalConfig.getInstance().getUserInfo().id;
                    LiteOrmDBUtil.insert(sessionInfo1);
                }
                Intent intent1 = new Intent(SystemMessageActivity.this, ChatActivity.class);
                intent1.putExtra("sessionInfo", sessionInfo1);
                startActivity(intent1);
            });
            dialog.show("提示", appConfig.servicePhoneMsg, "取消", "提交留言");
        }
    }
}
