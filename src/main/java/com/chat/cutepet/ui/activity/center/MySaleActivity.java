/*
 * Shows the orders for goods the user has sold, in pages, with row actions to delete an order,
 * contact the buyer, ship, or approve a refund. page is shared by pull-to-refresh, load-more and
 * onResume, which set it before asking the presenter for that page. onGetMySaleListSuccess reads
 * it to replace or append rows. Actions go through the presenter, and its success callbacks update
 * the list: a deleted order's row is removed by id, and an approved refund triggers a full
 * refresh. Contacting a buyer first asks whether the buyer is a friend, then onIsFriendSuccess
 * opens a chat or the buyer's info page.
 */
package com.chat.cutepet.ui.activity.center;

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
import com.chat.cutepet.contract.MySaleContract;
import com.chat.cutepet.entity.MySaleEntity;
import com.chat.cutepet.entity.OrderGoodsListBean;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.presenter.MySalePresenter;
import com.chat.cutepet.ui.activity.chat.ChatActivity;
import com.chat.cutepet.ui.activity.chat.DetailedInfoActivity;
import com.chat.cutepet.ui.adapter.MySaleAdapter;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySaleActivity extends BaseActivity<MySalePresenter> implements MySaleContract.IMySaleView {


    @BindView(R.id.good_list)
    RecyclerView goodList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private MySaleAdapter adapter;
    /**
     * Page of the last request, starting at 1; the reply handler treats 1 as replace and any other
     * value as append.
     */
    private int page = 1;

    @Override
    public MySalePresenter initPresenter() {
        return new MySalePresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        goodList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MySaleAdapter();
        goodList.setAdapter(adapter);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // When DoubleClickUtils.isDouble() reports a repeat tap, the button click is dropped
            // before any dialog or request.
            if (DoubleClickUtils.isDouble()) {
                return;
            }
            switch (view.getId()) {
                case R.id.delete:
                    MySaleEntity.RecordsBean order = (MySaleEntity.RecordsBean) adapter.getData().get(position);
                    TipDialog dialog = new TipDialog(MySaleActivity.this);
                    dialog.setOnDialogClickListener(() -> {
                        // The order id is sent as a string. The id is passed back in place of a
                        // position, which a reply to an earlier request may have shifted, so the
                        // order's row can be removed on success.
                        getPresenter().doDeleteOrder("" + order.id, order.id);
                    });
                    dialog.show("提示", "确定要删除该订单吗？", "取消", "确定");

                    break;
                case R.id.contact:
                    // The buyer id is sent together with the whole record; onIsFriendSuccess
                    // receives a record and builds the chat session or info request from it.
                    getPresenter().isFriend(((MySaleEntity.RecordsBean) adapter.getData().get(position)).buyerId, (MySaleEntity.RecordsBean) adapter.getData().get(position));
                    break;
                case R.id.deliver:
                    // Shipping is handed to DeliverActivity with the order number.
                    Intent intent = new Intent(MySaleActivity.this, DeliverActivity.class);
                    intent.putExtra("orderNo", ((MySaleEntity.RecordsBean) adapter.getData().get(position)).orderNo);
                    startActivity(intent);
                    break;
                case R.id.refund:

                    TipDialog dialog1 = new TipDialog(MySaleActivity.this);
                    dialog1.setOnDialogClickListener(() -> {
                        // The record is looked up by the click's position when confirm is pressed,
                        // and only its order number is sent.
                        getPresenter().doAuditRefund(((MySaleEntity.RecordsBean) adapter.getData().get(position)).orderNo);
                    });
                    dialog1.show("提示", "确定要同意退款吗？", "取消", "确定");

                    break;
            }
        });

        // Tapping the row body opens the order details for that row's order number, as the
        // adapter's second-item click does below.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(MySaleActivity.this, OrderDetailsActivity.class);
            intent.putExtra("orderNo", ((MySaleEntity.RecordsBean) adapter.getData().get(position)).orderNo);
            startActivity(intent);
        });

        adapter.setOnSecondItemClickListener(new MySaleAdapter.OnSecondItemClickListener() {
            @Override
            public void onSecondItemClick(int position) {
                Intent intent = new Intent(MySaleActivity.this, OrderDetailsActivity.class);
                intent.putExtra("orderNo", adapter.getData().get(position).orderNo);
                startActivity(intent);
            }

            @Override
            public void onTipItemClick(int position, OrderGoodsListBean entity) {
                // A refund tip opens the refund details, passing the goods entry's refundNo under
                // the extra name orderGoodId.
                Intent intent = new Intent(MySaleActivity.this, SaleDetailsActivity.class);
                intent.putExtra("orderGoodId", entity.refundNo);
                startActivity(intent);
            }

        });

        refresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getPresenter().doGetMySaleList(page);
        });

        // page grows before the request so the reply is appended; for example, after pages 1 and 2
        // have loaded, the next pull asks for page 3.
        refresh.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            getPresenter().doGetMySaleList(page);
        });

        setEmpty();
    }

    private void setEmpty() {
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        ImageView img = view.findViewById(R.id.img);
        img.setBackgroundResource(R.mipmap.bg_empty_release);
        TextView tip = view.findViewById(R.id.tip);
        tip.setText("暂无相关订单");
        adapter.setEmptyView(view);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so the list is current on return from the details
        // or delivery screens.
        page = 1;
        getPresenter().doGetMySaleList(page);
    }

    @Override
    public int getResId() {
        return R.layout.activity_my_sale;
    }

    @Override
    public void onGetMySaleListSuccess(MySaleEntity entity) {
        // Page 1 replaces the rows and ends the refresh animation; later pages append rows and end
        // load-more.
        if (page == 1) {
            refresh.finishRefresh();
            adapter.setNewData(entity.records);
        } else {
            refresh.finishLoadMore();
            adapter.addData(entity.records);
        }
        // Example with total 25 and size 10: page 3 gives 25 <= 30, so load-more is turned off;
        // page 2 leaves it on.
        if (entity.total <= page * entity.size) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }
    }

    @Override
    public void onAuditRefundSuccess() {
        toast("退款成功");
        // autoRefresh runs the refresh listener, which resets page to 1 and reloads, so the
        // refunded order's new state shows.
        refresh.autoRefresh();
    }

    @Override
    public void onDeleteOrderSuccess(int orderId) {
        toast("删除订单成功");
        // Removes only the first row with this order id; if no row matches, nothing changes.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).id == orderId) {
                adapter.remove(i);
                return;
            }
        }
    }

    @Override
    public void onIsFriendSuccess(boolean isFriend, MySaleEntity.RecordsBean entity) {
        // Friends go straight to a chat, reusing the stored single session with this buyer. When
        // none is found, a new session is filled from the buyer's id, picture and name. It is
        // stamped with the current time and the signed-in user's id, then inserted before the chat
        // opens.
        if (isFriend) {
            SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(entity.buyerId, SessionInfo.SINGLE);
            if (sessionInfo == null) {
                sessionInfo = new SessionInfo();
                sessionInfo.toId = entity.buyerId;
                sessionInfo.header = entity.buyerHeadImg;
                sessionInfo.name = entity.buyerNickName;
                sessionInfo.sessionType = SessionInfo.SINGLE;
                sessionInfo.latelyTime = System.currentTimeMillis();
                sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                LiteOrmDBUtil.insert(sessionInfo);
            }
            Intent intent = new Intent(MySaleActivity.this, ChatActivity.class);
            intent.putExtra("sessionInfo", sessionInfo);
            startActivity(intent);
        } else {
            // Non-friends go to the info page with buyerUid, not buyerId, and addType "market".
            Intent intent = new Intent(MySaleActivity.this, DetailedInfoActivity.class);
            intent.putExtra("firendId", entity.buyerUid);
            intent.putExtra("addType", "market");
            startActivity(intent);
        }
    }
}
