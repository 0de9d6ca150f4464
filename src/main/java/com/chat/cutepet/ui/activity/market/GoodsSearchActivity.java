/*
 * Runs the goods search screen, where a keyword box, a list of past keywords, a category grid, a
 * price-sort toggle and pull-to-refresh all feed one paged request, doGetGoodsList on the
 * presenter. Every request reads the shared fields page, firstId, secondId, asc and desc. Each new
 * query first clears the active adapter and resets page to 1. onGetGoodsListSuccess then replaces
 * the data on page 1 and appends it on later pages. isDouble picks which of the two adapters and
 * layouts is live, and it is saved in LocalConfig. Keyboard show and hide events swap between the
 * history panel and the result list.
 */
package com.chat.cutepet.ui.activity.market;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.chat.cutepet.contract.GoodsSearchContract;
import com.chat.cutepet.entity.GoodsClassifyEntity;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.entity.GoodsListEntity;
import com.chat.cutepet.presenter.GoodsSearchPresenter;
import com.chat.cutepet.ui.adapter.GoodsAdapter;
import com.chat.cutepet.ui.adapter.GoodsDoubleAdapter;
import com.chat.cutepet.ui.adapter.SearchClassifyAdapter;
import com.chat.cutepet.ui.widget.GridLayoutItemDecoration;
import com.chat.cutepet.utils.SoftKeyBoardListener;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.donkingliang.labels.LabelsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Collections;
import java.util.List;

public class GoodsSearchActivity extends BaseActivity<GoodsSearchPresenter> implements GoodsSearchContract.IGoodsSearchView {

    /**
     * Intent extra keys read in initWidget. ISSEARCH chooses between opening the history panel
     * with the keyboard and loading results at once. FIRSTID and SECONDID preset the category
     * filter.
     */
    public static final String ISSEARCH = "isSearch";
    public static final String FIRSTID = "firstId";
    public static final String SECONDID = "secondId";

    private boolean isSearch;

    @BindView(R.id.search)
    EditText          search;
    @BindView(R.id.clear)
    ImageView         clear;
    @BindView(R.id.goods_list)
    RecyclerView      goodsList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.labels)
    LabelsView        labels;
    @BindView(R.id.lay_history)
    LinearLayout      layHistory;
    @BindView(R.id.lay_title)
    LinearLayout      layTitle;
    @BindView(R.id.tv_all)
    TextView          tvAll;
    @BindView(R.id.img_all)
    ImageView         imgAll;
    @BindView(R.id.des_price)
    ImageView         desPrice;
    @BindView(R.id.classify_list)
    RecyclerView      classifyList;
    @BindView(R.id.lay_classify)
    LinearLayout      layClassify;
    @BindView(R.id.sort)
    ImageView         sort;

    private GoodsAdapter       adapter;
    private GoodsDoubleAdapter doubleAdapter;
    private SearchClassifyAdapter classifyAdapter;
    /**
     * This is the 1-based page of the latest request. onGetGoodsListSuccess reads it to decide
     * between replacing and appending, so it must be set before each doGetGoodsList call.
     */
    private int                page     = 1;
    private String             firstId  = "";
    private String             secondId = "";
    /**
     * At most one of asc and desc holds "goods_price" at any time, and both empty means no price
     * sort. Both are passed to every list request.
     */
    private String asc               = "";
    private String desc              = "";
    /**
     * Lets the first keyboard event only clear this flag and leave the panels unchanged. On a show
     * it does this only while firstId or secondId is empty.
     */
    private boolean isFirst = true;
    /**
     * Selects the two-column grid with doubleAdapter when true, or the single-column list with
     * adapter when false.
     */
    private boolean isDouble = false;
    /**
     * A single instance, so that removeItemDecoration can find it when switching back to the
     * single-column list.
     */
    private GridLayoutItemDecoration decoration;

    @Override
    public GoodsSearchPresenter initPresenter() {
        return new GoodsSearchPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Defaults to the field's current value, false, when the extra is absent.
        isSearch = getIntent().getBooleanExtra(ISSEARCH, isSearch);
        // getStringExtra returns null when the extra is absent. Later checks use
        // TextUtils.isEmpty, which accepts null.
        firstId = getIntent().getStringExtra(FIRSTID);
        secondId = getIntent().getStringExtra(SECONDID);
        isDouble = LocalConfig.get().get("isDouble",false);

        // Reacts only to a key event carrying ENTER. It returns true on both press and release so
        // the key is consumed, but it searches only on ACTION_UP, so a single press runs one
        // search. A null event returns false.
        search.setOnEditorActionListener((v, actionId, event) -> {
            if (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    hideInput();
                    layHistory.setVisibility(View.GONE);
                    layTitle.setVisibility(View.VISIBLE);
                    goodsList.setVisibility(View.VISIBLE);
                    //默认搜索
                    firstId = "";
                    secondId = "";
                    if(isDouble){
                        doubleAdapter.setNewData(null);
                    }else {
                        adapter.setNewData(null);
                    }
                    page = 1;
                    // The request is sent even for empty text, but only non-empty keys are stored
                    // in the history.
                    getPresenter().doGetGoodsList(page , search.getText().toString().trim(), firstId , secondId , asc ,desc);
                    if (TextUtils.isEmpty(search.getText().toString().trim())) {
                        return true;
                    }
                    LocalConfig.getInstance().addSearchKey(search.getText().toString().trim());
                }
                return true;
            }
            return false;
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the box holds text.
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // If a full category preset came in through the intent, the first show still opens
                // the history panel, and isFirst stays true until the next hide.
                if((TextUtils.isEmpty(firstId) || TextUtils.isEmpty(secondId)) && isFirst){
                    isFirst = false;
                }else {
                    layHistory.setVisibility(View.VISIBLE);
                    layTitle.setVisibility(View.GONE);
                    goodsList.setVisibility(View.GONE);
                    initHistorySearch();
                }
            }

            @Override
            public void keyBoardHide() {
                if(isFirst){
                    isFirst = false;
                }else {
                    layHistory.setVisibility(View.GONE);
                    layTitle.setVisibility(View.VISIBLE);
                    goodsList.setVisibility(View.VISIBLE);
                }
            }
        });
        // Used only in grid mode. It is added when switching to two columns and removed when
        // switching back.
        decoration = new GridLayoutItemDecoration(2 , (int) Utils.dp2px(this,10) , true ,0);
        goodsList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GoodsAdapter();
        // Opens details with the id of the tapped item, taken from this adapter's current data.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(this, GoodsDetailsActivity.class);
            intent.putExtra("goodsId", adapter.getData().get(position).id);
            startActivity(intent);
        });
        doubleAdapter = new GoodsDoubleAdapter();
        doubleAdapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(this, GoodsDetailsActivity.class);
            intent.putExtra("goodsId", doubleAdapter.getData().get(position).id);
            startActivity(intent);
        });
        // Both adapters are still empty here, so this mainly applies the saved layout mode. It
        // repeats the steps of the sort toggle in onViewClicked.
        if(isDouble){
            sort.setBackgroundResource(R.mipmap.ic_order_by_double);
            goodsList.setLayoutManager(new GridLayoutManager(this , 2));
            goodsList.addItemDecoration(decoration);
            goodsList.setAdapter(doubleAdapter);
            doubleAdapter.setNewData(adapter.getData());
        }else {
            sort.setBackgroundResource(R.mipmap.ic_order_by_single);
            goodsList.setLayoutManager(new LinearLayoutManager(this));
            goodsList.removeItemDecoration(decoration);
            goodsList.setAdapter(adapter);
            adapter.setNewData(doubleAdapter.getData());
        }

        // Categories are laid out three per row. onGetClassifySuccess fills this grid.
        classifyList.setLayoutManager(new GridLayoutManager(this,3));
        classifyAdapter = new SearchClassifyAdapter();
        classifyList.setAdapter(classifyAdapter);
        // Picking a category resets the price sort, replaces firstId and clears secondId.
        // The "全部商品" entry has an empty id, so picking it drops the category filter. The query
        // text is sent untrimmed here.
        classifyAdapter.setOnItemClickListener((adapter1, view, position) -> {
            tvAll.setText(classifyAdapter.getData().get(position).name);
            layClassify.setVisibility(View.GONE);
            // The arrow is reset to point down because the panel closes here.
            imgAll.setBackgroundResource(R.mipmap.ic_des_down);
            asc = "";
            desc = "";
            firstId = classifyAdapter.getData().get(position).id;
            secondId = "";
            if(isDouble){
                doubleAdapter.setNewData(null);
            }else {
                adapter.setNewData(null);
            }
            page = 1;
            // A category pick keeps the current keyword and the current layout mode.
            getPresenter().doGetGoodsList(page , search.getText().toString(), firstId , secondId , asc ,desc);
        });

        // Pull-to-refresh resets page to 1 so that the reply replaces the list. Load-more
        // increments page so that the reply is appended. Both send the text untrimmed.
        refresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getPresenter().doGetGoodsList(page , search.getText().toString(), firstId , secondId , asc ,desc);
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getPresenter().doGetGoodsList(page , search.getText().toString(), firstId , secondId , asc ,desc);
        });
        // In search mode the history panel is shown and focus is given to the box. Otherwise
        // autoRefresh fires the refresh listener above, which requests page 1.
        if (isSearch) {
            initHistorySearch();
            //打开键盘
            layHistory.setVisibility(View.VISIBLE);
            layTitle.setVisibility(View.GONE);
            goodsList.setVisibility(View.GONE);
            search.postDelayed(() -> {
                // showSoftInput needs the box to hold focus, so focus is requested first.
                search.setFocusable(true);
                search.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(search, 0);
                }
            }, 500);
        } else {
            //进行刷新
            refresh.autoRefresh();
        }
        // Categories are fetched whichever mode the screen opens in.
        getPresenter().getClassify();
        setEmpty();
    }

    /**
     * Inflates one "no goods" view and sets that same view as the empty view on both adapters.
     */
    private void setEmpty(){
        View view = getLayoutInflater().inflate(R.layout.layout_empty ,null);
        // -1 is MATCH_PARENT, used for both width and height.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1,-1));
        ImageView img = view.findViewById(R.id.img);
        img.setBackgroundResource(R.mipmap.bg_empty_release);
        TextView tip = view.findViewById(R.id.tip);
        tip.setText("暂无商品");
        adapter.setEmptyView(view);
        doubleAdapter.setEmptyView(view);
    }

    /**
     * Rebuilds the history labels from the stored keys in reversed order. The click listener is
     * set again on each call, and the panel is hidden when there are no keys.
     */
    private void initHistorySearch() {
        List<String> list = LocalConfig.getInstance().getSearchKey();
        Collections.reverse(list);
        if (list.size() > 0) {
            layHistory.setVisibility(View.VISIBLE);
            labels.setLabels(list);
            labels.setOnLabelClickListener((v, data, position) -> {
                //进行搜索
                hideInput();
                // A tapped key is removed from storage and then searched untrimmed. Unlike the
                // Enter path, this path does not store the key again.
                LocalConfig.getInstance().removeSearchKey(data.toString());
                search.setText(data.toString());
                search.setSelection(search.getText().length());
                layHistory.setVisibility(View.GONE);
                layTitle.setVisibility(View.VISIBLE);
                goodsList.setVisibility(View.VISIBLE);
                firstId = "";
                secondId = "";
                if(isDouble){
                    doubleAdapter.setNewData(null);
                }else {
                    adapter.setNewData(null);
                }
                page = 1;
                getPresenter().doGetGoodsList(page , search.getText().toString(), firstId , secondId , asc , desc);
            });
        } else {
            // This hides the panel even when the call came from a keyboard show, so an empty
            // history leaves neither panel visible.
            layHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the keyboard through the window token of the search box.
     */
    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_goods_search;
    }

    @OnClick({R.id.sort , R.id.back, R.id.clear, R.id.lay_all, R.id.lay_price, R.id.delete ,R.id.shopping_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sort://单双
                // The current items are handed to the adapter that becomes active, so the list
                // survives the switch without a new request. The choice is saved for the next
                // visit.
                if(isDouble){//为双列 当做单列
                    isDouble = false;
                    sort.setBackgroundResource(R.mipmap.ic_order_by_single);
                    goodsList.setLayoutManager(new LinearLayoutManager(this));
                    goodsList.removeItemDecoration(decoration);
                    goodsList.setAdapter(adapter);
                    adapter.setNewData(doubleAdapter.getData());
                }else {
                    isDouble = true;
                    sort.setBackgroundResource(R.mipmap.ic_order_by_double);
                    goodsList.setLayoutManager(new GridLayoutManager(this , 2));
                    goodsList.addItemDecoration(decoration);
                    goodsList.setAdapter(doubleAdapter);
                    doubleAdapter.setNewData(adapter.getData());
                }
                LocalConfig.get().put("isDouble" , isDouble);
                break;
            case R.id.back://返回
                finish();
                break;
            case R.id.clear://修改搜索输入框
                hideInput();
                // Emptying the box hides the clear button through the TextWatcher and does not run
                // a new search.
                search.setText("");
                break;
            case R.id.lay_all://全部分类
                // Only the price icon is reset here. asc and desc keep their values until a
                // category is picked or the price is tapped again.
                desPrice.setBackgroundResource(R.mipmap.ic_des_default);
                if(layClassify.getVisibility() == View.GONE){
                    layClassify.setVisibility(View.VISIBLE);
                }else {
                    layClassify.setVisibility(View.GONE);
                }
                imgAll.setBackgroundResource(layClassify.getVisibility() == View.GONE ? R.mipmap.ic_des_down : R.mipmap.ic_des_up);
                break;
            case R.id.lay_price://价格排序
                // First tap from no sort gives desc="goods_price". After that, desc becomes asc
                // and asc becomes desc. So taps run none, then descending, then ascending, then
                // descending again.
                if(TextUtils.isEmpty(asc) && TextUtils.isEmpty(desc)){//无排序/默认
                    asc = "";
                    desc = "goods_price";
                    desPrice.setBackgroundResource(R.mipmap.ic_des_down);
                }else if(TextUtils.isEmpty(desc)){//正序/升序
                    asc = "";
                    desc = "goods_price";
                    desPrice.setBackgroundResource(R.mipmap.ic_des_down);
                }else {//倒叙/降序
                    asc = "goods_price";
                    desc = "";
                    desPrice.setBackgroundResource(R.mipmap.ic_des_up);
                }
                if(isDouble){
                    doubleAdapter.setNewData(null);
                }else {
                    adapter.setNewData(null);
                }
                page = 1;
                getPresenter().doGetGoodsList(page , search.getText().toString(), firstId , secondId , asc ,desc);
                break;
            case R.id.shopping_cart://购物车
                startActivity(new Intent(this , ShopCarActivity.class));
                break;
            case R.id.delete://删除历史记录
                // Clears the stored keys and rebuilds the history view from them.
                LocalConfig.getInstance().clearSearchKey();
                initHistorySearch();
                break;
        }
    }

    @Override
    public void onGetGoodsListSuccess(GoodsListEntity response) {
        // Page 1 comes from refresh, a category pick, the price toggle or a keyword search, so it
        // ends the refresh animation and replaces the data. Any later page ends load-more and
        // appends.
        if(page == 1){
            refresh.finishRefresh();
            if(isDouble){
                doubleAdapter.setNewData(response.records);
            }else {
                adapter.setNewData(response.records);
            }
        }else {
            refresh.finishLoadMore();
            if(isDouble){
                doubleAdapter.addData(response.records);
            }else {
                adapter.addData(response.records);
            }
        }
        // Stops load-more once the fetched pages cover the total. With size 10 and total 25: page
        // 2 gives 25 <= 20, false, so more is allowed; page 3 gives 25 <= 30, true, so it stops.
        // With total 20, page 2 gives 20 <= 20, true, so it stops.
        if(response.total <= page * response.size){
            refresh.setNoMoreData(true);
        }else {
            refresh.setNoMoreData(false);
        }
    }

    @Override
    public void onGetClassifySuccess(List<GoodsClassifyEntity> response) {
        // Labels the category title from the preset firstId. With no break in the loop, the last
        // matching id wins.
        if(!TextUtils.isEmpty(firstId)){
            for(int i = 0; i < response.size() ; i++){
                if(TextUtils.equals(response.get(i).id , firstId)){
                    tvAll.setText(response.get(i).name);
                }
            }
        }
        // A leading "全部商品" entry with an empty id is inserted into the received list, so picking
        // it clears the category filter.
        GoodsClassifyEntity entity = new GoodsClassifyEntity();
        entity.id = "";
        entity.name = "全部商品";
        response.add( 0 , entity);
        classifyAdapter.setNewData(response);
    }
}
