/*
 * Shows the user's chat sessions from the local database with pinned sessions first, and posts
 * UnReadeEvent to keep the total unread count in step. loadSessionData is the single rebuild path.
 * It runs on resume, when the tab becomes visible, on pull-to-refresh, after pinning and on
 * several EventBus events, but only once initWidget has set isInit. Swipe-menu actions pin, unpin
 * or delete a session, then update the database and post SessionInfoChangeEvent. The fragment
 * registers on EventBus in initWidget and unregisters in onDestroy.
 */
package com.chat.cutepet.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseFragment;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.event.MessageSocrllEvent;
import com.chat.cutepet.event.OfflineMessageEvent;
import com.chat.cutepet.event.ReceiveSessionEvent;
import com.chat.cutepet.event.SessionInfoChangeEvent;
import com.chat.cutepet.event.UnReadeEvent;
import com.chat.cutepet.ui.activity.chat.ChatActivity;
import com.chat.cutepet.ui.activity.chat.ChatSearchActivity;
import com.chat.cutepet.ui.activity.chat.ContactsActivity;
import com.chat.cutepet.ui.activity.chat.SystemMessageActivity;
import com.chat.cutepet.ui.adapter.MessageListAdapter;
import com.chat.cutepet.ui.widget.MessageAddPopWindow;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息页面
 */

public class MessageFragment extends BaseFragment {


    @BindView(R.id.message_list)
    RecyclerView messageList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ll_title)
    RelativeLayout layTitle;
    @BindView(R.id.fake_status_bar)
    View status_bar;

    private LinearLayoutManager linearLayoutManager;

    private MessageListAdapter adapter;
    /**
     * Displayed list, handed to the adapter; loadSessionData rebuilds it in place, and the delete
     * action removes rows from it directly.
     */
    private List<SessionInfo> sessionInfos = new ArrayList<>();

    /**
     * Pinned sessions (overheadTime not 0) from the last load; they are also inserted at the front
     * of sessionInfos.
     */
    private List<SessionInfo> overHeadSessions = new ArrayList<>();
    /**
     * Keeps loadSessionData from running before the views and adapter exist, since visibility and
     * resume callbacks can come before initWidget.
     */
    private boolean isInit = false;


    /**
     * Reloads whenever the tab becomes visible to the user, once set up.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isInit) {
            return;
        }
        if (isVisibleToUser) {
            loadSessionData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            loadSessionData();
        }
    }

    @Override
    public int getResId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        isInit = true;
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, layTitle);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        messageList.setLayoutManager(linearLayoutManager);
        adapter = new MessageListAdapter();
        messageList.setAdapter(adapter);
        // Swipe buttons other than delete and top do nothing.
        adapter.setOnSwipeMenuClickListener((item, pos, view) -> {
            int id = view.getId();
            if (id != R.id.delete) {
                if (id == com.belletor.im.R.id.top) {
                    // overheadTime is both the pin flag and the pin time: 0 means not pinned, and
                    // a timestamp means pinned since then.
                    if (item.overheadTime > 0) {
                        //取消置顶
                        item.overheadTime = 0;
                    } else {
                        item.overheadTime = System.currentTimeMillis();
                    }
                    // The changed session is saved with insert, listeners are told, and the list
                    // is rebuilt so the row moves into or out of the pinned group.
                    LiteOrmDBUtil.insert(item);
                    EventBus.getDefault().post(new SessionInfoChangeEvent(item));
                    loadSessionData();
                }
            } else {
                // A negative pos means the row is no longer in the adapter, so the delete stops
                // after a toast.
                if (pos < 0) {
                    toast("数据异常");
                    return;
                }
                // Muted sessions are left out of the unread total, so only unmuted ones post their
                // unread count before removal.
                if (!item.undisturb) {
                    EventBus.getDefault().post(new UnReadeEvent(item.unReadNum));
                }
                showLoading();
                // The database delete runs on the io scheduler and its result comes back on the
                // main thread. On success SessionInfoChangeEvent is posted with true. On failure
                // the list is reloaded from the database, which puts the row back.
                Observable.<Boolean>create(subscriber -> {
                    subscriber.onStart();
                    try {
                        LiteOrmDBUtil.deleteSessionById(item.id);
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onCompleted() {
                                EventBus.getDefault().post(new SessionInfoChangeEvent(true, item));
                                dismissLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissLoading();
                                toast("删除失败");
                                loadSessionData();
                            }

                            @Override
                            public void onNext(Boolean o) {

                            }
                        });

                // The row leaves the lists at once, without waiting for the database delete.
                // Pinned sessions fill the first overHeadSessions.size() positions, so a pos in
                // that range is also removed from overHeadSessions; with 2 pinned, pos 1 is
                // removed there and pos 2 is not.
                if (overHeadSessions.size() > 0 && pos <= overHeadSessions.size() - 1) {
                    overHeadSessions.remove(pos);
                }
                sessionInfos.remove(pos);
                adapter.notifyDataSetChanged();
            }
        });
        // A tap posts the session's unread count when it is not muted, then clears and saves a
        // pending remind flag. It opens SystemMessageActivity for SYSTEM sessions and ChatActivity
        // for any other, passing the session under sessionInfo.
        adapter.setOnItemClickListener(sessionInfo -> {
            if (!sessionInfo.undisturb) {
                EventBus.getDefault().post(new UnReadeEvent(sessionInfo.unReadNum));

            }
            if (sessionInfo.hasRemind) {
                sessionInfo.hasRemind = false;
                LiteOrmDBUtil.insert(sessionInfo);
            }
            Intent intent;
            if (sessionInfo.sessionType == SessionInfo.SYSTEM) {
                intent = new Intent(getActivity(), SystemMessageActivity.class);
            } else {
                intent = new Intent(getActivity(), ChatActivity.class);
            }
            intent.putExtra("sessionInfo", sessionInfo);
            startActivity(intent);
        });
        // Only pull-to-refresh is used: the list is always rebuilt whole from the database, so
        // there is no paging.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener((rshreshLayout) -> {
            loadSessionData();
        });
        setEmpty();
    }

    /**
     * Empty-state view, filling the list area, which the adapter shows while it has no sessions.
     */
    private void setEmpty() {
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView img = view.findViewById(R.id.img);
        img.setBackgroundResource(R.mipmap.bg_empty_message);
        TextView tip = view.findViewById(R.id.tip);
        tip.setText("暂无消息");
        adapter.setEmptyView(view);
    }

    /**
     * Rebuilds the list from the database for the logged-in user; with no user the lists stay
     * empty and only the refresh state is closed. Otherwise it sums the unread counts of unmuted
     * sessions, posts the sum with true, and puts pinned sessions ahead of the rest, each group
     * kept in database order. Example: A (unpinned, 3 unread), B (pinned, muted, 5) and C (pinned,
     * 2) give a total of 5 and the order B, C, A.
     */
    public void loadSessionData() {
        sessionInfos.clear();
        overHeadSessions.clear();
        if (LocalConfig.getInstance().getUserInfo() == null) {
            adapter.setNewData(sessionInfos);
            refresh.finishRefresh();
            return;
        }
        List<SessionInfo> temp = LiteOrmDBUtil.getSessionInfoByUserId(LocalConfig.getInstance().getUserInfo().id);
        int unReadNum = 0;
        for (int i = 0; i < temp.size(); i++) {
            if (!temp.get(i).undisturb) {
                unReadNum += temp.get(i).unReadNum;
            }
            if (temp.get(i).overheadTime == 0) {
                sessionInfos.add(temp.get(i));
            } else {
                overHeadSessions.add(temp.get(i));
            }

        }
        EventBus.getDefault().post(new UnReadeEvent(true, unReadNum));
        sessionInfos.addAll(0, overHeadSessions);
        adapter.setNewData(sessionInfos);
        refresh.finishRefresh();

    }

    /**
     * The add id comes from the com.belletor.im R class, while contact and search come from this
     * app's R.
     */
    @OnClick({com.belletor.im.R.id.add, R.id.contact, R.id.search})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.belletor.im.R.id.add) {
            new MessageAddPopWindow(getActivity()).show(view, getActivity().getWindow());
        } else if (id == R.id.contact) {
            startActivity(new Intent(getActivity(), ContactsActivity.class));
        } else if (id == R.id.search) {
            startActivity(new Intent(getActivity(), ChatSearchActivity.class));
        }
    }

    /**
     * A newly received session and offline messages both trigger a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(ReceiveSessionEvent event) {
        loadSessionData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(OfflineMessageEvent event) {
        loadSessionData();
    }

    /**
     * With hasNew set, it scrolls without reloading to the first unmuted session with unread
     * messages in the current list, or to position 0 if there is none. Otherwise it reloads and
     * scrolls to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(MessageSocrllEvent event) {
        if (event.hasNew) {
            int position = 0;
            for (int i = 0; i < sessionInfos.size(); i++) {
                if (!sessionInfos.get(i).undisturb && sessionInfos.get(i).unReadNum > 0) {
                    position = i;
                    break;
                }
            }
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        } else {
            loadSessionData();
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * Pairs with the register call in initWidget, so events stop reaching this fragment once it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
