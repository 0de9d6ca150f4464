/*
 * Shows a paged list of records that the user can filter by type and by year-month, and opens a
 * detail screen when a record is tapped. initWidget wires three lists and a pull-to-refresh
 * layout, then asks the presenter for the type list and for page 1 of records. The presenter
 * answers through onGetTypeListSuccess and onGetRecordSuccess. The fields page, type and
 * queryYearMonth are shared state: every request is built from them, and any filter change or
 * refresh resets page to 1 so that the next response replaces the list instead of appending to it.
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

public class ChangeDetailsActivity extends BaseActivity<ChangeDetailsPresenter> implements ChangeDetailsContract.IChangeDetailsView {


    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(butterknife.R.id.time)
    TextView time;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.record_list)
    RecyclerView recordList;
    @BindView(R.id.classify_list)
    RecyclerView classifyList;
    @BindView(R.id.lay_classify)
    LinearLayout layClassify;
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
    private ChangeDetailsAdapter detailsAdapter;
    private ChangeClassifyAdapter classifyAdapter;
    private ChangeTimeAdapter timeAdapter;
    /**
     * Type entries from the presenter, with an empty-key entry inserted at index 0 once they load;
     * used to turn a record's tradeType into display text. Until onGetTypeListSuccess runs this
     * list is empty, so a record tapped before then is sent on without its type text filled in.
     */
    private List<ChangeClassifyEntity> classifyEntities = new ArrayList<>();
    /**
     * Page of the latest request; 1 means the response replaces the list, and higher values append
     * to it.
     */
    private int page = 1;
    /**
     * Type key sent with every record request; the empty string equals the key of the leading
     * entry added in onGetTypeListSuccess.
     */
    private String type = "";
    /**
     * Year-month filter, set from the current date in initWidget and rebuilt when a month cell is
     * tapped.
     */
    private String queryYearMonth = "";
    @Override
    public ChangeDetailsPresenter initPresenter() {
        return new ChangeDetailsPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Starts at the current month so that the first request and the time label agree with the
        // month cell preselected below.
        queryYearMonth = Utils.getCurrentTime("yyyy-MM");
        time.setText(queryYearMonth);
        year.setText(Utils.getCurrentTime("yyyy"));
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordList.setAdapter(detailsAdapter = new ChangeDetailsAdapter());
        // Before opening the detail screen, copies the matching type text onto the tapped record.
        // If several entries share the key, the last one wins, and with no match the field keeps
        // whatever it held.
        detailsAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChangeDetailsEntity.RecordsBean recordsBean = detailsAdapter.getData().get(position);
            for (int i = 0; i < classifyEntities.size();i++){
                if (TextUtils.equals(classifyEntities.get(i).key,recordsBean.tradeType)){
                    recordsBean.type = classifyEntities.get(i).text;
                }
            }
            Intent intent = new Intent(this, TransactionDetailsActivity.class);
            intent.putExtra("recordsBean",recordsBean);
            startActivity(intent);
        });


        // Type filter grid with four cells per row.
        classifyList.setLayoutManager(new GridLayoutManager(this,4));
        classifyList.setAdapter(classifyAdapter = new ChangeClassifyAdapter());
        // Single selection: clears every flag, marks the tapped cell, hides the panel and reloads
        // from page 1 with the new type and the current year-month.
        classifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < classifyAdapter.getData().size();i++){
                classifyAdapter.getData().get(i).isChose = false;
            }
            classifyAdapter.getData().get(position).isChose = true;
            classifyAdapter.notifyDataSetChanged();
            type = classifyAdapter.getData().get(position).key;
            title.setText(classifyAdapter.getData().get(position).text);
            layClassify.setVisibility(View.GONE);
            arrow.setBackgroundResource(R.mipmap.ic_arrow_down);
            page = 1;
            getPresenter().doGetRecord(page,classifyAdapter.getData().get(position).key,queryYearMonth);
        });


        timeList.setLayoutManager(new GridLayoutManager(this,4));
        timeList.setAdapter(timeAdapter = new ChangeTimeAdapter());
        // Month cell tap; position 0 is the first month, so position + 1 is the month number
        // passed to Utils.formatTime.
        timeAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < timeAdapter.getData().size();i++){
                timeAdapter.getData().get(i).isChose = false;
            }
            timeAdapter.getData().get(position).isChose = true;
            timeAdapter.notifyDataSetChanged();
            layTimeChose.setVisibility(View.GONE);
            arrowTime.setBackgroundResource(R.mipmap.ic_arrow_down);
            // The year is read from the year label, which the year buttons may have moved away
            // from the year in queryYearMonth. For example, tapping position 2 queries the label's
            // year with formatTime(3).
            queryYearMonth = year.getText().toString() + "-" + Utils.formatTime(position + 1);
            time.setText(queryYearMonth);
            page = 1;
            getPresenter().doGetRecord(page,type,queryYearMonth);
        });
        List<ChangeTimeEntity> timeEntities = new ArrayList<>();
        // Builds twelve cells, one per month, and marks only the current month as chosen; "MM"
        // parses to a value from 1 to 12.
        int month = Integer.parseInt(Utils.getCurrentTime("MM"));
        for (int i = 1; i < 13;i++){
            ChangeTimeEntity timeEntity = new ChangeTimeEntity();
            timeEntity.month = i + "月";
            if (i == month){
                timeEntity.isChose = true;
            }else {
                timeEntity.isChose = false;
            }
            timeEntities.add(timeEntity);
        }
        timeAdapter.setNewData(timeEntities);

        // Pull to refresh restarts at page 1 with the current filters.
        refresh.setOnRefreshListener(refreshlayout -> {
            page = 1;
            getPresenter().doGetRecord(page,type,queryYearMonth);
        });

        // Load more requests the next page; onGetRecordSuccess appends the result because page is
        // then above 1.
        refresh.setOnLoadMoreListener(refreshlayout -> {
            page = page + 1;
            getPresenter().doGetRecord(page,type,queryYearMonth);
        });
        // Both requests are sent together, so the record list does not wait for the type list.
        getPresenter().doGetTypeList();
        getPresenter().doGetRecord(page,type,queryYearMonth);
        // Installs the placeholder that the record adapter shows when it has no rows.
        setEmpty();
    }



    /**
     * Handles header and panel clicks. Opening one filter panel always closes the other and resets
     * that panel's arrow, and tapping a panel's own container (lay_classify or lay_time_chose)
     * closes that panel.
     */
    @OnClick({R.id.back, R.id.lay_title, R.id.lay_time, R.id.lay_time_chose,
            R.id.year_last, R.id.year_next, R.id.lay_classify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lay_title:
                layTimeChose.setVisibility(View.GONE);
                arrowTime.setBackgroundResource(R.mipmap.ic_arrow_down);
                layClassify.setVisibility(View.VISIBLE);
                arrow.setBackgroundResource(R.mipmap.ic_arrow_up);
                break;
            case R.id.lay_classify:
                layClassify.setVisibility(View.GONE);
                arrow.setBackgroundResource(R.mipmap.ic_arrow_down);
                break;
            case R.id.lay_time:
                layClassify.setVisibility(View.GONE);
                arrow.setBackgroundResource(R.mipmap.ic_arrow_down);
                layTimeChose.setVisibility(View.VISIBLE);
                arrowTime.setBackgroundResource(R.mipmap.ic_arrow_up);
                break;
            case R.id.lay_time_chose:
                layTimeChose.setVisibility(View.GONE);
                arrowTime.setBackgroundResource(R.mipmap.ic_arrow_down);
                break;
            case R.id.year_last:
                // Moves the year label back by one, but not below 2020, and clears the month
                // selection so that no month looks chosen for the new year. No request is made
                // until a month is tapped.
                if (Integer.parseInt(year.getText().toString()) > 2020) {
                    for (int i = 0; i < timeAdapter.getData().size();i++){
                        timeAdapter.getData().get(i).isChose = false;
                    }
                    timeAdapter.notifyDataSetChanged();
                    year.setText(String.valueOf(Integer.parseInt(year.getText().toString()) - 1));
                }
                break;
            case R.id.year_next:
                // Moves the year forward by one, but never past the current year.
                if (Integer.parseInt(year.getText().toString()) < Integer.parseInt(Utils.getCurrentTime("yyyy"))) {
                    for (int i = 0; i < timeAdapter.getData().size();i++){
                        timeAdapter.getData().get(i).isChose = false;
                    }
                    timeAdapter.notifyDataSetChanged();
                    year.setText(String.valueOf(Integer.parseInt(year.getText().toString()) + 1));
                }
                break;
        }
    }

    @Override
    public void onGetTypeListSuccess(List<ChangeClassifyEntity> entities) {
        // Keeps a reference to the same list that receives the leading entry below, so
        // classifyEntities also contains that entry.
        classifyEntities = entities;
        ChangeClassifyEntity entity = new ChangeClassifyEntity();
        entity.key = "";
        entity.text = "全部";
        entity.isChose = true;
        // The leading entry has an empty key, the same value that type starts with, and is marked
        // chosen so the initial unfiltered state shows as selected.
        entities.add(0,entity);
        classifyAdapter.setNewData(entities);
    }

    @Override
    public void onGetRecordSuccess(ChangeDetailsEntity detailsEntity) {
        // Page 1 replaces the list and ends the refresh animation; later pages append and end the
        // load-more animation.
        if (page == 1){
            detailsAdapter.setNewData(detailsEntity.records);
            refresh.finishRefresh();
        }else {
            detailsAdapter.addData(detailsEntity.records);
            refresh.finishLoadMore();
        }
        // Turns off load-more once the last page is reached. For example, with pages = 3, page 3
        // sets no more data while page 2 leaves load-more enabled. A refresh back to page 1 turns
        // it on again when more pages exist.
        if (page >= detailsEntity.pages){
            refresh.setNoMoreData(true);
        }else {
            refresh.setNoMoreData(false);
        }
    }

    @Override
    public void onGetPointRecordSuccess(ChangeDetailsEntity detailsEntity) {

    }

    @Override
    public int getResId() {
        return R.layout.activity_change_details;
    }


    /**
     * Builds a full-size placeholder from the empty layout, with its own image and tip text.
     */
    private void setEmpty() {
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView img = view.findViewById(R.id.img);
        img.setBackgroundResource(R.mipmap.bg_empty_change);
        TextView tip = view.findViewById(R.id.tip);
        tip.setText("暂无明细");
        detailsAdapter.setEmptyView(view);
    }
}
