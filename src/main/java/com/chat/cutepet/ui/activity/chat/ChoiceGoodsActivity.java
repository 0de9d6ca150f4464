/*
 * Shows the user's own goods as a paged, pull-to-refresh list, lets them tick up to three items
 * and edit an item's price, then posts each ticked item as a goods chat message on the EventBus
 * and closes. The presenter fetches pages and applies price edits, and its callbacks
 * onGetGoodsListSuccess and onUpdatePriceSuccess feed the adapter. The page field is shared by the
 * refresh and load-more listeners and the list callback, which uses it to choose between replacing
 * and appending data. checkedGoods tracks the isCheck flags on adapter items and is what the
 * confirm button sends.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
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
import com.chat.cutepet.contract.ChoiceGoodsContract;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.MyReleaseEntity;
import com.chat.cutepet.presenter.ChoiceGoodsPresenter;
import com.chat.cutepet.ui.activity.market.GoodsReleaseActivity;
import com.chat.cutepet.ui.adapter.ChoiceGoodsAdapter;
import com.chat.cutepet.ui.widget.UpdatePriceDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:选择商品
 */
public class ChoiceGoodsActivity extends BaseActivity<ChoiceGoodsPresenter> implements ChoiceGoodsContract.IChoiceGoodsView {
    @BindView(R.id.goods_list)
    RecyclerView goodsList;

    private ChoiceGoodsAdapter adapter;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Ticked items, held as the adapter's own GoodsEntity objects; the checkbox listener caps it
     * at three, and unticking removes the same object it added.
     */
    private List<GoodsEntity> checkedGoods = new ArrayList<>();
    /**
     * Page last requested from the presenter; 1 makes the next result replace the list, and any
     * higher value makes it append.
     */
    private int page = 1;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_choice_goods,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add action opens the release screen with isReturn set; returning here runs onResume,
        // which reloads the list.
        if (item.getItemId() == com.belletor.im.R.id.add){
            Intent intent = new Intent(this,GoodsReleaseActivity.class);
            intent.putExtra("isReturn",true);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh fires the refresh listener, so page goes back to 1 and the first page is
        // requested again; the selection is emptied along with the reload.
        refresh.autoRefresh();
        checkedGoods.clear();
    }

    @Override
    public int getResId() {
        return R.layout.activity_choice_goods;
    }


    @Override
    public ChoiceGoodsPresenter initPresenter() {
        return new ChoiceGoodsPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        goodsList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceGoodsAdapter();
        goodsList.setAdapter(adapter);

        adapter.setOnCheckedChangeListener((position, isCheck) -> {
            // A fourth tick is refused: the item's flag is forced back to false and the list is
            // redrawn so its checkbox shows unticked. With three selected, ticking another shows
            // the toast and checkedGoods stays at three; unticks never reach this branch because
            // isCheck is false.
            if (checkedGoods.size()>=3&&isCheck){
                toast("最多只能选择三个商品");
                adapter.getData().get(position).isCheck = false;

                adapter.notifyDataSetChanged();
                return;
            }
            adapter.getData().get(position).isCheck = isCheck;
            if (isCheck){
                checkedGoods.add(adapter.getData().get(position));
            }else {
                checkedGoods.remove(adapter.getData().get(position));
            }

            adapter.notifyDataSetChanged();
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            UpdatePriceDialog dialog = new UpdatePriceDialog(this);
            dialog.setOnDialogClickListener(price -> {
                // The dialog's price callback sends the item id and the new price, plus the row
                // position so the result can be applied to that row.
                getPresenter().doUpdatePrice(this.adapter.getData().get(position).id,price,position);
            });
            // The dialog opens showing the item's current price.
            dialog.show(this.adapter.getData().get(position).goodsPrice);
        });

        refresh.setOnRefreshListener(refreshLayout -> {
            // Pull-down restarts from the first page, so the result replaces the list.
            page = 1;
            getPresenter().doGetGoodsList(page);
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request, so the list callback sees the number of the
            // page being loaded and appends.
            page++;
            getPresenter().doGetGoodsList(page);
        });
        // Initial request for page 1, made before the empty view is attached.
        getPresenter().doGetGoodsList(page);
        setEmpty();
    }

    /**
     * Builds the placeholder the adapter shows when it has no items, using the release-style empty
     * image and the "no goods" text.
     */
    private void setEmpty() {
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView img = view.findViewById(R.id.img);
        img.setBackgroundResource(R.mipmap.bg_empty_release);
        TextView tip = view.findViewById(R.id.tip);
        tip.setText("暂无商品");
        adapter.setEmptyView(view);
    }

    @Override
    public void onGetGoodsListSuccess(MyReleaseEntity entity) {
        // A page 1 result replaces the adapter data and ends the pull-down animation; later pages
        // append and end the load-more animation.
        if (page == 1) {
            refresh.finishRefresh();
            adapter.setNewData(entity.records);
        }else {
            refresh.finishLoadMore();
            adapter.addData(entity.records);
        }
        // Paging stops once total <= page * size. For example, with total 25 and size 10, page 3
        // gives 25 <= 30 and paging stops. With total 20, page 2 gives 20 <= 20, so paging stops.
        if (entity.total<=(page*entity.size)){
            refresh.setNoMoreData(true);
        }else {
            refresh.setNoMoreData(false);
        }

    }

    @Override
    public void onUpdatePriceSuccess(String price,int position) {
        // A successful price edit also selects the item if it was not selected yet and fewer than three are selected.
        adapter.getData().get(position).goodsPrice = price;
        if (!adapter.getData().get(position).isCheck && checkedGoods.size()<3){
            adapter.getData().get(position).isCheck = true;
            checkedGoods.add(adapter.getData().get(position));
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        // With nothing ticked, only a toast is shown and the screen stays open.
        if (checkedGoods==null||checkedGoods.size()==0){
            toast("请选择商品");
            return;
        }
        // Each ticked item becomes its own message, so three ticks post three separate events; the
        // GoodsBean is attached as the goods field and also serialized with Gson into content.
        for (int i = 0;i<checkedGoods.size();i++){
            MessageInfo messageInfo = new MessageInfo();
            // goods message
            messageInfo.messageType = MessageInfo.MessageType.GOODS;
            MessageInfo.GoodsBean goodsBean = new MessageInfo.GoodsBean();
            goodsBean.goodsId = checkedGoods.get(i).id;
            goodsBean.imageUrl = checkedGoods.get(i).firstImg;
            goodsBean.title = checkedGoods.get(i).goodsName;
            goodsBean.price = checkedGoods.get(i).goodsPrice;
            messageInfo.goods = goodsBean;
            Gson gson = new Gson();
            messageInfo.content = gson.toJson(goodsBean);
            EventBus.getDefault().post(messageInfo);
        }
        // Closes after all messages are posted.
        finish();
    }
}
