/*
 * Asks the presenter for the category tree in initWidget and, on success, marks one first-level
 * entry as clicked and feeds its subList into a three-column grid. The field first holds the
 * current first-level entry, and the grid's click handler reads it, so a subcategory can only be
 * tapped once select has run at least once. select is the single place that changes the highlight,
 * first and the grid together, which keeps the three in step.
 */
package com.chat.cutepet.ui.activity.market;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.GoodsClassifyContract;
import com.chat.cutepet.entity.GoodsClassifyEntity;
import com.chat.cutepet.presenter.GoodsClassifyPresenter;
import com.chat.cutepet.ui.adapter.ClassifyAdapter;
import com.chat.cutepet.ui.adapter.ClassifyFirstAdapter;

import java.util.List;

/**
 * Category browsing: first-level categories on the left, the chosen one's subcategories on the
 * right; a subcategory opens the goods search filtered by both. Extra classifyId (optional)
 * preselects a first-level category, else the first one is shown.
 */
public class ClassifyActivity extends BaseActivity<GoodsClassifyPresenter> implements GoodsClassifyContract.IGoodsClassifyView {
    @BindView(R.id.first_list)
    RecyclerView firstList;
    @BindView(R.id.second_list)
    RecyclerView secondList;

    private ClassifyFirstAdapter firstAdapter;
    private ClassifyAdapter secondAdapter;
    private GoodsClassifyEntity first;

    @Override
    public int getResId() {
        return R.layout.activity_classify;
    }

    @Override
    public GoodsClassifyPresenter initPresenter() {
        return new GoodsClassifyPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        firstList.setLayoutManager(new LinearLayoutManager(this));
        firstAdapter = new ClassifyFirstAdapter();
        firstList.setAdapter(firstAdapter);
        secondList.setLayoutManager(new GridLayoutManager(this, 3));
        secondAdapter = new ClassifyAdapter();
        secondList.setAdapter(secondAdapter);
        // A tap on the left list goes through select, so the highlight and the grid on the right
        // change together.
        firstAdapter.setOnItemClickListener((adapter, view, position) -> select(position));
        secondAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, GoodsSearchActivity.class);
            intent.putExtra(GoodsSearchActivity.FIRSTID, first.id);
            intent.putExtra(GoodsSearchActivity.SECONDID, secondAdapter.getData().get(position).id);
            startActivity(intent);
        });
        getPresenter().getClassify();
    }

    private void select(int position) {
        List<GoodsClassifyEntity> data = firstAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // Clears isClick on every other entry, so exactly one row is highlighted; the adapter
            // is then redrawn as a whole.
            data.get(i).isClick = i == position;
        }
        firstAdapter.notifyDataSetChanged();
        first = data.get(position);
        // Replacing the grid's data means a tapped grid position always indexes the current
        // first's subList.
        secondAdapter.setNewData(first.subList);
    }

    @Override
    public void onGetClassifySuccess(List<GoodsClassifyEntity> goodsClassifyEntityList) {
        // The adapter receives the list even when it is null or empty; only the selection is
        // skipped in that case.
        firstAdapter.setNewData(goodsClassifyEntityList);
        if (goodsClassifyEntityList == null || goodsClassifyEntityList.isEmpty()) return;
        int position = 0;
        String classifyId = getIntent().getStringExtra("classifyId");
        for (int i = 0; i < goodsClassifyEntityList.size(); i++) {
            // There is no break, so if ids repeat, the last match wins; a missing extra matches no
            // non-null id and position stays 0. Example: ids a, b, c with classifyId b gives
            // position 1.
            if (TextUtils.equals(goodsClassifyEntityList.get(i).id, classifyId)) position = i;
        }
        select(position);
    }
}
