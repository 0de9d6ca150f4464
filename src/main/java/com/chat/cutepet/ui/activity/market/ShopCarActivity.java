/*
 * Shopping cart screen that lists goods grouped by shop, tracks which goods are selected, keeps a
 * running total, and sends settlement or deletion requests through the presenter. Selection is
 * held in two places that must stay in step: the isCheck flags on the adapter data and the
 * checkGoods list. Each toggle adjusts totalPrice step by step through updatePrice. Each cart load
 * ends in onGetShopCarSuccess, which resets the screen to settlement mode and calls getSaveCheck
 * to reapply the selection saved in LocalConfig and rebuild the total. Entering edit mode saves
 * and clears the settlement selection, and leaving it restores that selection.
 */
package com.chat.cutepet.ui.activity.market;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.ShopCarContract;
import com.chat.cutepet.entity.ConfirmorderEntity;
import com.chat.cutepet.entity.ShopCarEntity;
import com.chat.cutepet.event.ShopCarRefreshEvent;
import com.chat.cutepet.presenter.ShopCarPresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.ui.adapter.ShopCarAdapter;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopCarActivity extends BaseActivity<ShopCarPresenter> implements ShopCarContract.IShopCarView {
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.shop_car_list)
    RecyclerView shopCarList;
    @BindView(R.id.price)
    TextView amount;
    @BindView(R.id.lay_settlement)
    LinearLayout laySettlement;
    @BindView(R.id.all_choice)
    CheckBox allChoice;
    @BindView(R.id.settlement)
    TextView settlement;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.free_tip)
    TextView freeTip;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private ShopCarAdapter shopCarAdapter;
    /**
     * Selected item beans, taken from the adapter's own data; contains and remove match them using
     * the bean's equals. Their spec ids are sent for settlement and their cart ids for deletion.
     */
    private List<ShopCarEntity.GoodsCarItemVoListBean> checkGoods = new ArrayList<>();

    /**
     * Sum of price times quantity over the selected items, moved up or down by updatePrice and
     * rebuilt from scratch in getSaveCheck.
     */
    private double totalPrice = 0;
    /**
     * Count of every item across every shop, set in getSaveCheck; the select-all box shows checked
     * when checkGoods reaches this size.
     */
    private int allGoodsNum;

    @Override
    public int getResId() {
        return R.layout.activity_shop_car;
    }

    @Override
    public IBasePresenter initPresenter() {
        return new ShopCarPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        EventBus.getDefault().register(this);

        shopCarList.setLayoutManager(new LinearLayoutManager(this));
        shopCarAdapter = new ShopCarAdapter();
        shopCarList.setAdapter(shopCarAdapter);
        // Quantity changes from a row go straight to the presenter with the cart id, goods id and
        // spec id.
        shopCarAdapter.setOnUpdateGoodsNumListener((bean, goodsNum) -> getPresenter().updateGoodsNum(bean.id, bean.goodsId, bean.specId, goodsNum));
        shopCarAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.shop_name:
                    Intent detail = new Intent(this, ShopDetailsActivity.class);
                    detail.putExtra("userId", shopCarAdapter.getData().get(position).sellerId);
                    startActivity(detail);
                    break;
                // Shop checkbox: flips the shop flag and copies it to each item whose flag
                // differs. Outside delete mode, only items with status "up" and a spec that is not
                // deleted are changed, so unavailable goods stay out of the selection and the
                // total. Each changed item moves the total by price times quantity; for example,
                // price 12.5 and quantity 2 moves it by 25.
                case com.belletor.im.R.id.checkbox:
                    ShopCarEntity shopCarEntity = shopCarAdapter.getData().get(position);
                    shopCarEntity.isCheck = !shopCarEntity.isCheck;
                    for (int i = 0; i < shopCarAdapter.getData().get(position).goodsCarItemVoList.size(); i++) {
                        if (shopCarEntity.goodsCarItemVoList.get(i).isCheck != shopCarEntity.isCheck) {
                            if (shopCarAdapter.isDelete() || (!shopCarAdapter.isDelete() && TextUtils.equals(shopCarEntity.goodsCarItemVoList.get(i).goodsStatus, "up") && !shopCarEntity.goodsCarItemVoList.get(i).specIsDelete)) {
                                shopCarEntity.goodsCarItemVoList.get(i).isCheck = shopCarEntity.isCheck;
                                if (shopCarEntity.isCheck) {
                                    checkGoods.add(shopCarEntity.goodsCarItemVoList.get(i));
                                } else {
                                    checkGoods.remove(shopCarEntity.goodsCarItemVoList.get(i));
                                }
                                updatePrice(shopCarEntity.isCheck, String.valueOf(Double.parseDouble(shopCarEntity.goodsCarItemVoList.get(i).goodsPrice) * shopCarEntity.goodsCarItemVoList.get(i).goodsNum));
                            }
                        }
                    }
                    // The select-all box follows whether the selection now covers every item.
                    allChoice.setChecked(checkGoods.size() == allGoodsNum);
                    shopCarAdapter.notifyItemChanged(position);
                    break;
            }

        });
        // Single item checkbox: toggles the item and keeps checkGoods free of duplicates. It then
        // sets the shop flag to true only when every item of that shop is checked.
        shopCarAdapter.setOnCheckListener((bean, position) -> {
            bean.isCheck = !bean.isCheck;
            if (bean.isCheck) {
                if (!checkGoods.contains(bean)) {
                    checkGoods.add(bean);
                }
            } else {
                checkGoods.remove(bean);
            }

            List<ShopCarEntity.GoodsCarItemVoListBean> list = shopCarAdapter.getData().get(position).goodsCarItemVoList;
            boolean checkAll = true;
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).isCheck) {
                    checkAll = false;
                    break;
                }
            }

            if (shopCarAdapter.getData().get(position).isCheck != checkAll) {
                shopCarAdapter.getData().get(position).isCheck = checkAll;
            }
            // Moves the total by this item's price times quantity, in the direction of its new
            // state.
            updatePrice(bean.isCheck, String.valueOf(Double.parseDouble(bean.goodsPrice) * bean.goodsNum));
            allChoice.setChecked(checkGoods.size() == allGoodsNum);
            shopCarAdapter.notifyItemChanged(position);
        });

        // Price changes reported by the adapter arrive as a string with an add or subtract flag
        // and use the same step-by-step total update.
        shopCarAdapter.setOnPriceChangeListener((price, add) -> updatePrice(add, price));

        refresh.setEnableLoadMore(false);
        // Pull-to-refresh drops the selection and the item count; the reload's success handler
        // rebuilds both from the saved state.
        refresh.setOnRefreshListener(refreshLayout -> {
            checkGoods.clear();
            allGoodsNum = 0;
            getPresenter().getShopCar();
        });
        // The empty view is attached before the first load so that an empty result shows it.
        setEmpty();
        getPresenter().getShopCar();
    }

    private void setEmpty() {
        View empty = getLayoutInflater().inflate(R.layout.layout_empty, null);
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ImageView) empty.findViewById(R.id.img)).setBackgroundResource(R.mipmap.bg_empty_shopcar);
        ((TextView) empty.findViewById(R.id.tip)).setText("购物车是空的");
        shopCarAdapter.setEmptyView(empty);
    }

    /**
     * Adds or subtracts a price string from the running total, clamps it at zero and shows it with
     * two decimals; for example, 0 plus 25 then minus 10 shows 15.00. The shipping tip shows the
     * free-shipping text only when the selection is non-empty and every selected item has delivery
     * type "free".
     */
    private void updatePrice(boolean add, String price) {
        if (add) {
            totalPrice += Double.parseDouble(price);
        } else {
            totalPrice -= Double.parseDouble(price);
        }
        if (totalPrice < 0) {
            totalPrice = 0;
        }
        amount.setText("¥" + new DecimalFormat("0.00").format(totalPrice));
        int freeCount = 0;
        for (int i = 0; i < checkGoods.size(); i++) {
            if (TextUtils.equals(checkGoods.get(i).deliveryType, "free")) {
                freeCount++;
            }
        }
        freeTip.setText((freeCount != 0 && freeCount == checkGoods.size()) ? "已包邮" : "商品价格");
    }

    /**
     * One click handler for the back, edit, select-all, settle and delete views, chosen by view
     * id.
     */
    @OnClick({R.id.back, R.id.edit, R.id.all_choice, R.id.settlement, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.all_choice:
                // Unchecking empties the selection; checking adds every item of every shop not
                // already selected.
                if (!allChoice.isChecked()) {
                    checkGoods.clear();
                }
                for (int i = 0; i < shopCarAdapter.getData().size(); i++) {
                    shopCarAdapter.getData().get(i).isCheck = allChoice.isChecked();
                    for (int j = 0; j < shopCarAdapter.getData().get(i).goodsCarItemVoList.size(); j++) {
                        if (allChoice.isChecked()) {
                            if (!checkGoods.contains(shopCarAdapter.getData().get(i).goodsCarItemVoList.get(j))) {
                                checkGoods.add(shopCarAdapter.getData().get(i).goodsCarItemVoList.get(j));
                            }
                        } else {
                            checkGoods.remove(shopCarAdapter.getData().get(i).goodsCarItemVoList.get(j));
                        }
                        shopCarAdapter.getData().get(i).goodsCarItemVoList.get(j).isCheck = allChoice.isChecked();
                    }
                }
                // Every row's flags may have changed, so the whole list is redrawn.
                shopCarAdapter.notifyDataSetChanged();
                break;
            case R.id.edit:
                // The settlement button's visibility marks the mode: visible means settlement
                // mode, so this branch enters delete mode. The settlement selection is saved as
                // JSON first, then all flags are cleared so that deletion starts with nothing
                // picked.
                if (settlement.getVisibility() == View.VISIBLE) {
                    LocalConfig.getInstance().setCheckGoods(new Gson().toJson(checkGoods));
                    edit.setText("完成");
                    laySettlement.setVisibility(View.GONE);
                    settlement.setVisibility(View.GONE);
                    allChoice.setVisibility(View.VISIBLE);
                    delete.setVisibility(View.VISIBLE);
                    checkGoods.clear();
                    shopCarAdapter.setDelete(true);
                    for (int i = 0; i < shopCarAdapter.getData().size(); i++) {
                        shopCarAdapter.getData().get(i).isCheck = false;
                        for (int j = 0; j < shopCarAdapter.getData().get(i).goodsCarItemVoList.size(); j++) {
                            shopCarAdapter.getData().get(i).goodsCarItemVoList.get(j).isCheck = false;
                        }
                    }
                    shopCarAdapter.notifyDataSetChanged();
                } else {
                    // Leaving delete mode restores the saved settlement selection through
                    // getSaveCheck, which also recomputes the total.
                    edit.setText("编辑");
                    laySettlement.setVisibility(View.VISIBLE);
                    settlement.setVisibility(View.VISIBLE);
                    allChoice.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);
                    shopCarAdapter.setDelete(false);
                    getSaveCheck();
                }

                break;
            case R.id.settlement:
                // Settlement sends the selected spec ids joined by commas; for example, specs 3
                // and 8 become "3,8". An empty selection stops here with a toast.
                List<Integer> specIds = new ArrayList<>();
                for (int i = 0; i < checkGoods.size(); i++) {
                    specIds.add(checkGoods.get(i).specId);
                }
                if (specIds.size() == 0) {
                    toast("请选择需要结算的商品");
                    return;
                }
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < specIds.size(); i++) {
                    builder.append(specIds.get(i));
                    if (i < specIds.size() - 1) {
                        builder.append(",");
                    }
                }
                getPresenter().confirmOrderByCar(builder.toString());
                break;
            case R.id.delete:
                // Deletion sends the cart record ids, not the spec ids, joined the same way.
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < checkGoods.size(); i++) {
                    ids.add(checkGoods.get(i).id);
                }
                if (ids.size() == 0) {
                    toast("请选择需要删除的商品");
                    return;
                }
                StringBuilder build = new StringBuilder();
                for (int i = 0; i < ids.size(); i++) {
                    build.append(ids.get(i));
                    if (i < ids.size() - 1) {
                        build.append(",");
                    }
                }
                getPresenter().deleteShopCar(build.toString());
                break;
        }
    }

    /**
     * A fresh cart list resets the screen to settlement mode with a zero total, then getSaveCheck
     * reapplies the saved selection to the new data.
     */
    @Override
    public void onGetShopCarSuccess(List<ShopCarEntity> list) {
        refresh.finishRefresh();
        allChoice.setChecked(false);
        shopCarAdapter.setDelete(false);
        totalPrice = 0;
        amount.setText("¥" + totalPrice);
        edit.setText("编辑");
        laySettlement.setVisibility(View.VISIBLE);
        settlement.setVisibility(View.VISIBLE);
        allChoice.setVisibility(View.GONE);
        delete.setVisibility(View.GONE);
        shopCarAdapter.setNewData(list);
        getSaveCheck();
    }

    // Restores the locally saved selection onto the current cart data and recomputes totals.
    private void getSaveCheck() {
        // Saved entries are matched to the live items by goods id and spec id, not by reference.
        checkGoods = LocalConfig.getInstance().getCheckGoods();
        if (checkGoods == null) {
            checkGoods = new ArrayList<>();
        }
        for (int i = 0; i < checkGoods.size(); i++) {
            for (int j = 0; j < shopCarAdapter.getData().size(); j++) {
                for (int k = 0; k < shopCarAdapter.getData().get(j).goodsCarItemVoList.size(); k++) {
                    if (shopCarAdapter.getData().get(j).goodsCarItemVoList.get(k).goodsId == checkGoods.get(i).goodsId &&
                            shopCarAdapter.getData().get(j).goodsCarItemVoList.get(k).specId == checkGoods.get(i).specId) {
                        shopCarAdapter.getData().get(j).goodsCarItemVoList.get(k).isCheck = true;
                    }
                }
            }
        }
        // checkGoods is rebuilt from the live beans, so later add and remove calls act on the
        // adapter's objects.
        checkGoods.clear();
        // allGoodsNum counts every item, including ones kept out of the selection below.
        allGoodsNum = 0;
        for (int i = 0; i < shopCarAdapter.getData().size(); i++) {
            boolean checkAll = true;
            for (int j = 0; j < shopCarAdapter.getData().get(i).goodsCarItemVoList.size(); j++) {
                allGoodsNum++;
                if (shopCarAdapter.getData().get(i).goodsCarItemVoList.get(j).isCheck) {
                    // Items with status "down" or a deleted spec keep their flag but are left out
                    // of the selection and the total.
                    if (!TextUtils.equals(shopCarAdapter.getData().get(i).goodsCarItemVoList.get(j).goodsStatus, "down")
                            && !shopCarAdapter.getData().get(i).goodsCarItemVoList.get(j).specIsDelete) {
                        checkGoods.add(shopCarAdapter.getData().get(i).goodsCarItemVoList.get(j));
                    }
                }
                // A shop is flagged only if every item in it is flagged, including items excluded
                // above; a shop with no items ends up flagged.
                if (!shopCarAdapter.getData().get(i).goodsCarItemVoList.get(j).isCheck) {
                    checkAll = false;
                }
            }
            shopCarAdapter.getData().get(i).isCheck = checkAll;
        }

        // The total is rebuilt from scratch; for example, items at 12.50 × 2 and 5 × 1 give 30.00.
        totalPrice = 0;
        for (int i = 0; i < checkGoods.size(); i++) {
            totalPrice += Double.parseDouble(checkGoods.get(i).goodsPrice) * checkGoods.get(i).goodsNum;
        }
        amount.setText("¥" + new DecimalFormat("0.00").format(totalPrice));

        int freeCount = 0;
        for (int i = 0; i < checkGoods.size(); i++) {
            if (TextUtils.equals(checkGoods.get(i).deliveryType, "free")) {
                freeCount++;
            }
        }
        freeTip.setText((freeCount != 0 && freeCount == checkGoods.size()) ? "已包邮" : "商品价格");
        shopCarAdapter.notifyDataSetChanged();
    }

    /**
     * After a deletion the selection and total are cleared and the cart reloaded. The reload still
     * reapplies the saved selection, which matches only the items that remain.
     */
    @Override
    public void onDeleteShopCarSuccess() {
        totalPrice = 0;
        amount.setText("¥" + totalPrice);
        checkGoods.clear();
        getPresenter().getShopCar();
    }

    /**
     * Opens order confirmation with the server's result under the key spelled "goodsDeatils";
     * anything reading that extra must use the same spelling.
     */
    @Override
    public void onConfirmOrderByCarSuccess(ConfirmorderEntity confirmorderEntity) {
        Intent confirmation = new Intent(this, ConfirmationOrderActivity.class);
        confirmation.putExtra("goodsDeatils", confirmorderEntity);
        startActivity(confirmation);
    }

    /**
     * A ShopCarRefreshEvent posted anywhere reloads the cart, handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShopCarRefreshEvent(ShopCarRefreshEvent event) {
        getPresenter().getShopCar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The selection is saved only in settlement mode. In delete mode it was already saved on
        // entering that mode, and checkGoods then holds the delete picks.
        if (settlement.getVisibility() == View.VISIBLE) {
            LocalConfig.getInstance().setCheckGoods(new Gson().toJson(checkGoods));
        }
        // Pairs with the registration made in initWidget.
        EventBus.getDefault().unregister(this);
    }
}
