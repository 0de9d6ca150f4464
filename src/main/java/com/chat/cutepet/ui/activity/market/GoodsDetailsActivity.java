/*
 * Shows one market item and lets the user add it to the cart, buy it, favourite it, share it or
 * contact the seller. initWidget reads the item id and two flags from the launching Intent, sets
 * up the lists, then asks the presenter for the details. The presenter answers through the view
 * callbacks below. onGetGoodsDetailsSuccess stores the entity in detailsEntity, which the click
 * handlers and the spec popup later read, and then requests the seller's recommendations.
 * Add-to-cart and buy either use a spec id already known or open a spec popup whose callbacks send
 * the request. A successful cart save reloads the details, appends the item and spec to a locally
 * saved checked list, and posts a refresh event.
 */
package com.chat.cutepet.ui.activity.market;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.GoodsDetailsContract;
import com.chat.cutepet.entity.ConfirmorderEntity;
import com.chat.cutepet.entity.GoodsDetailsEntity;
import com.chat.cutepet.entity.GoodsDetailsEntity.SpecListBean;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.ShopCarEntity;
import com.chat.cutepet.event.ShopCarRefreshEvent;
import com.chat.cutepet.presenter.GoodsDetailsPresenter;
import com.chat.cutepet.ui.activity.center.FindPayPwdActivity;
import com.chat.cutepet.ui.activity.center.MyReleaseActivity;
import com.chat.cutepet.ui.activity.chat.ChatActivity;
import com.chat.cutepet.ui.activity.chat.DetailedInfoActivity;
import com.chat.cutepet.ui.adapter.BannerGoodsAdapter;
import com.chat.cutepet.ui.adapter.GoodsIntroduceAdapter;
import com.chat.cutepet.ui.adapter.GoodsRecommendAdapter;
import com.chat.cutepet.ui.widget.GoodsSpecsWindow;
import com.chat.cutepet.ui.widget.GridLayoutItemDecoration;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the view side of the details contract; each on...Success method is a presenter
 * callback, so nothing here runs network work directly.
 */
public class GoodsDetailsActivity extends BaseActivity<GoodsDetailsPresenter> implements GoodsDetailsContract.IGoodsDetailsView {

    /**
     * Extra key for the item id, read in initWidget with default 0 and forwarded when a
     * recommended item opens another instance of this screen.
     */
    public static final String GOODSID = "goodsId";
    /**
     * Extra key for the group flag, carried to recommended items and used in onConfirmOrderSuccess
     * to decide the showChat extra.
     */
    public static final String ISGROUP = "isGroup";
    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.shop_car_num)
    TextView shopCarNum;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.original_price)
    TextView originalPrice;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.collection)
    TextView collection;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.specs)
    TextView specs;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.shop_header)
    ImageView shopHeader;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shopStatus)
    TextView shopStatus;
    @BindView(R.id.introduce_list)
    RecyclerView introduceList;
    @BindView(R.id.customer)
    TextView chat;
    @BindView(R.id.lay_myself)
    LinearLayout layMyself;
    @BindView(R.id.lay_buy)
    LinearLayout layBuy;
    @BindView(R.id.recommend_list)
    RecyclerView recommendList;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.lay_specs)
    LinearLayout laySpecs;
    @BindView(R.id.content)
    TextView content;

    /**
     * Used for every details reload and copied into the checked-list entry written after a cart
     * save.
     */
    private int goodsId;      // 商品ID
    /**
     * Read from the "isReturn" extra and passed on unchanged to nested item pages and to the order
     * confirmation screen.
     */
    private boolean isReturn;
    private boolean isGroup;

    private BannerGoodsAdapter bannerAdapter;
    private List<String> bannerImages = new ArrayList<>();
    private GoodsIntroduceAdapter introduceAdapter;
    private GoodsRecommendAdapter recommendAdapter;
    private GoodsDetailsEntity detailsEntity;
    /**
     * Assigned only in onGetGoodsDetailsSuccess, and only when the spec list has exactly one
     * entry, so add-to-cart and buy can skip the popup for single-spec items.
     */
    private int specsId = -1;//-1让用户选规格
    /**
     * Spec id of the most recent add-to-cart request, stored in the checked list on success.
     */
    private int shopCarSpecId = -1;
    /**
     * Lets the price fields be filled from the entity on the first details load only; later
     * reloads keep whatever spec price the popup has shown.
     */
    private boolean isFirst = true;

    @Override
    public GoodsDetailsPresenter initPresenter() {
        return new GoodsDetailsPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_goods_details;
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Makes the status bar translucent over the title bar so the banner image shows behind it
        // at the top of the page.
        StatusBarUtil.setTranslucentForImageView(this, 0, layTitle);
        goodsId = getIntent().getIntExtra(GOODSID, 0);
        isReturn = getIntent().getBooleanExtra("isReturn", false);
        isGroup = getIntent().getBooleanExtra(ISGROUP, false);

        // The third lambda argument is the vertical scroll offset. Within 50 px of the top the
        // title bar is transparent with the title hidden; past 50 px it turns white, shows the
        // title and switches to a white light-mode status bar.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, i, i1, i2, i3) -> {
            if (i1 <= 50) {
                back.setBackgroundResource(R.mipmap.ic_goods_back);
                share.setBackgroundResource(R.mipmap.ic_goods_share_black);
                layTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                title.setVisibility(View.GONE);
                StatusBarUtil.setTranslucentForImageView(this, 0, layTitle);
            } else {
                back.setBackgroundResource(R.mipmap.ic_back);
                share.setBackgroundResource(R.mipmap.ic_goods_share);
                layTitle.setBackgroundColor(getResources().getColor(R.color.white));
                title.setVisibility(View.VISIBLE);
                StatusBarUtil.setColor(this, Color.WHITE, 0);
                StatusBarUtil.setLightMode(this);
            }
        });

        // Vertical scrolling is turned off so the list lays out at full height inside the
        // NestedScrollView, which does all the scrolling.
        introduceList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        introduceAdapter = new GoodsIntroduceAdapter();
        introduceList.setAdapter(introduceAdapter);

        recommendList.setLayoutManager(new GridLayoutManager(this, 3));
        // Three-column grid with 10 dp spacing converted to pixels.
        recommendList.addItemDecoration(new GridLayoutItemDecoration(3, (int) Utils.dp2px(this, 10), true, 0));
        recommendAdapter = new GoodsRecommendAdapter();
        recommendList.setAdapter(recommendAdapter);
        // Opens a new instance of this screen for the tapped recommendation, forwarding isReturn
        // and isGroup so both flags hold across chained item pages.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, GoodsDetailsActivity.class);
            intent.putExtra(GOODSID, recommendAdapter.getData().get(position).id);
            intent.putExtra("isReturn", isReturn);
            intent.putExtra(ISGROUP, isGroup);
            startActivity(intent);
        });

        // The only request made here; its result arrives in onGetGoodsDetailsSuccess.
        getPresenter().doGetGoodsDetails(goodsId);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Banner autoplay runs only while the screen is visible and is stopped again in onStop.
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }

    /**
     * ButterKnife routes all twelve ids here. Most cases read detailsEntity, which is set by
     * onGetGoodsDetailsSuccess.
     */
    @OnClick({R.id.shop_car, R.id.back, R.id.add_shop_car, R.id.buy, R.id.collection, R.id.share, R.id.lay_specs, R.id.shop, R.id.customer, R.id.enter_shop, R.id.manager, R.id.edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit:
                Intent intent1 = new Intent(this, GoodsReleaseActivity.class);
                // Opens the release screen with the current item id under the key "GoodsId".
                intent1.putExtra("GoodsId",detailsEntity.id);
                startActivity(intent1);
                break;
            case R.id.shop_car://购物车
                startActivity(new Intent(this, ShopCarActivity.class));
                break;
            case R.id.back://返回
                finish();
                break;
            case R.id.add_shop_car://添加购物车
                // With no spec chosen, the popup opens in add-to-cart mode (action 2) and its
                // addShopCarClick sends the request; with a known spec, a quantity of 1 is sent at
                // once.
                if (specsId == -1) {
                    showGoodsSpecs(view, 2);
                } else {
                    // Recorded before the request so onSaveShopCarSuccess stores the spec that was
                    // actually sent.
                    shopCarSpecId = specsId;
                    getPresenter().saveShopCar(detailsEntity.id, specsId, 1);//默认添加一件商品到购物车
                }
                break;
            case R.id.buy://立即购买
                // Rapid repeat taps on buy are ignored.
                if (DoubleClickUtils.isDouble()) return;
                if (specsId == -1) {
                    showGoodsSpecs(view, 1);
                } else {
                    // Without a payment password the user is sent to set one (isSetPayPwd true)
                    // and no order is requested.
                    if (!LocalConfig.getInstance().getUserInfo().isSetPayPwd) {
                        Intent intent5 = new Intent(GoodsDetailsActivity.this, FindPayPwdActivity.class);
                        intent5.putExtra("isSetPayPwd", true);
                        startActivity(intent5);
                        return;
                    }
                    getPresenter().confirmOrder(specsId, 1);
                }
                break;
            case R.id.shop://进入店铺
            case R.id.enter_shop:
                Intent intent = new Intent(this, ShopDetailsActivity.class);
                // The seller id is turned into a string and parsed back, so the shop screen gets
                // it as an int under "userId".
                intent.putExtra("userId", Integer.parseInt("" + detailsEntity.sellUser.id));
                startActivity(intent);
                break;
            case R.id.customer://聊天
                // Any ChatActivity is finished first, before a new chat screen is opened.
                MApplication.finishActivity(ChatActivity.class);
                // Friends go straight to chat. The local single-chat session is looked up and, if
                // there is none, built from the seller's data and inserted, so the chat screen
                // always receives a stored session.
                if (detailsEntity.isFriend) {
                    SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(detailsEntity.sellUser.id, SessionInfo.SINGLE);
                    if (sessionInfo == null) {
                        sessionInfo = new SessionInfo();
                        sessionInfo.toId = detailsEntity.sellUser.id;
                        sessionInfo.header = detailsEntity.sellUser.headImg;
                        sessionInfo.name = detailsEntity.sellUser.nickName;
                        sessionInfo.sessionType = SessionInfo.SINGLE;
                        sessionInfo.latelyTime = System.currentTimeMillis();
                        sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                        LiteOrmDBUtil.insert(sessionInfo);
                    }
                    Intent intent2 = new Intent(this, ChatActivity.class);
                    intent2.putExtra("sessionInfo", sessionInfo);
                    startActivity(intent2);
                } else {
                    // Non-friends go to the seller's profile with the key "firendId" as spelled
                    // and add type "market".
                    Intent intent2 = new Intent(this, DetailedInfoActivity.class);
                    intent2.putExtra("firendId", detailsEntity.sellUser.uid);
                    intent2.putExtra("addType", "market");
                    startActivity(intent2);
                }
                break;
            case R.id.manager://管理
                startActivity(new Intent(this, MyReleaseActivity.class));
                break;
            case R.id.lay_specs://商品规格
                // The spec row is visible only for more than one spec, and a tap is ignored when
                // the list is null or empty.
                if (detailsEntity.specList == null || detailsEntity.specList.size() == 0) return;
                showGoodsSpecs(view, 0);
                break;
            case R.id.collection://收藏
                // The request is chosen from the current flag; onCollectionSuccess then flips the
                // flag and the icon.
                if (detailsEntity.isCollection) {
                    getPresenter().doDeleteCollection(detailsEntity.id);
                } else {
                    getPresenter().doSaveCollection(detailsEntity.id);
                }
                break;
            case R.id.share://分享
                Intent intent3 = new Intent(this, ShareGoodsActivity.class);
                // The whole entity is passed as an extra under "goodsDeatils", so its type must be
                // Serializable or Parcelable.
                intent3.putExtra("goodsDeatils", detailsEntity);
                startActivity(intent3);
                break;
        }
    }


    /**
     * 选择商品规格弹窗
     */
    private void showGoodsSpecs(View view, int action) {
        // A new popup is built on each call. Action 0 comes from the spec row, 1 from buy and 2
        // from add-to-cart, and the popup decides which callback fires.
        GoodsSpecsWindow goodsSpecsWindow = new GoodsSpecsWindow(this);
        goodsSpecsWindow.setOnMenuClickListener(new GoodsSpecsWindow.OnMenuClickListener() {
            @Override
            public void addShopCarClick(SpecListBean specListBean, int number) {
                // Shows the chosen spec and quantity, for example spec "Red" and number 2 give
                // "Red 2件". The shown price becomes that spec's sell price.
                specs.setText(specListBean.specName + " " + number + "件");
                price.setText(specListBean.sellPrice);
                if (TextUtils.isEmpty(specListBean.originalPrice)) {
                    originalPrice.setVisibility(View.GONE);
                } else {
                    originalPrice.setVisibility(View.VISIBLE);
                    originalPrice.setText("¥" + specListBean.originalPrice);
                }
                goodsSpecsWindow.dismiss();
                // Stored before the request so the success callback records this spec, not an
                // earlier one.
                shopCarSpecId = specListBean.id;
                getPresenter().saveShopCar(detailsEntity.id, specListBean.id, number);
            }

            @Override
            public void buyClick(SpecListBean specListBean, int number) {
                specs.setText(specListBean.specName + " " + number + "件");
                price.setText(specListBean.sellPrice);
                if (TextUtils.isEmpty(specListBean.originalPrice)) {
                    originalPrice.setVisibility(View.GONE);
                } else {
                    originalPrice.setVisibility(View.VISIBLE);
                    originalPrice.setText("¥" + specListBean.originalPrice);
                }
                // Without a payment password the popup stays open and no order is sent.
                if (!LocalConfig.getInstance().getUserInfo().isSetPayPwd) {
                    Intent intent = new Intent(GoodsDetailsActivity.this, FindPayPwdActivity.class);
                    intent.putExtra("isSetPayPwd", true);
                    startActivity(intent);
                    return;
                } else {
                    goodsSpecsWindow.dismiss();
                    getPresenter().confirmOrder(specListBean.id, number);
                }
            }

            @Override
            public void unSelectClick() {
                // Clearing the choice restores the item-level price range and original price.
                specs.setText("");
                price.setText(detailsEntity.sectionPrice);
                if (TextUtils.isEmpty(detailsEntity.originalPrice)) {
                    originalPrice.setVisibility(View.GONE);
                } else {
                    originalPrice.setVisibility(View.VISIBLE);
                    originalPrice.setText("¥" + detailsEntity.originalPrice);
                }
            }

            @Override
            public void dismissClick(SpecListBean specListBean, int number) {
                // Closing the popup only updates the shown spec and price; no request is sent.
                specs.setText(specListBean.specName + " " + number + "件");
                price.setText(specListBean.sellPrice);
                if (TextUtils.isEmpty(specListBean.originalPrice)) {
                    originalPrice.setVisibility(View.GONE);
                } else {
                    originalPrice.setVisibility(View.VISIBLE);
                    originalPrice.setText("¥" + specListBean.originalPrice);
                }
            }
        });
        // Passes the current entity and action so the popup can list specs and pick its mode.
        goodsSpecsWindow.show(view, getWindow(), detailsEntity, action);
    }


    @Override
    public void onGetGoodsDetailsSuccess(GoodsDetailsEntity entity) {
        detailsEntity = entity;
        // For the user's own item, the manage and edit bar replaces the buy bar.
        if (entity.isMySelf) {//自己的商品
            layBuy.setVisibility(View.GONE);
            layMyself.setVisibility(View.VISIBLE);
        } else {//不是自己的商品
            layBuy.setVisibility(View.VISIBLE);
            layMyself.setVisibility(View.GONE);
        }

        // Spec row is shown only for more than one spec. With exactly one spec its id is
        // auto-selected; with none, specsId stays -1.
        laySpecs.setVisibility((entity.specList != null && entity.specList.size() > 1) ? View.VISIBLE : View.GONE);
        if (entity.specList != null && entity.specList.size() == 1) {
            specsId = entity.specList.get(0).id;
        }

        //banner
        bannerImages.clear();
        // The list is cleared first so a reload does not append the images twice; a new banner
        // adapter is built on each load.
        bannerImages.addAll(entity.goodsImgList);
        bannerAdapter = new BannerGoodsAdapter(bannerImages);
        bannerAdapter.setDatas(bannerImages);
        banner.setAdapter(bannerAdapter)
                .setIndicator(new CircleIndicator(this));

        //商品名称，仅非海外商品显示
        if (entity.isOversea == null || !entity.isOversea) {
            goodsName.setText(entity.goodsName);
        }

        //商品地址
        String addressName = TextUtils.isEmpty(entity.provinceName) ? "" : entity.provinceName;
        address.setText(addressName);

        //商品价格
        if (isFirst) {
            price.setText(entity.sectionPrice);
            if (TextUtils.isEmpty(entity.originalPrice)) {
                originalPrice.setVisibility(View.GONE);
            } else {
                // Draws the original price with a strike-through next to the current price.
                originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                originalPrice.setVisibility(View.VISIBLE);
                originalPrice.setText("¥" + entity.originalPrice);
            }
            isFirst = false;
        }

        //是否收藏
        Drawable drawable = getResources().getDrawable(entity.isCollection ? R.mipmap.ic_collected : R.mipmap.ic_collection);
        collection.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        //运费
        switch (entity.deliveryType) {
            case "free":
                freight.setText("包邮");
                break;
            case "self":
                freight.setText("自提");
                break;
            case "noFree":
                freight.setText("¥" + entity.logisticsPrice);
                break;
        }

        //用户头像名称
        ImageLoaderUtil.loadImageUser(this, entity.sellUser.headImg, shopHeader);
        shopName.setText(entity.sellUser.nickName);

        //商品简介
        if (TextUtils.isEmpty(entity.content)) {
            if(entity.introduceImgList == null || entity.introduceImgList.size() == 0){
                introduceAdapter.setNewData(entity.goodsImgList);
            } else {
                introduceAdapter.setNewData(entity.introduceImgList);
            }
        } else {
            introduceAdapter.setNewData(entity.introduceImgList);
        }

        //商品文本简介
        if (!TextUtils.isEmpty(entity.content)) {
            content.setText(entity.content);
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }

        //购物车数量
        if (entity.carGoodsNum > 0) {
            shopCarNum.setVisibility(View.VISIBLE);
            shopCarNum.setText("" + entity.carGoodsNum);
        } else {
            shopCarNum.setVisibility(View.GONE);
        }

        //实名认证。企业认证
        if (TextUtils.equals(entity.sellUser.shopStatus, "adopt")) {
            shopStatus.setVisibility(View.VISIBLE);
            shopStatus.setText("卖家商家认证");
        } else if (entity.sellUser.isRealNameAuth) {
            shopStatus.setVisibility(View.VISIBLE);
            shopStatus.setText("卖家实名认证");
        } else {
            shopStatus.setVisibility(View.GONE);
        }

        //商品推荐
        getPresenter().doGetGoodsRecommend(entity.sellUser.id, 1);
    }

    @Override
    public void onGetGoodsRecommendSuccess(List<GoodsEntity> entities) {
        // At most six items are shown, two rows of the three-column grid. For example, 10 results
        // keep the first 6, and 4 results keep all 4.
        List<GoodsEntity> goodsEntities = new ArrayList<>();
        if (entities.size() > 6) {
            for (int i = 0; i < 6; i++) {
                goodsEntities.add(entities.get(i));
            }
        } else {
            goodsEntities.addAll(entities);
        }
        recommendAdapter.setNewData(goodsEntities);
    }

    @Override
    public void onCollectionSuccess(boolean isCollected) {
        toast(isCollected ? "收藏成功" : "已取消收藏");
        // The flag is updated so the next tap sends the opposite request.
        detailsEntity.isCollection = isCollected;
        Drawable drawable = getResources().getDrawable(isCollected ? R.mipmap.ic_collected : R.mipmap.ic_collection);
        collection.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    @Override
    public void onSaveShopCarSuccess() {
        // Reloads details to refresh the cart badge. Because isFirst is already false, the shown
        // price is not overwritten.
        getPresenter().doGetGoodsDetails(goodsId);

        // A new entry is appended on each success without a duplicate check, so adding the same
        // spec twice stores two entries.
        List<ShopCarEntity.GoodsCarItemVoListBean> checkGoodsList = LocalConfig.getInstance().getCheckGoods();
        if (checkGoodsList == null) checkGoodsList = new ArrayList<>();
        ShopCarEntity.GoodsCarItemVoListBean goodsCarItemListBean = new ShopCarEntity.GoodsCarItemVoListBean();
        goodsCarItemListBean.goodsId = goodsId;//商品id
        goodsCarItemListBean.specId = shopCarSpecId;//规格id
        checkGoodsList.add(goodsCarItemListBean);
        // The list is written back as JSON through Gson.
        LocalConfig.getInstance().setCheckGoods(new Gson().toJson(checkGoodsList));//保存选中的商品

        // Tells subscribers of ShopCarRefreshEvent that the cart has changed.
        EventBus.getDefault().post(new ShopCarRefreshEvent());
        toast("添加购物车成功");
    }

    @Override
    public void onConfirmOrderSuccess(ConfirmorderEntity entity) {
        Intent intent = new Intent(this, ConfirmationOrderActivity.class);
        intent.putExtra("goodsDeatils", entity);
        intent.putExtra("isReturn", isReturn);
        intent.putExtra("isByCar", false);
        // In group mode the chat option follows the friend flag; otherwise it is always shown.
        intent.putExtra("showChat", isGroup ? detailsEntity.isFriend : true);
        startActivity(intent);
    }
}
