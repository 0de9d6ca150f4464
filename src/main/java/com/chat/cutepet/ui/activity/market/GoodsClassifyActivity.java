/*
 * Shows one list at a time: the first-level categories, then, after a tap, the chosen entry's
 * subcategories in their place. The field first is set on every first-level tap and read by
 * choose, so choose always runs after at least one such tap. choose packs the result and finishes,
 * while back during the subcategory step only swaps the lists again.
 */
package com.chat.cutepet.ui.activity.market;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.GoodsClassifyContract;
import com.chat.cutepet.entity.GoodsClassifyEntity;
import com.chat.cutepet.presenter.GoodsClassifyPresenter;
import com.chat.cutepet.ui.adapter.GoodsClassifyAdapter;
import com.chat.cutepet.ui.adapter.GoodsClassifySecondaryAdapter;

import java.util.List;

/**
 * Picks the category of released goods: a first-level category, then one of its subcategories.
 * The result carries provinceId (first-level id), secondCategoryId and secondCategory (the name
 * shown), as GoodsReleaseActivity reads them. A category without subcategories is chosen itself.
 */
public class GoodsClassifyActivity extends BaseActivity<GoodsClassifyPresenter> implements GoodsClassifyContract.IGoodsClassifyView {
    @BindView(R.id.first_list)
    RecyclerView firstList;
    @BindView(R.id.second_list)
    RecyclerView secondList;

    private GoodsClassifyAdapter firstAdapter;
    private GoodsClassifySecondaryAdapter secondAdapter;
    private GoodsClassifyEntity first;

    @Override
    public int getResId() {
        return R.layout.activity_goods_classify;
    }

    @Override
    public GoodsClassifyPresenter initPresenter() {
        return new GoodsClassifyPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        firstList.setLayoutManager(new LinearLayoutManager(this));
        firstAdapter = new GoodsClassifyAdapter();
        firstList.setAdapter(firstAdapter);
        secondList.setLayoutManager(new LinearLayoutManager(this));
        secondAdapter = new GoodsClassifySecondaryAdapter();
        secondList.setAdapter(secondAdapter);
        firstAdapter.setOnItemClickListener((adapter, view, position) -> {
            first = firstAdapter.getData().get(position);
            // A null or empty subList skips the second step: choose(null) returns the first-level
            // entry itself as the result.
            if (first.subList == null || first.subList.isEmpty()) {
                choose(null);
            } else {
                secondAdapter.setNewData(first.subList);
                // The second list replaces the first rather than sitting beside it; onBackPressed
                // undoes the swap.
                showSecond(true);
            }
        });
        secondAdapter.setOnItemClickListener((adapter, view, position) -> choose(secondAdapter.getData().get(position)));
        getPresenter().getClassify();
    }

    private void showSecond(boolean show) {
        // The two lists always take opposite states: one is GONE while the other is VISIBLE.
        firstList.setVisibility(show ? View.GONE : View.VISIBLE);
        secondList.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void choose(GoodsClassifyEntity second) {
        Intent data = new Intent();
        data.putExtra("provinceId", first.id);
        // With no subcategory, the id is an empty string and the name shown is the first-level
        // name. Example: a leaf category named Toys gives secondCategoryId "" and secondCategory
        // Toys.
        data.putExtra("secondCategoryId", second == null ? "" : second.id);
        data.putExtra("secondCategory", second == null ? first.name : second.name);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Back from the subcategories returns to the first level.
     */
    @Override
    public void onBackPressed() {
        // secondList's visibility is the only record of which level is on screen.
        if (secondList.getVisibility() == View.VISIBLE) {
            showSecond(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onGetClassifySuccess(List<GoodsClassifyEntity> goodsClassifyEntityList) {
        // The data only fills the first list; no entry is preselected, so nothing else happens
        // until a tap.
        firstAdapter.setNewData(goodsClassifyEntityList);
    }
}
