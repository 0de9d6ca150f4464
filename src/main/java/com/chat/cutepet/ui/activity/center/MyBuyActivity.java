/*
 * Lists the user's purchase orders page by page. Page 1 is loaded on each resume and
 * pull-to-refresh, and later pages are appended on load-more. The `page` field is shared by
 * requests and responses: `onGetMyBuyListSuccess` reads it to choose between replacing and
 * appending, and to decide whether more data exists. Row actions are: delete after a confirm
 * dialog, confirm receipt, and contact the seller, which opens either a chat or the seller's
 * profile. Each delete is tagged with a token mapped to its record, so the reply removes that
 * record wherever it sits in the list by then.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.MyBuyContract;
import com.chat.cutepet.entity.MyBuyEntity;
import com.chat.cutepet.entity.OrderGoodsListBean;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.presenter.MyBuyPresenter;
import com.chat.cutepet.ui.activity.chat.ChatActivity;
import com.chat.cutepet.ui.activity.chat.DetailedInfoActivity;
import com.chat.cutepet.ui.adapter.MyBuyAdapter;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBuyActivity extends BaseActivity<MyBuyPresenter> implements MyBuyContract.IMyBuyView {


    @BindView(R.id.good_list)
    RecyclerView goodList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private MyBuyAdapter adapter;
    /**
     * Page of the latest request. It is reset to 1 on resume and refresh, and incremented on
     * load-more.
     */
    private int page = 1;
    /**
     * Records awaiting a delete reply, keyed by the token sent with the request.
     */
    private final SparseArray<MyBuyEntity.RecordsBean> pendingDeletes = new SparseArray<>();
    /**
     * Incremented before each use, so the first token is 1 and each delete request gets a new one.
     */
    private int deleteToken;

    @Override
    public MyBuyPresenter initPresenter() {
        return new MyBuyPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        goodList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyBuyAdapter();
        goodList.setAdapter(adapter);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.delete:
                    // The record is captured when the delete button is tapped, not when the dialog
                    // is confirmed.
                    MyBuyEntity.RecordsBean deleteRecord = this.adapter.getData().get(position);
                    TipDialog tipDialog = new TipDialog(this);
                    tipDialog.setOnDialogClickListener(() -> {
                        // Uses the record captured when the dialog opened. A token comes back in
                        // onDeleteOrderSuccess and maps to that record, whose current row is removed.
                        int token = ++deleteToken;
                        pendingDeletes.put(token, deleteRecord);
                        // The id is sent as a string together with the token. The presenter hands
                        // the token back to `onDeleteOrderSuccess`.
                        getPresenter().doDeleteOrder(deleteRecord.id + "", token);
                    });
                    tipDialog.show("提示", "确定要删除该订单吗？", "取消", "确定");
                    break;
                case R.id.sure:
                    TipDialog t = new TipDialog(this);
                    t.setOnDialogClickListener(() -> {
                        // On success, `onConfirmReceiptSuccess` calls `autoRefresh`, which reloads
                        // page 1.
                        getPresenter().doConfirmReceipt(this.adapter.getData().get(position).id + "");
                    });
                    t.show("提示", "确认收货后，资金将结算给卖家\n请确认是否已收到货？", "取消", "确定");
                    break;
                case R.id.contact:
                    // The whole record is passed along so that `onIsFriendSuccess` receives it
                    // back with the friendship result.
                    getPresenter().isFriend(this.adapter.getData().get(position).sellerId, this.adapter.getData().get(position));
                    break;
            }
        });


        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(MyBuyActivity.this, OrderDetailsActivity.class);
            intent.putExtra("orderNo", this.adapter.getData().get(position).orderNo);
            startActivity(intent);
        });

        // Handles clicks inside a row's nested goods. A goods click opens order details for the
        // row at `pos`. A tip click opens refund details, passing `refundNo` under the key
        // "orderGoodId".
        adapter.setOnSecondItemClickListener(new MyBuyAdapter.OnSecondItemClickListener() {
            @Override
            public void onSecondItemClick(int pos) {
                Intent intent = new Intent(MyBuyActivity.this, OrderDetailsActivity.class);
                // Here `adapter` is the activity field, since the anonymous class has no parameter
                // with that name.
                intent.putExtra("orderNo", adapter.getData().get(pos).orderNo);
                startActivity(intent);
            }

            @Override
            public void onTipItemClick(int pos, OrderGoodsListBean orderGoodsListBean) {
                Intent intent = new Intent(MyBuyActivity.this, SaleDetailsActivity.class);
                intent.putExtra("orderGoodId", orderGoodsListBean.refundNo);
                startActivity(intent);
            }
        });
        refresh.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes the response replace the list instead of appending to it.
            page = 1;
            getPresenter().doGetMyBuyList(page);
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request, so the response handler sees the page that was asked
            // for.
            page++;
            getPresenter().doGetMyBuyList(page);
        });
        setEmpty();
    }

    private void setEmpty() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView img = emptyView.findViewById(R.id.img);
        TextView tip = emptyView.findViewById(R.id.tip);
        img.setBackgroundResource(R.mipmap.bg_empty_release);
        tip.setText("暂无相关订单");
        adapter.setEmptyView(emptyView);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume picks up status changes made in the detail screens opened from here.
        page = 1;
        getPresenter().doGetMyBuyList(page);
    }

    @Override
    public int getResId() {
        return R.layout.activity_my_buy;
    }

    @Override
    public void onGetMyBuyListSuccess(MyBuyEntity myBuyEntity) {
        // Page 1 ends the refresh animation and replaces the data. Later pages end the load-more
        // animation and append.
        if (page == 1) {
            refresh.finishRefresh();
            adapter.setNewData(myBuyEntity.records);
        } else {
            refresh.finishLoadMore();
            adapter.addData(myBuyEntity.records);
        }
        // Stops load-more once the pages fetched cover total. For example, with total 25 and size
        // 10, page 2 gives 25 <= 20, false, so more is allowed. Page 3 gives 25 <= 30, true, so
        // loading stops.
        if (myBuyEntity.total <= page * myBuyEntity.size) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }
    }

    @Override
    public void onApplyRefundSuccess() {
        toast("已申请退款");
        // `autoRefresh` runs the refresh listener, which reloads from page 1.
        refresh.autoRefresh();
    }

    @Override
    public void onConfirmReceiptSuccess() {
        toast("确认收货成功");
        refresh.autoRefresh();
    }

    @Override
    public void onDeleteOrderSuccess(int position) {
        // The argument is used as a token key into `pendingDeletes`. Its entry is removed whether
        // or not a row is found.
        MyBuyEntity.RecordsBean record = pendingDeletes.get(position);
        pendingDeletes.remove(position);
        // The row is looked up by record, not by a saved index, so rows that shifted since the
        // click are handled. An unknown token, or a record that `indexOf` no longer finds, removes
        // nothing.
        int index = record == null ? -1 : adapter.getData().indexOf(record);
        if (index >= 0) {
            adapter.remove(index);
        }
    }

    @Override
    public void onIsFriendSuccess(boolean isFriend, MyBuyEntity.RecordsBean recordsBean) {
        if (isFriend) {
            // Reuses a stored single-chat session with the seller if one exists. Otherwise it
            // builds one for the current user, with the latest time set to now, and saves it
            // before opening the chat.
            SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(recordsBean.sellerId, SessionInfo.SINGLE);
            if (sessionInfo == null) {
                sessionInfo = new SessionInfo();
                sessionInfo.toId = recordsBean.sellerId;
                sessionInfo.header = recordsBean.sellerHeadImg;
                sessionInfo.name = recordsBean.sellerNickName;
                sessionInfo.sessionType = SessionInfo.SINGLE;
                sessionInfo.latelyTime = System.currentTimeMillis();
                sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                LiteOrmDBUtil.insert(sessionInfo);
            }
            Intent intent = new Intent(MyBuyActivity.this, ChatActivity.class);
            intent.putExtra("sessionInfo", sessionInfo);
            startActivity(intent);
        } else {
            // When the seller is not a friend, opens the profile using `sellerUid` rather than
            // `sellerId`, with add type "market".
            Intent intent = new Intent(MyBuyActivity.this, DetailedInfoActivity.class);
            intent.putExtra("firendId", recordsBean.sellerUid);
            intent.putExtra("addType", "market");
            startActivity(intent);
        }
    }
}
