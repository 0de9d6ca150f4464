/*
 * Two adapters share one RecyclerView: textAdapter for typed queries and keyAdapter for the kind
 * buttons, with kind recording which one is showing. Any edit to the search text returns to text
 * mode and reloads. A kind button swaps in keyAdapter and reloads. load runs the matching
 * LiteOrmDBUtil query and either replaces or appends rows; pull-to-refresh is off, so only
 * load-more fetches later pages. Both adapters share one click listener that calls openChat.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.ui.adapter.ChatRecordAdapter;
import com.chat.cutepet.ui.adapter.ChatRecordKeyAdapter;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找聊天记录：searches this session's local history, by text or by kind (红包/转账, 名片, 商品), in
 * pages of 20. Tapping a record opens the chat at that message.
 */
public class ChatRecordActivity extends BaseActivity {

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.record_list)
    RecyclerView recordList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Read from the intent in initWidget; its id scopes every query and position lookup below.
     */
    private SessionInfo sessionInfo;
    private ChatRecordAdapter textAdapter;
    private ChatRecordKeyAdapter keyAdapter;
    /**
     * 0 text search, otherwise the messageType shown: 4 red packets and transfers, 6 cards, 7 goods.
     */
    private int kind = 0;

    @Override
    public int getResId() {
        return R.layout.activity_chat_record;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        recordList.setLayoutManager(new LinearLayoutManager(this));
        textAdapter = new ChatRecordAdapter();
        keyAdapter = new ChatRecordKeyAdapter(new ArrayList<>());
        // Only keyAdapter receives the isShowMoney flag; textAdapter has no such setting here.
        keyAdapter.setShowRedMoney(getIntent().getBooleanExtra("isShowMoney", false));
        // The cast holds for both adapters because both hold MessageInfo rows, as the adapter type
        // in load shows.
        BaseQuickAdapter.OnItemClickListener listener = (adapter, view, i) -> openChat((MessageInfo) adapter.getData().get(i));
        textAdapter.setOnItemClickListener(listener);
        keyAdapter.setOnItemClickListener(listener);
        recordList.setAdapter(textAdapter);
        // Refreshing is off, so only load-more asks for further pages.
        refresh.setEnableRefresh(false);
        refresh.setOnLoadMoreListener(layout -> load(false));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, even one that empties the box, leaves the kind view and reloads text
                // results from the first page.
                kind = 0;
                recordList.setAdapter(textAdapter);
                load(true);
            }
        });
    }

    @OnClick({R.id.transaction, R.id.card, R.id.goods})
    public void onViewClicked(View view) {
        // Any id other than transaction or card is treated as goods, so kind becomes 7.
        kind = view.getId() == R.id.transaction ? 4 : view.getId() == R.id.card ? 6 : 7;
        recordList.setAdapter(keyAdapter);
        load(true);
    }

    /**
     * The first page starts at the newest message; later pages continue below the last one shown.
     */
    private void load(boolean first) {
        BaseQuickAdapter<MessageInfo, ?> adapter = kind == 0 ? textAdapter : keyAdapter;
        // The first page, or an empty list, uses -1; otherwise the last row's sendTime is the
        // cursor. If the last row shown has sendTime 5000, the next page is asked with 5000.
        long time = first || adapter.getData().isEmpty() ? -1 : adapter.getData().get(adapter.getData().size() - 1).sendTime;
        String query = search.getText().toString().trim();
        List<MessageInfo> list;
        // The kind buttons ignore the typed query; only text mode reads it.
        if (kind == 4) list = LiteOrmDBUtil.getTransactionMessageInfo(sessionInfo.id, time);
        else if (kind == 6) list = LiteOrmDBUtil.getCardMessageInfo(sessionInfo.id, time);
        else if (kind == 7) list = LiteOrmDBUtil.getGoodsMessageInfo(sessionInfo.id, time);
        else list = TextUtils.isEmpty(query) ? new ArrayList<>() : LiteOrmDBUtil.getQueryMessageRecord(sessionInfo.id, time, query);
        // A first page replaces the rows, so switching kinds never mixes results.
        if (first) adapter.setNewData(list);
        else adapter.addData(list);
        refresh.finishLoadMore();
        // A short page ends paging. With 45 matches, pages of 20, 20 and 5 stop at the third; with
        // exactly 40, a third, empty page stops it.
        refresh.setNoMoreData(list.size() < 20);
    }

    /**
     * Same jump as MemberSearchActivity: the message's position counted from the newest end.
     */
    private void openChat(MessageInfo messageInfo) {
        // When sendTime is not positive, or the sendTime lookup returns 0, the position comes from
        // getMessagePosition using the message's time.
        int pos = messageInfo.sendTime > 0 ? LiteOrmDBUtil.getMessagePositionNew(sessionInfo.id, messageInfo.sendTime) : 0;
        if (pos == 0) pos = LiteOrmDBUtil.getMessagePosition(sessionInfo.id, messageInfo.time);
        // Closing any open ChatActivity and both info screens first means back from the new chat
        // does not land on an older copy of them.
        MApplication.finishActivity(ChatActivity.class);
        MApplication.finishActivity(ChatInfoActivity.class);
        MApplication.finishActivity(SingleChatInfoActivity.class);
        // The position goes in the extra "socrllPosition", spelled exactly as the receiver must
        // read it.
        startActivity(new Intent(this, ChatActivity.class)
                .putExtra("sessionInfo", sessionInfo)
                .putExtra("socrllPosition", pos));
        // This search screen closes too, so back from the chat skips it.
        finish();
    }
}
