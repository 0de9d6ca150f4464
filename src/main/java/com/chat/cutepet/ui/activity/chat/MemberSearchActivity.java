/*
 * Lists one member's messages within a session, read from the local database page by page, and
 * opens the chat scrolled to a tapped message. initWidget reads the session and member id from the
 * intent, sets up the list and loads page 1. Pull-to-refresh resets to page 1 and load-more
 * advances the page, both through getData. A tap looks up the message's position off the main
 * thread, then starts a new ChatActivity with that position.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.ui.adapter.MemberSearchAdapter;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 成员搜索
 */
public class MemberSearchActivity extends BaseActivity {

    @BindView(R.id.record_list)
    RecyclerView recordList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private MemberSearchAdapter chatAdapter;
    /**
     * Mirrors the adapter's data after each load; getData reads its last item as the paging
     * cursor, and item clicks read the tapped message from it.
     */
    private List<MessageInfo> messageInfos = new ArrayList<>();
    private SessionInfo sessionInfo;

    /**
     * Member whose messages are listed; 0 when the intent carries no userId extra.
     */
    private long userId;

    /**
     * 1-based page number; 1 means replace the list, anything higher means append to it.
     */
    private int page = 1;

    public static final String USERID = "userId";

    @Override
    protected void onResume() {
        super.onResume();
        // onNext starts the chat without hiding the loading indicator a tap showed, so it is
        // hidden here when this screen comes back to the foreground.
        dismissLoading();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        userId = getIntent().getLongExtra(USERID, 0);
        chatAdapter = new MemberSearchAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recordList.setLayoutManager(layoutManager);
        recordList.setAdapter(chatAdapter);

        chatAdapter.setOnItemClickListener((adapter, view, i) -> {
            showLoading();
            //进入到单人会话，跳转到定位时间
            Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {
                    subscriber.onStart();
                    try {
                        // Lookup prefers sendTime: if it is positive the sendTime query runs, and
                        // a result of 0 falls back to the time query; a sendTime of 0 or less goes
                        // straight to the time query.
                        int pos = 0;
                        if (messageInfos.get(i).sendTime > 0) {
                            pos = LiteOrmDBUtil.getMessagePositionNew(sessionInfo.id, messageInfos.get(i).sendTime);
                            if (pos == 0) {
                                pos = LiteOrmDBUtil.getMessagePosition(sessionInfo.id, messageInfos.get(i).time);
                            }
                        } else {
                            pos = LiteOrmDBUtil.getMessagePosition(sessionInfo.id, messageInfos.get(i).time);
                        }
                        subscriber.onNext(pos);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The error reaches onError on the main thread, which hides the loading
                        // indicator and shows a failure toast.
                        subscriber.onError(e);
                    }

                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoading();
                            toast("消息记录查询失败");
                        }

                        @Override
                        public void onNext(Integer integer) {
                            // Before the new ChatActivity starts, the chat class and both
                            // chat-info classes are passed to MApplication.finishActivity; the
                            // looked-up position travels in the socrllPosition extra.
                            MApplication.finishActivity(ChatActivity.class);
                            MApplication.finishActivity(ChatInfoActivity.class);
                            MApplication.finishActivity(SingleChatInfoActivity.class);
                            Intent intent = new Intent(MemberSearchActivity.this, ChatActivity.class);
                            intent.putExtra("sessionInfo", sessionInfo);
                            intent.putExtra("socrllPosition", integer);
                            startActivity(intent);
                        }
                    });
        });


        // The empty view is attached before the first load, so an empty first page shows it at
        // once.
        setEmpty();
        refresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getData();
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getData();
        });

        getData();
    }

    private void getData() {
        // Page 1 passes -1 as the cursor; later pages pass the sendTime of the last message
        // already shown, for example 1000, so the next query continues from that message instead
        // of using an offset.
        List<MessageInfo> list = LiteOrmDBUtil.getMemberMessageInfo(sessionInfo.id, userId, (page == 1) ? -1 : messageInfos.get(messageInfos.size() - 1).sendTime);
        if (page == 1) {
            chatAdapter.setNewData(list);
            refresh.finishRefresh();
        } else {
            chatAdapter.addData(list);
            refresh.finishLoadMore();
        }
        // Re-read from the adapter so the cursor and the click handler both see the combined list.
        messageInfos = chatAdapter.getData();
        // An empty page turns load-more off; any non-empty page, including a refreshed page 1,
        // turns it back on.
        refresh.setNoMoreData((list.size() == 0));
    }


    /**
     * Builds the placeholder the adapter shows when its list is empty, sized to fill the whole
     * list area.
     */
    private void setEmpty() {
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView bgImg = view.findViewById(R.id.img);
        TextView tip = view.findViewById(R.id.tip);
        bgImg.setBackgroundResource(R.mipmap.bg_empty_message);
        tip.setText("暂无数据");
        chatAdapter.setEmptyView(view);

    }


    @Override
    public int getResId() {
        return R.layout.activity_member_search;
    }
}
