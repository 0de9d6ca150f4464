/*
 * Shows the shopping cart grouped by seller: each row holds a seller name, a seller checkbox and a
 * nested goods list driven by a fresh ShopCarGoodsAdapter. The listeners and delete mode stored
 * here are handed to the nested adapter each time a row binds, so they must be set before rows
 * bind, or rows bound earlier keep the old ones until the next rebind. Check clicks inside a
 * nested list come back through OnCheckListener together with the seller row's position.
 */
package com.chat.cutepet.ui.adapter;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.ShopCarEntity;
import com.chat.cutepet.ui.activity.market.GoodsDetailsActivity;

public class ShopCarAdapter extends BaseQuickAdapter<ShopCarEntity, BaseViewHolder> {

    /**
     * Delete mode, copied into every nested goods adapter on bind; it decides whether off-shelf
     * goods can still be ticked.
     */
    private boolean isDelete = false;
    private ShopCarGoodsAdapter.OnUpdateGoodsNumListener onUpdateGoodsNumListener;
    private ShopCarGoodsAdapter.OnPriceChangeListener onPriceChangeListener;
    private OnCheckListener onCheckListener;

    public ShopCarAdapter() {
        super(R.layout.item_shop_car);
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
        // Rebinds all seller rows so each nested adapter receives the new flag.
        notifyDataSetChanged();
    }

    public boolean isDelete() {
        return isDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarEntity item) {
        helper.setText(R.id.shop_name, item.sellerName);
        helper.setChecked(R.id.checkbox,item.isCheck);
        RecyclerView recyclerView = helper.getView(R.id.goods_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
        // A new nested adapter is made on every bind, so nothing from a recycled row's previous
        // seller is carried over.
        ShopCarGoodsAdapter adapter = new ShopCarGoodsAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.goodsCarItemVoList);
        adapter.setDelete(isDelete);
        // Child clicks in the nested list come from the goods checkbox and its layout; the goods
        // bean and this seller row's adapter position are passed on.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (onCheckListener != null) {
                onCheckListener.check((ShopCarEntity.GoodsCarItemVoListBean) adapter1.getData().get(position),helper.getAdapterPosition());
            }
        });
        adapter.setOnItemClickListener((adapter12, view, position) -> {
            // Tapping a goods row opens its detail screen, passing the goods id under the key
            // goodsId.
            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
            intent.putExtra("goodsId", adapter.getData().get(position).goodsId);
            mContext.startActivity(intent);
        });
        if (onUpdateGoodsNumListener != null) {
            adapter.setOnUpdateGoodsNumListener(onUpdateGoodsNumListener);
        }
        if (onPriceChangeListener != null) {
            adapter.setOnPriceChangeListener(onPriceChangeListener);
        }
        // Clicks on the seller checkbox and the seller name go to this adapter's own
        // item-child-click listener.
        helper.addOnClickListener(R.id.checkbox, R.id.shop_name);
    }

    public void setOnUpdateGoodsNumListener(ShopCarGoodsAdapter.OnUpdateGoodsNumListener onUpdateGoodsNumListener) {
        this.onUpdateGoodsNumListener = onUpdateGoodsNumListener;
    }

    public void setOnPriceChangeListener(ShopCarGoodsAdapter.OnPriceChangeListener onPriceChangeListener) {
        this.onPriceChangeListener = onPriceChangeListener;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public interface OnCheckListener {
        void check(ShopCarEntity.GoodsCarItemVoListBean entity,int parentPosition);
    }

}
