/*
 * Builds the shop home screen: a two-column staggered goods grid whose header holds a banner, a
 * five-column menu grid and a three-column ad grid, all inflated from one header layout.
 * initWidget sets up the adapters and pull-to-refresh. It then asks the presenter for the header
 * data, the first goods page, the app settings and the friend list. The presenter's replies come
 * back through the IHomeView callbacks, which fill the adapters and close the refresh or load-more
 * state. The refresh listeners and onGetHomePageSuccess share the page field, which decides
 * whether a goods reply replaces or extends the list and whether more pages remain.
 */
package com.chat.cutepet.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseFragment;
import com.chat.cutepet.contract.HomeContract;
import com.chat.cutepet.entity.HomeEntity;
import com.chat.cutepet.entity.HomePageEntity;
import com.chat.cutepet.presenter.HomePresenter;
import com.chat.cutepet.ui.activity.ScanActivity;
import com.chat.cutepet.ui.activity.market.GoodsDetailsActivity;
import com.chat.cutepet.ui.activity.market.GoodsSearchActivity;
import com.chat.cutepet.ui.activity.market.ShopCarActivity;
import com.chat.cutepet.ui.adapter.BannerImageAdapter;
import com.chat.cutepet.ui.adapter.HomeAdAdapter;
import com.chat.cutepet.ui.adapter.HomeGoodsAdapter;
import com.chat.cutepet.ui.adapter.HomeMenuAdapter;
import com.chat.cutepet.ui.widget.GridLayoutItemDecoration;
import com.chat.cutepet.utils.RouteUtils;
import com.chat.cutepet.utils.Utils;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.IHomeView {
    @BindView(R.id.goods_list)
    RecyclerView goodsList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.lay_title)
    LinearLayout layTitle;
    @BindView(R.id.fake_status_bar)
    View status_bar;

    /**
     * These header views are found inside the inflated header layout rather than bound by
     * annotation, so they are set only after initWidget has run.
     */
    private Banner banner;
    private RecyclerView menuList;
    private RecyclerView adList;
    private HomeGoodsAdapter goodsAdapter;
    private HomeMenuAdapter menuAdapter;
    private HomeAdAdapter adAdapter;
    private boolean isInit = false;

    private int scrollY = 0;

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter(this);
    }

    /**
     * Banner auto-play restarts only once header data has filled bannerImages; while the list is
     * empty the banner is not started.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (bannerImages.size() > 0) {
            banner.start();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Pauses banner auto-play while the fragment is stopped; onStart pairs with it.
        banner.stop();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Makes the status bar translucent with alpha 0 and offsets layTitle so the title clears
        // the status bar.
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, layTitle);
        // The header is inflated with no parent and then attached through addHeaderView, so it
        // scrolls as the first item of the goods grid.
        View view = LinearLayout.inflate(getActivity(), R.layout.layout_home_header, null);
        banner = view.findViewById(R.id.banner);
        adList = view.findViewById(R.id.ad_list);
        menuList = view.findViewById(R.id.menu_list);
        isInit = true;
        menuList.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        menuAdapter = new HomeMenuAdapter();
        menuList.setAdapter(menuAdapter);
        // Clicking a menu cell hands that cell's data item, indexed by i in the adapter data, to
        // RouteUtils.route; the ad grid below does the same.
        menuAdapter.setOnItemClickListener((adapter, view1, i) -> {
            RouteUtils.route(getActivity(), menuAdapter.getData().get(i));
        });

        adList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adAdapter = new HomeAdAdapter();
        adList.setAdapter(adAdapter);
        adAdapter.setOnItemClickListener((adapter, view1, i) -> {
            RouteUtils.route(getActivity(), adAdapter.getData().get(i));
        });

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        goodsList.setLayoutManager(gridLayoutManager);
        // The spacing is 10 dp converted to pixels; 2 matches the span count of the staggered
        // layout.
        goodsList.addItemDecoration(new GridLayoutItemDecoration(2, (int) Utils.dp2px(getActivity(), 10), true, 1));
        goodsAdapter = new HomeGoodsAdapter();
        goodsAdapter.addHeaderView(view);
        goodsList.setAdapter(goodsAdapter);
        // Opens the detail screen for the tapped product, passing its id under the key goodsId.
        goodsAdapter.setOnItemClickListener((adapter, view1, i) -> {
            Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
            intent.putExtra("goodsId", goodsAdapter.getData().get(i).id);
            startActivity(intent);
        });
        // Only the shopping_cart child view is handled; clicks on any other child view do nothing.
        goodsAdapter.setOnItemChildClickListener((adapter, view1, i) -> {
            switch (view1.getId()) {
                case R.id.shopping_cart:
                    startActivity(new Intent(getActivity(), ShopCarActivity.class));
                    break;
            }
        });


        // Pull-to-refresh reloads the header data and resets page to 1, so the next goods reply
        // replaces the list instead of appending to it.
        refresh.setOnRefreshListener((refreshLayout) -> {
            getPresenter().getHomeData();
            page = 1;
            getPresenter().getHomePage(page);
        });
        // Load-more advances page before the request, and onGetHomePageSuccess appends because
        // page is then above 1.
        refresh.setOnLoadMoreListener((deshreshLayout) -> {
            page++;
            getPresenter().getHomePage(page);

        });

        // Initial load on first setup, using page 1.
        getPresenter().getHomeData();
        getPresenter().getHomePage(page);
        getPresenter().getAppSetting();
        getPresenter().getFriendList();
    }

    @Override
    public int getResId() {
        return R.layout.fragment_home;
    }

    /**
     * Handles the title-bar buttons wired by the view binding; lay_search opens the search screen
     * with isSearch set to true, while loadMore opens the same screen without that extra.
     */
    @OnClick({R.id.lay_search, R.id.loadMore, R.id.scan, R.id.shopping_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopping_cart:
                startActivity(new Intent(getActivity(), ShopCarActivity.class));
                break;
            case R.id.lay_search:
                Intent intent = new Intent(getActivity(), GoodsSearchActivity.class);
                intent.putExtra("isSearch", true);
                startActivity(intent);
                break;
            case R.id.loadMore:
                startActivity(new Intent(getActivity(), GoodsSearchActivity.class));
                break;
            case R.id.scan:
                startActivity(new Intent(getActivity(), ScanActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Spacing decoration that gives every item left, right and bottom margins of space pixels, and
     * a top margin only to adapter position 0, so stacked items are one space apart rather than
     * two.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }


    /**
     * Ends the refresh and refills bannerImages from headAdList. On each call it builds a new
     * banner adapter and indicator, whose clicks pass the ad bean to RouteUtils.route. The menu or
     * ad grid is hidden when its list is null or empty.
     */
    @Override
    public void onGetHomeDataSuccess(HomeEntity homeEntity) {
        refresh.finishRefresh();
        bannerImages.clear();
        bannerImages.addAll(homeEntity.headAdList);
        bannerImageAdapter = new BannerImageAdapter(bannerImages);
        banner.setAdapter(bannerImageAdapter).setIndicator(new CircleIndicator(getActivity()))
                .setOnBannerListener((data, position1) -> {
                    RouteUtils.route(getActivity(), (HomeEntity.HomeAdBean) data);
                });
        menuAdapter.setNewData(homeEntity.menuList);
        menuList.setVisibility(homeEntity.menuList != null && homeEntity.menuList.size() > 0 ? View.VISIBLE : View.GONE);
        adAdapter.setNewData(homeEntity.advList);
        adList.setVisibility(homeEntity.advList != null && homeEntity.advList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetHomeDataFaile() {
        // refresh is null after unbind, so a reply that arrives late must not touch it. Both
        // states are closed because either a refresh or a load-more may be pending. A page
        // advanced by a load-more is stepped back so the next load-more asks for it again.
        if (page > 1) {
            page--;
        }
        if (refresh != null) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    /**
     * Backing list for the banner: cleared and refilled in place on every header reply, and
     * checked in onStart before auto-play starts.
     */
    private List<HomeEntity.HomeAdBean> bannerImages = new ArrayList<>();
    private BannerImageAdapter bannerImageAdapter;

    /**
     * page chooses the mode: at 1 the goods list is replaced and the refresh ends, and above 1 the
     * records are appended and the load-more ends.
     */
    @Override
    public void onGetHomePageSuccess(HomePageEntity homePageEntity) {
        if (page == 1) {
            refresh.finishRefresh();
            goodsAdapter.setNewData(homePageEntity.records);
        } else {
            refresh.finishLoadMore();
            goodsAdapter.addData(homePageEntity.records);
        }
        // With total 25 and size 10, page 2 gives 25 <= 20, which is false, so load-more stays
        // available; page 3 gives 25 <= 30 and turns it off.
        if (homePageEntity.total <= page * homePageEntity.size) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }

    }

    /**
     * Current goods page, starting at 1 and shared by the refresh listeners, onGetHomePageSuccess
     * and the failure callback.
     */
    private int page = 1;
}
