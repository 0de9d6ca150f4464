/*
 * Lists the group's red packets the user can still grab, 20 per page, with pull to refresh and
 * load more. load records the page before calling the presenter, and onGetMayReceiveSuccess uses
 * that page to replace the list for page 1 or append otherwise. A single tap fetches the packet's
 * details first, then shows either the details screen or a pop-up to open it. Batch mode shows
 * check boxes, and the grab button sends the ticked ids in one request. Every successful grab
 * reloads from page 1.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.UnfinishedRedPacketContract;
import com.chat.cutepet.entity.RedDetailsEntity;
import com.chat.cutepet.entity.UnfinishedRedEntity;
import com.chat.cutepet.presenter.UnfinishedRedPacketPresenter;
import com.chat.cutepet.ui.adapter.UnfinishedRedpacketAdapter;
import com.chat.cutepet.ui.widget.RedPacketPopWindow;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 没抢完的红包: the group's red packets the user may still grab, page by page. A tap opens one
 * packet the way the chat does; batch mode ticks several and grabs them in one request.
 */
public class UnfinishedRedPacketActivity extends BaseActivity<UnfinishedRedPacketPresenter> implements UnfinishedRedPacketContract.IUnfinishedRedPacketView {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.red_list)
    RecyclerView redList;
    @BindView(R.id.batch)
    TextView batch;
    @BindView(R.id.grab)
    TextView grab;

    private UnfinishedRedpacketAdapter adapter;
    private long groupId;
    private boolean isJoin;
    /**
     * The page last requested; it starts at 1, and load more asks for page + 1.
     */
    private int page = 1;

    @Override
    public UnfinishedRedPacketPresenter initPresenter() {
        return new UnfinishedRedPacketPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_unfinished_red_packet;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupId = getIntent().getLongExtra(ChatInfoActivity.GROUPID, 0);
        // Managers and the owner grab as type "1", ordinary members as "0", as in the chat.
        isJoin = getIntent().getBooleanExtra("isJoin", true);
        redList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UnfinishedRedpacketAdapter(getIntent().getBooleanExtra("isShowMoney", false));
        redList.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Row taps are ignored while check boxes are shown and when DoubleClickUtils reports a
            // repeated tap. The position is passed along so the callbacks can refer back to the
            // row.
            if (adapter.isShowCheck() || DoubleClickUtils.isDouble()) return;
            getPresenter().doGetRedDetails(adapter.getData().get(position).id + "", position);
        });
        refresh.setOnRefreshListener(layout -> load(1));
        refresh.setOnLoadMoreListener(layout -> load(page + 1));
        // Batch mode starts off, so the grab button stays hidden until showCheck(true).
        grab.setVisibility(View.GONE);
        load(1);
    }

    private void load(int page) {
        this.page = page;
        // Page size is 20; the last three filters are passed as null.
        getPresenter().doGetMayReceive(groupId, page, 20, null, null, null);
    }

    @OnClick({R.id.batch, R.id.grab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.batch:
                showCheck(!adapter.isShowCheck());
                break;
            case R.id.grab:
                List<String> ids = new ArrayList<>();
                for (UnfinishedRedEntity.RecordsBean bean : adapter.getData()) {
                    // Only ticked rows on the pages loaded so far are sent, joined with commas;
                    // for example, ids 12 and 15 give "12,15".
                    if (bean.isChecked) ids.add(bean.id + "");
                }
                if (ids.isEmpty()) {
                    toast("请选择要领取的红包");
                    return;
                }
                getPresenter().openRedPackets(TextUtils.join(",", ids));
                break;
        }
    }

    private void showCheck(boolean show) {
        adapter.setShowCheck(show);
        // A full rebind is needed so every row shows or hides its check box.
        adapter.notifyDataSetChanged();
        batch.setText(show ? "取消" : "批量领取");
        grab.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetMayReceiveSuccess(UnfinishedRedEntity entity) {
        // A null records list is treated as empty, so both branches receive a list.
        List<UnfinishedRedEntity.RecordsBean> records = entity.records != null ? entity.records : new ArrayList<>();
        if (page == 1) {
            refresh.finishRefresh();
            adapter.setNewData(records);
        } else {
            refresh.finishLoadMore();
            adapter.addData(records);
        }
        // Loading stops once the loaded page reaches the total: page 2 of 2 gives true, and page 1
        // of 3 gives false.
        refresh.setNoMoreData(page >= entity.pages);
    }

    @Override
    public void onGetRedDetailsSuccess(RedDetailsEntity entity, int position) {
        // Already grabbed or all taken: straight to the details, as the chat does.
        if (entity.isGain || "YQG".equals(entity.redStatus)) {
            openDetails(entity);
            return;
        }
        RedPacketPopWindow window = new RedPacketPopWindow(this);
        // position is passed through to onOpenRedPacketSuccess.
        window.setOnOpenRedClickListener(red -> getPresenter().openRedPacket(red, isJoin ? "0" : "1", position));
        window.show(redList, getWindow(), entity, null);
    }

    @Override
    public void onOpenRedPacketSuccess(RedDetailsEntity entity, int position) {
        // Reloads from page 1, dropping any further pages already loaded, then shows the packet's
        // details.
        load(1);
        openDetails(entity);
    }

    @Override
    public void onOpenRedPacketsSuccess() {
        // Leaves batch mode before reloading, so the new rows arrive without check boxes.
        showCheck(false);
        load(1);
    }

    private void openDetails(RedDetailsEntity entity) {
        Intent intent = new Intent(this, RedPacketDetailsActivity.class);
        intent.putExtra("redDetails", entity);
        // groupId is added, as a string, only when isJoin is false.
        if (!isJoin) intent.putExtra("groupId", "" + groupId);
        startActivity(intent);
    }
}
