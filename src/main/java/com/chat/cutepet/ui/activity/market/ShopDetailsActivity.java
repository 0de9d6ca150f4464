/*
 * Shows a seller's shop page with a tabbed, paged list of the seller's goods. initWidget reads the
 * user id and group flag from the intent and asks the presenter for shop details.
 * onShopDetailsSuccess fills the header and requests the first goods page for the current tab. The
 * fields page and type are shared by pull-to-refresh, load-more, the tab clicks and that callback.
 * Each caller sets page before it requests, and onGetGoodsRecommendSuccess reads page to choose
 * between replacing and appending rows. Until details arrive shopDetailsEntity is null, and every
 * handler that needs the seller id skips its request.
 */
package com.chat.cutepet.ui.activity.market;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.ShopDetailsContract;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.ShopDetailsEntity;
import com.chat.cutepet.entity.ShopGoodsEntity;
import com.chat.cutepet.presenter.ShopDetailsPresenter;
import com.chat.cutepet.ui.activity.chat.ChatActivity;
import com.chat.cutepet.ui.activity.chat.DetailedInfoActivity;
import com.chat.cutepet.ui.adapter.ShopGoodsAdapter;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopDetailsActivity extends BaseActivity<ShopDetailsPresenter> implements ShopDetailsContract.IShopDetailsView {

    @BindView(R.id.contacts)
    TextView contacts;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.goods_list)
    RecyclerView goodsList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.divider_all)
    View dividerAll;
    @BindView(R.id.hot)
    TextView hot;
    @BindView(R.id.divider_hot)
    View dividerHot;
    @BindView(R.id.new_goods)
    TextView newGoods;
    @BindView(R.id.divider_new_goods)
    View dividerNewGoods;
    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.real_name)
    TextView realName;
    @BindView(R.id.enterprise)
    TextView enterprise;
    /**
     * Seller id taken from the "userId" extra, 0 when the extra is absent, and sent to the
     * presenter as a string.
     */
    private int userId;
    /**
     * Stays null until onShopDetailsSuccess runs; the refresh, load-more, contact and tab handlers
     * all check it first.
     */
    private ShopDetailsEntity shopDetailsEntity;
    /**
     * One-based goods page. It is reset to 1 by refresh, tab changes and the details callback, and
     * incremented by load-more.
     */
    private int page = 1;
    /**
     * Tab code sent with each goods request: 1 for lay_all, 2 for lay_hot, 3 for lay_new_goods.
     */
    private int type = 1;
    private ShopGoodsAdapter goodsAdapter;
    public static final String USERID = "userId";
    /**
     * When true and the seller is not a friend, the contact button is hidden; the flag is also
     * passed on to the goods details screen.
     */
    private boolean isGroup;

    @Override
    public ShopDetailsPresenter initPresenter() {
        return new ShopDetailsPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_shop_details;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        userId = getIntent().getIntExtra("userId", 0);
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        // Uses alpha 0, so the status bar is fully transparent, and offsets layTitle below it.
        StatusBarUtil.setTranslucentForImageView(this, 0, layTitle);

        goodsList.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new ShopGoodsAdapter();
        goodsList.setAdapter(goodsAdapter);

        // Opens the tapped goods item and then finishes this screen, so going back from the goods
        // details does not return here.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, GoodsDetailsActivity.class);
            intent.putExtra("goodsId", goodsAdapter.getData().get(position).id);
            intent.putExtra("isGroup", isGroup);
            startActivity(intent);
            finish();
        });

        // Before details load there is no seller id to query, so the spinner is just stopped;
        // otherwise page 1 of the current tab is reloaded, and onGetGoodsRecommendSuccess ends the
        // refresh.
        refresh.setOnRefreshListener(refreshLayout -> {
            if (shopDetailsEntity == null) {
                refreshLayout.finishRefresh();
                return;
            }
            page = 1;
            getPresenter().doGetGoodsRecommend(shopDetailsEntity.userVo.id, type, page);
        });

        refresh.setOnLoadMoreListener(refreshLayout -> {
            if (shopDetailsEntity == null) {
                refreshLayout.finishLoadMore();
                return;
            }
            // Incremented before the request, so after page 1 a pull-up asks for page 2 and the
            // response is appended.
            page++;
            getPresenter().doGetGoodsRecommend(shopDetailsEntity.userVo.id, type, page);
        });
        // Only the details request starts here; the first goods request waits for
        // onShopDetailsSuccess, because it needs userVo.id from the response.
        getPresenter().doShopDetails(userId+"");
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @OnClick({R.id.contacts, R.id.back, R.id.lay_all, R.id.lay_hot, R.id.lay_new_goods, R.id.shopping_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contacts:
                if (shopDetailsEntity == null) {
                    break;
                }
                MApplication.finishActivity(ChatActivity.class);
                // A friend goes straight to chat, reusing the stored single session or inserting a
                // new one stamped with the current time and the logged-in user's id. A non-friend
                // is sent to DetailedInfoActivity with userVo.uid and addType "market".
                if (shopDetailsEntity.isFriend) {
                    SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(shopDetailsEntity.userVo.id, SessionInfo.SINGLE);
                    if (sessionInfo == null) {
                        sessionInfo = new SessionInfo();
                        sessionInfo.toId = shopDetailsEntity.userVo.id;
                        sessionInfo.header = shopDetailsEntity.userVo.headImg;
                        sessionInfo.name = shopDetailsEntity.userVo.nickName;
                        sessionInfo.sessionType = SessionInfo.SINGLE;
                        sessionInfo.latelyTime = System.currentTimeMillis();
                        sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                        LiteOrmDBUtil.insert(sessionInfo);
                    }
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("sessionInfo", sessionInfo);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, DetailedInfoActivity.class);
                    intent.putExtra("firendId", shopDetailsEntity.userVo.uid);
                    intent.putExtra("addType","market");
                    startActivity(intent);
                }
                break;
            case R.id.back:
                finish();
                break;
            // Each tab case highlights its own label and divider, greys the other two, and sets
            // type and page = 1. If details have not loaded yet, no request is sent, and
            // onShopDetailsSuccess later loads the chosen type.
            case R.id.lay_all:
                all.setTextColor(getResources().getColor(R.color.text_group_item));
                dividerAll.setVisibility(View.VISIBLE);
                hot.setTextColor(getResources().getColor(R.color.text_gray2));
                dividerHot.setVisibility(View.GONE);
                newGoods.setTextColor(getResources().getColor(R.color.text_gray2));
                dividerNewGoods.setVisibility(View.GONE);
                type = 1;
                page = 1;
                if (shopDetailsEntity != null) {
                    getPresenter().doGetGoodsRecommend(shopDetailsEntity.userVo.id, type, page);
                }
                break;
            case R.id.lay_hot:
                all.setTextColor(getResources().getColor(R.color.text_gray2));
                dividerAll.setVisibility(View.GONE);
                hot.setTextColor(getResources().getColor(R.color.text_group_item));
                dividerHot.setVisibility(View.VISIBLE);
                newGoods.setTextColor(getResources().getColor(R.color.text_gray2));
                dividerNewGoods.setVisibility(View.GONE);
                type = 2;
                page = 1;
                if (shopDetailsEntity != null) {
                    getPresenter().doGetGoodsRecommend(shopDetailsEntity.userVo.id, type, page);
                }
                break;
            case R.id.lay_new_goods:
                all.setTextColor(getResources().getColor(R.color.text_gray2));
                dividerAll.setVisibility(View.GONE);
                hot.setTextColor(getResources().getColor(R.color.text_gray2));
                dividerHot.setVisibility(View.GONE);
                newGoods.setTextColor(getResources().getColor(R.color.text_group_item));
                dividerNewGoods.setVisibility(View.VISIBLE);
                type = 3;
                page = 1;
                if (shopDetailsEntity != null) {
                    getPresenter().doGetGoodsRecommend(shopDetailsEntity.userVo.id, type, page);
                }
                break;
            case R.id.shopping_cart:
                startActivity(new Intent(this, ShopCarActivity.class));
                break;
        }
    }

    @Override
    public void onShopDetailsSuccess(ShopDetailsEntity shopDetailsEntity) {
        this.shopDetailsEntity = shopDetailsEntity;
        if (isGroup&&!shopDetailsEntity.isFriend){
            contacts.setVisibility(View.GONE);
        }else {
            contacts.setVisibility(View.VISIBLE);
        }
        ImageLoaderUtil.loadImageUserCustomer(this, shopDetailsEntity.userVo.headImg, header, getResources().getDrawable(R.mipmap.ic_header_user_shopping));
        name.setText(shopDetailsEntity.userVo.nickName);
        realName.setVisibility(!TextUtils.equals(shopDetailsEntity.userVo.shopStatus, "adopt") && shopDetailsEntity.userVo.isRealNameAuth ? View.VISIBLE : View.GONE);
        enterprise.setVisibility(TextUtils.equals(shopDetailsEntity.userVo.shopStatus, "adopt") ? View.VISIBLE : View.GONE);
        page = 1;
        getPresenter().doGetGoodsRecommend(shopDetailsEntity.userVo.id, type, page);
    }

    @Override
    public void onGetGoodsRecommendSuccess(ShopGoodsEntity shopGoodsEntity) {
        // Page 1 replaces the list and ends a refresh; any later page appends and ends load-more.
        // Tab and details loads also arrive with page 1 and call finishRefresh.
        if (page == 1) {
            goodsAdapter.setNewData(shopGoodsEntity.records);

            refresh.finishRefresh();
        } else {
            goodsAdapter.addData(shopGoodsEntity.records);
            refresh.finishLoadMore();
        }
        // With total 25 and size 10, page 2 gives 25 <= 20 (more) and page 3 gives 25 <= 30 (no
        // more). An exact multiple, such as total 20 on page 2, stops load-more too.
        if (shopGoodsEntity.total <= page * shopGoodsEntity.size) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }
    }
}
