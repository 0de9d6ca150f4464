/*
 * Shows a paged list of point records for a group and user, filtered by a record type and a
 * year-month. Two drop-down panels pick the filters: a type grid filled from the presenter's type
 * list, and a 12-month grid with year arrows. Every filter change, pull-to-refresh and load-more
 * calls doGetPointRecord with the shared fields page, type and queryYearMonth.
 * onGetPointRecordSuccess then replaces or appends rows depending on whether page is 1. The type
 * list is also kept in classifyEntities, so a tapped record can be labelled with its type text
 * before TransactionDetailsActivity opens.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.ChangeDetailsContract;
import com.chat.cutepet.entity.ChangeClassifyEntity;
import com.chat.cutepet.entity.ChangeDetailsEntity;
import com.chat.cutepet.entity.ChangeTimeEntity;
import com.chat.cutepet.presenter.ChangeDetailsPresenter;
import com.chat.cutepet.ui.adapter.ChangeClassifyAdapter;
import com.chat.cutepet.ui.adapter.ChangeDetailsAdapter;
import com.chat.cutepet.ui.adapter.ChangeTimeAdapter;
import com.chat.cutepet.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PointsDetailsActivity extends BaseActivity<ChangeDetailsPresenter> implements ChangeDetailsContract.IChangeDetailsView{


    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(butterknife.R.id.time)
    TextView time;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.record_list)
    RecyclerView recordList;
    @BindView(R.id.time_list)
    RecyclerView timeList;
    @BindView(R.id.lay_time_chose)
    LinearLayout layTimeChose;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.arrow_time)
    ImageView arrowTime;
    @BindView(R.id.classify_list)
    RecyclerView classifyList;
    @BindView(R.id.lay_classify)
    LinearLayout layClassify;
    /**
     * Read from the launching intent. Without it the screen shows a toast and sets up nothing
     * else.
     */
    private String groupId;
    private ChangeDetailsAdapter detailsAdapter;
    private ChangeClassifyAdapter classifyAdapter;
    private ChangeTimeAdapter timeAdapter;
    /**
     * Type filters as last delivered by onGetTypeListSuccess, with an "all" entry at index 0. Used
     * to map a record's tradeType to display text.
     */
    private List<ChangeClassifyEntity> classifyEntities = new ArrayList<>();
    /**
     * 1-based page of the current query. It is reset to 1 whenever a filter changes or the list is
     * refreshed, and incremented on load-more.
     */
    private int page = 1;
    /**
     * An empty key means no type filter. It matches the key of the "all" entry that
     * onGetTypeListSuccess prepends.
     */
    private String type = "";
    /**
     * Year-month sent with each query, in the yyyy-MM pattern. It starts as the current month.
     */
    private String queryYearMonth = "";
    private String userId;

    @Override
    public int getResId() {
        return R.layout.activity_points_details;
    }

    @Override
    public ChangeDetailsPresenter initPresenter() {
        return new ChangeDetailsPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupId = getIntent().getStringExtra("groupId");
        userId = getIntent().getStringExtra("userId");
        // Returns before any list, listener or request is set up.
        if (groupId == null) {
            toast("数据异常");
            return;
        }
        queryYearMonth = Utils.getCurrentTime("yyyy-MM");
        time.setText(queryYearMonth);
        year.setText(Utils.getCurrentTime("yyyy"));
        recordList.setLayoutManager(new LinearLayoutManager(this));
        detailsAdapter = new ChangeDetailsAdapter();
        recordList.setAdapter(detailsAdapter);
        // On a record tap, copies the matching type's text into bean.type so the details screen
        // can show a label. If several entries share the key the last one wins, and with no match
        // bean.type is left as it was.
        detailsAdapter.setOnItemClickListener(((baseQuickAdapter, view, i) -> {
            ChangeDetailsEntity.RecordsBean bean = detailsAdapter.getData().get(i);
            for (int j = 0; j < classifyEntities.size(); j++) {
                if (TextUtils.equals(classifyEntities.get(j).key, bean.tradeType)) {
                    bean.type = classifyEntities.get(j).text;
                }
            }
            Intent intent = new Intent(this, TransactionDetailsActivity.class);
            intent.putExtra("recordsBean", bean);
            startActivity(intent);
        }));

        classifyList.setLayoutManager(new GridLayoutManager(this,4));
        classifyAdapter = new ChangeClassifyAdapter();
        classifyList.setAdapter(classifyAdapter);
        // Single-select: clears every isChose flag, marks the tapped cell, closes the panel, and
        // reloads from page 1 with the new type.
        classifyAdapter.setOnItemClickListener(((baseQuickAdapter, view, i) -> {
            for (int j = 0; j < classifyAdapter.getData().size(); j++) {
                classifyAdapter.getData().get(j).isChose = false;
            }
            classifyAdapter.getData().get(i).isChose = true;
            classifyAdapter.notifyDataSetChanged();
            type = classifyAdapter.getData().get(i).key;
            title.setText(classifyAdapter.getData().get(i).text);
            layClassify.setVisibility(View.GONE);
            arrow.setBackgroundResource(R.mipmap.ic_arrow_down);
            page = 1;
            getPresenter().doGetPointRecord(groupId, userId, page, type, queryYearMonth);
        }));

        timeList.setLayoutManager(new GridLayoutManager(this,4));
        timeAdapter = new ChangeTimeAdapter();
        timeList.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickListener(((baseQuickAdapter, view, i) -> {
            for (int j = 0; j < timeAdapter.getData().size(); j++) {
                timeAdapter.getData().get(j).isChose = false;
            }
            timeAdapter.getData().get(i).isChose = true;
            timeAdapter.notifyDataSetChanged();
            layTimeChose.setVisibility(View.GONE);
            arrowTime.setBackgroundResource(R.mipmap.ic_arrow_down);
            // Cells are 0-based, so i + 1 is the month number; tapping the fifth cell passes 5 to
            // Utils.formatTime. The year comes from the year label, which the arrows may have
            // moved away from the current year.
            queryYearMonth = year.getText().toString() + "-" + Utils.formatTime(i + 1);
            time.setText(queryYearMonth);
            page = 1;
            getPresenter().doGetPointRecord(groupId, userId, page, type, queryYearMonth);
        }));

        // Builds the 12 month cells, numbered 1 to 12 with the month suffix, and preselects the
        // current month. Integer.parseInt turns a two-digit value such as 07 into 7 so it can be
        // compared with the loop counter.
        List<ChangeTimeEntity> list = new ArrayList<>();
        int currentMonth = Integer.parseInt(Utils.getCurrentTime("MM"));
        for (int i = 1; i < 13; i++) {
            ChangeTimeEntity bean = new ChangeTimeEntity();
            bean.month = i + "月";
            bean.isChose = i == currentMonth;
            list.add(bean);
        }
        timeAdapter.setNewData(list);
        refresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getPresenter().doGetPointRecord(groupId, userId, page, type, queryYearMonth);
        });
        // Asks for the next page. onGetPointRecordSuccess appends it because page is no longer 1.
        refresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getPresenter().doGetPointRecord(groupId, userId, page, type, queryYearMonth);
        });
        // The type list and the first page are requested together. The type list only fills the
        // filter grid and the tradeType lookup, so records may arrive before it.
        getPresenter().doGetTypeList();
        getPresenter().doGetPointRecord(groupId, userId, page, type, queryYearMonth);
        // Set after the requests are sent. The adapter shows this view whenever it holds no rows.
        setEmpty();
    }


    @OnClick({R.id.back, R.id.lay_title, R.id.lay_time, R.id.year_last, R.id.year_next, R.id.lay_classify, R.id.lay_time_chose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Opening one panel closes the other, and the arrow icons flip to show which panel is
            // open.
            case R.id.lay_title:
                layTimeChose.setVisibility(View.GONE);
                arrowTime.setBackgroundResource(R.mipmap.ic_arrow_down);
                layClassify.setVisibility(View.VISIBLE);
                arrow.setBackgroundResource(R.mipmap.ic_arrow_up);
                break;
            case R.id.lay_time:
                layClassify.setVisibility(View.GONE);
                arrow.setBackgroundResource(R.mipmap.ic_arrow_down);
                layTimeChose.setVisibility(View.VISIBLE);
                arrowTime.setBackgroundResource(R.mipmap.ic_arrow_up);
                break;
            case R.id.year_last:
                // Years below 2020 can't be chosen. Changing the year clears the month highlight
                // but sends no request; queryYearMonth and the time label change only when a month
                // is tapped.
                if (Integer.parseInt(year.getText().toString()) > 2020) {
                    for (int i = 0; i < timeAdapter.getData().size(); i++) {
                        timeAdapter.getData().get(i).isChose = false;
                    }
                    timeAdapter.notifyDataSetChanged();
                    year.setText(String.valueOf(Integer.parseInt(year.getText().toString()) - 1));
                }
                break;
            case R.id.year_next:
                // Stops at the current year.
                if (Integer.parseInt(year.getText().toString()) < Integer.parseInt(Utils.getCurrentTime("yyyy"))) {
                    for (int i = 0; i < timeAdapter.getData().size(); i++) {
                        timeAdapter.getData().get(i).isChose = false;
                    }
                    timeAdapter.notifyDataSetChanged();
                    year.setText(String.valueOf(Integer.parseInt(year.getText().toString()) + 1));
                }
                break;
            // Tapping the open panel's own container closes it without changing the filter.
            case R.id.lay_classify:
                layClassify.setVisibility(View.GONE);
                arrow.setBackgroundResource(R.mipmap.ic_arrow_down);
                break;
            case R.id.lay_time_chose:
                layTimeChose.setVisibility(View.GONE);
                arrowTime.setBackgroundResource(R.mipmap.ic_arrow_down);
                break;
        }
    }

    @Override
    public void onGetTypeListSuccess(List<ChangeClassifyEntity> types) {
        // Keeps only the redOrder and transfer types, in the order received, and puts a selected
        // "all" entry with an empty key in front. Clearing first means a repeat delivery replaces
        // the list instead of growing it.
        classifyEntities.clear();
        for (ChangeClassifyEntity entity : types) {
            if (TextUtils.equals(entity.key,"redOrder") || TextUtils.equals(entity.key,"transfer")) {
                classifyEntities.add(entity);
            }
        }
        ChangeClassifyEntity entity = new ChangeClassifyEntity();
        entity.key = "";
        entity.text = "全部";
        entity.isChose = true;
        classifyEntities.add(0, entity);
        classifyAdapter.setNewData(classifyEntities);
    }

    @Override
    public void onGetRecordSuccess(ChangeDetailsEntity entity) {

    }

    @Override
    public void onGetPointRecordSuccess(ChangeDetailsEntity entity) {
        // Page 1 replaces the rows and ends the refresh animation; later pages append and end
        // load-more.
        if (page == 1) {
            detailsAdapter.setNewData(entity.records);
            refresh.finishRefresh();
        } else {
            detailsAdapter.addData(entity.records);
            refresh.finishLoadMore();
        }
        // Example: with entity.pages at 3, loading page 3 turns off load-more, and a later refresh
        // back to page 1 turns it on again.
        if (page >= entity.pages) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }
    }

    /**
     * Builds the placeholder that detailsAdapter shows when it has no rows, filling the full width
     * and height.
     */
    private void setEmpty(){
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView img = view.findViewById(R.id.img);
        img.setBackgroundResource(R.mipmap.bg_empty_change);
        TextView tip = view.findViewById(R.id.tip);
        tip.setText("暂无明细");
        detailsAdapter.setEmptyView(view);
    }
}
