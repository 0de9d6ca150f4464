/*
 * Lists the user's own goods in two tabs, on sale ("up") and off shelf ("down"), with paging. Rows
 * can be edited, deleted or moved between the tabs. page and goodsStatus are shared state: tab
 * clicks, pull-to-refresh, load-more and onResume set them and then ask the presenter for that
 * page, and onGetGoodsListSuccess reads page to decide whether to replace or append rows. Delete
 * and shelf moves go through the presenter, and their success callbacks remove the affected row by
 * goods id. initWidget must build the adapter before setEmpty attaches the empty view to it.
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
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.MyReleaseContract;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.entity.MyReleaseEntity;
import com.chat.cutepet.presenter.MyReleasePresenter;
import com.chat.cutepet.ui.activity.market.GoodsDetailsActivity;
import com.chat.cutepet.ui.activity.market.GoodsReleaseActivity;
import com.chat.cutepet.ui.adapter.MyReleaseAdapter;
import com.chat.cutepet.ui.widget.TipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyReleaseActivity extends BaseActivity<MyReleasePresenter> implements MyReleaseContract.IMyReleaseView {


    @BindView(R.id.sale)
    TextView sale;
    @BindView(R.id.shelf)
    TextView shelf;
    @BindView(R.id.good_list)
    RecyclerView goodList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Page of the last request, starting at 1; the reply handler compares it with 1, so it must be
     * set before each request is sent.
     */
    private int page = 1;
    private MyReleaseAdapter adapter;
    /**
     * Status sent with every list request; "up" matches the sale tab, selected at start, and
     * "down" matches the shelf tab.
     */
    private String goodsStatus = "up";

    @Override
    public MyReleasePresenter initPresenter() {
        return new MyReleasePresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        goodList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyReleaseAdapter();
        goodList.setAdapter(adapter);

        // Row buttons arrive here by view id; the row's entity is read at the click position from
        // the adapter's current data.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodsEntity entity = (GoodsEntity) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.edit:
                    Intent intent = new Intent(MyReleaseActivity.this, GoodsReleaseActivity.class);
                    intent.putExtra("GoodsId", entity.id);
                    // Opens the same release screen as the release button, but gives it this goods
                    // id and isReturn set to true.
                    intent.putExtra("isReturn", true);
                    startActivity(intent);
                    break;
                case R.id.delete:
                    TipDialog dialog = new TipDialog(MyReleaseActivity.this);
                    dialog.setOnDialogClickListener(() -> {
                        // Deletion is requested only once the dialog's confirm listener fires.
                        getPresenter().doDeleteGoods(entity.id, entity.id);
                    });
                    dialog.show("提示", "确定删除该商品吗？", "取消", "确定");
                    break;
                case R.id.shelf:
                    // goodsNum is a string parsed as an int. A stock of zero stops the move with a
                    // toast and sends no request; for example, goodsNum "0" never reaches
                    // doGoodsUpDown.
                    if (Integer.parseInt(entity.goodsNum) == 0) {
                        toast("库存不足");
                        return;
                    }
                    // Asks for the opposite of the row's own status: an "up" row is sent "down",
                    // and any other status is sent "up".
                    getPresenter().doGoodsUpDown(entity.id, entity.goodsStatus.equals("up") ? "down" : "up", entity.id);
                    break;

            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Only rows in the sale tab open the goods details; taps in the shelf tab do nothing.
            if (goodsStatus.equals("up")) {
                Intent intent = new Intent(MyReleaseActivity.this, GoodsDetailsActivity.class);
                intent.putExtra("goodsId", ((GoodsEntity) adapter.getData().get(position)).id);
                startActivity(intent);
            }

        });

        // Pull-to-refresh restarts at page 1 for the currently selected tab.
        refresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getPresenter().doGetGoodsList(page, goodsStatus);
        });

        // Load-more advances page before the request, so the reply sees a page above 1 and appends
        // its rows.
        refresh.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            getPresenter().doGetGoodsList(page, goodsStatus);
        });
        setEmpty();
    }

    private void setEmpty() {
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null);
        // -1 is MATCH_PARENT for both width and height, so the empty view fills the list area.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        ImageView img = view.findViewById(R.id.img);
        img.setBackgroundResource(R.mipmap.bg_empty_release);
        TextView tip = view.findViewById(R.id.tip);
        tip.setText("暂无商品");
        adapter.setEmptyView(view);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so the list is current when returning from the edit or
        // release screens started here.
        page = 1;
        getPresenter().doGetGoodsList(page, goodsStatus);
    }

    @Override
    public int getResId() {
        return R.layout.activity_my_release;
    }

    /**
     * Also reached through the binding's click listeners. The sale and shelf views swap text
     * colour and background to mark the chosen tab, set goodsStatus and reload from page 1.
     */
    @OnClick({R.id.sale, R.id.shelf, R.id.release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sale:
                sale.setTextColor(getResources().getColor(R.color.text_black));
                sale.setBackgroundResource(R.drawable.round_white);
                shelf.setTextColor(getResources().getColor(R.color.text_gray));
                shelf.setBackgroundResource(R.color.transparent);
                goodsStatus = "up";
                page = 1;
                getPresenter().doGetGoodsList(page, goodsStatus);
                break;
            case R.id.shelf:
                sale.setTextColor(getResources().getColor(R.color.text_gray));
                sale.setBackgroundResource(R.color.transparent);
                shelf.setTextColor(getResources().getColor(R.color.text_black));
                shelf.setBackgroundResource(R.drawable.round_white);
                goodsStatus = "down";
                page = 1;
                getPresenter().doGetGoodsList(page, goodsStatus);
                break;
            case R.id.release:
                startActivity(new Intent(MyReleaseActivity.this, GoodsReleaseActivity.class));
                break;
        }
    }

    @Override
    public void onGetGoodsListSuccess(MyReleaseEntity entity) {
        // Page 1 means a refresh, resume or tab switch, so the rows are replaced and the refresh
        // spinner is stopped; any other page appends rows and ends load-more.
        if (page == 1) {
            refresh.finishRefresh();
            adapter.setNewData(entity.records);
        } else {
            refresh.finishLoadMore();
            adapter.addData(entity.records);
        }
        // Example with total 25 and size 10: page 2 gives 25 <= 20, false, so more may load; page 3
        // gives 25 <= 30, so load-more stops.
        if (entity.total <= page * entity.size) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }
    }

    @Override
    public void onDeleteGoodsSuccess(int goodsId) {
        toast("删除成功");
        removeGoods(goodsId);
    }

    @Override
    public void onGoodsUpDownSuccess(int goodsId) {
        // A moved row now belongs to the other tab, so it is dropped from the current list.
        removeGoods(goodsId);
    }

    /**
     * The goods id goes with the request in place of a position, which a reply to an earlier
     * request may have shifted, and the row of that goods is removed wherever it now is.
     */
    private void removeGoods(int goodsId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).id == goodsId) {
                adapter.remove(i);
                return;
            }
        }
    }
}
