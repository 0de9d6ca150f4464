package com.chat.cutepet.ui.activity.market;

import static com.chat.cutepet.Servers.logIn;
import static com.chat.cutepet.Servers.started;
import static com.chat.cutepet.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.Servers;
import com.chat.cutepet.ui.activity.MainActivity;
import com.chat.cutepet.ui.activity.center.WalletActivity;
import com.chat.cutepet.ui.activity.center.AddressActivity;
import com.chat.cutepet.ui.activity.center.ApplySaleActivity;
import com.chat.cutepet.ui.activity.center.DeliverActivity;
import com.chat.cutepet.ui.activity.center.LogisticsActivity;
import com.chat.cutepet.ui.activity.center.MyAddressActivity;
import com.chat.cutepet.ui.activity.center.MyBuyActivity;
import com.chat.cutepet.ui.activity.center.MyCollectionActivity;
import com.chat.cutepet.ui.activity.center.MyReleaseActivity;
import com.chat.cutepet.ui.activity.center.MySaleActivity;
import com.chat.cutepet.ui.activity.center.OrderDetailsActivity;
import com.chat.cutepet.ui.activity.center.SaleDetailsActivity;
import com.chat.cutepet.ui.activity.center.StoreInfoActivity;
import com.chat.cutepet.ui.activity.center.UserInfoActivity;
import com.chat.cutepet.ui.activity.center.VerifyStoreInfoActivity;
import com.chat.cutepet.ui.widget.AreasPickerDialog;
import com.chat.cutepet.ui.widget.AuditRefundDialog;
import com.chat.cutepet.ui.widget.PwdPopDialog;
import com.chat.cutepet.ui.widget.SinglePickerDialog;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.DesUtil;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.config.LocalConfig;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.AppServer;

/**
 * Market jobs with two seed users, 小李 (13800000001) selling and 小王 (13800000002, balance
 * 1000.00, pay password 123456) buying, and 小陈 (13800000004, pay password 123456) buying once,
 * through the home tab, the goods screens and Mine's rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")   // room for every row of the generated layouts' lists
public class MarketTest {
    /**
     * Phone numbers of the seed accounts. They are passed to logIn, so the server side decides
     * which user a screen belongs to.
     */
    private static final String SELLER = "13800000001", BUYER = "13800000002", CHEN = "13800000004";
    /**
     * Built anew before each test and stopped after it, so requests and account state never leak
     * from one test into the next.
     */
    private Servers servers;

    @Before
    public void setUp() throws Exception {
        servers = new Servers();
        // Stores the agreement as accepted in the local config before any screen is built.
        LocalConfig.get().put("agreement", true);
    }

    @After
    public void tearDown() throws Exception {
        // Stops this test's servers so the next test's new Servers starts from the seed data
        // again.
        servers.stop();
    }

    /** The main screen of a user logged in on the launcher (after whoever used the phone before), on a tab. */
    private static MainActivity main(String phone, int tab) {
        // The login flag is reset on every call, so a test can switch between buyer and seller
        // mid-scenario whatever an earlier call left stored.
        LocalConfig.getInstance().setLogin(false);
        return Robolectric.buildActivity(MainActivity.class, logIn(phone).putExtra(MainActivity.POSITION, tab)).setup().get();
    }

    /**
     * Builds the screen from the Intent that `from` started for that class, so its extras are the
     * real ones. setup() drives it through create, start and resume.
     */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** The row of the list whose view {@code id} reads {@code text}, once it shows. */
    private static View row(RecyclerView list, int id, String text) {
        // A one-slot array lets the polling lambda hand its result out, since locals it captures
        // must be effectively final.
        View[] found = new View[1];
        waitFor(() -> {
            // Only attached child views are scanned, not adapter items, which is why the tall
            // screen qualifier matters. If several rows match, the last one scanned wins.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(id);
                if (t != null && text.equals(t.getText().toString())) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Children without a view of that id are skipped, so an empty-state view adds nothing. An
     * empty result with an adapter count of one therefore means the list shows only its empty
     * view.
     */
    private static List<String> texts(RecyclerView list, int id) {
        return java.util.stream.IntStream.range(0, list.getChildCount()).mapToObj(i -> list.getChildAt(i).findViewById(id))
                .filter(v -> v != null).map(v -> ((TextView) v).getText().toString()).collect(Collectors.toList());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static View popup(int id) {
        // Always the most recently shown popup window of the application, which is the spec or
        // payment sheet the last tap opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static <T extends Dialog> T dialog(Class<T> type) {
        // Waits both for the type and for showing, so a dialog still being built, or an older
        // dialog of another class, is not returned.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** A tap, what it queues (ButterKnife takes no second tap before that), and a second for DoubleClickUtils. */
    private static void tap(View view) {
        view.performClick();
        // Idling for a full second runs every delayed message due in that time, including loads
        // the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void toast(String text) {
        // Polls rather than asserts, because the toast appears only after the request behind it
        // has been answered.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private List<AppServer.Request> received(String path) {
        // Requests are kept in arrival order, so get(0) is the first request made to that path in
        // this test.
        return servers.http.requests().stream().filter(r -> r.path.equals(path)).collect(Collectors.toList());
    }

    /** Home tab ▸ the goods row ▸ its details. */
    private GoodsDetailsActivity goods(MainActivity main, String name) {
        // The count is taken before the tap. Waiting for it to grow then works even when an
        // earlier visit in the same test already asked for hot goods.
        int shown = received("/app/common/goods/hot-goods").size();
        tap(row(main.findViewById(R.id.goods_list), R.id.name, name));
        GoodsDetailsActivity details = open(main, GoodsDetailsActivity.class);
        waitFor(() -> received("/app/common/goods/hot-goods").size() > shown);   // asked for once the details show
        return details;
    }

    /** Buy ▸ spec {@code spec} × {@code count} ▸ the order confirmation, its balance shown. */
    private static ConfirmationOrderActivity buy(GoodsDetailsActivity details, int spec, int count) {
        // Opens the spec sheet. The chosen spec is the label child at that index, and later taps
        // look the sheet up again through popup.
        tap(details.findViewById(R.id.buy));
        tap(((ViewGroup) popup(R.id.labels)).getChildAt(spec));
        // The quantity starts at one, so count − 1 taps of add are needed. For example, count 2
        // taps add once.
        for (int i = 1; i < count; i++) tap(popup(com.belletor.im.R.id.add));
        tap(popup(R.id.buy));
        return confirmation(details);
    }

    /** The order confirmation the screen opened, once its balance shows. */
    private static ConfirmationOrderActivity confirmation(Activity from) {
        ConfirmationOrderActivity confirm = open(from, ConfirmationOrderActivity.class);
        // The title only reads this way once the balance has loaded, so the returned screen
        // already has its totals.
        waitFor(() -> text(confirm, R.id.title).startsWith("零钱(余额¥"));
        return confirm;
    }

    /** The pay password on the number pad of the sheet the order opened. */
    private static void typePayPassword(String password) {
        // The number pad is a child of the PwdPopDialog, which must already be showing when this
        // runs.
        ViewGroup keys = dialog(PwdPopDialog.class).findViewById(R.id.keyView);
        // Digits map to keypad children as '1'→0, '2'→1 … '9'→8, and '0'→10. For example, "123456"
        // taps children 0, 1, 2, 3, 4 and 5 in turn.
        for (char d : password.toCharArray()) tap(keys.getChildAt(d == '0' ? 10 : d - '1'));
    }

    /** Confirm ▸ the pay password on the number pad ▸ the pay result. */
    private static PaySuccessActivity pay(ConfirmationOrderActivity confirm, String password) {
        // Tapping confirm is what brings up the PwdPopDialog that typePayPassword waits for.
        tap(confirm.findViewById(R.id.sure));
        typePayPassword(password);
        PaySuccessActivity paid = open(confirm, PaySuccessActivity.class);
        // Waits for the success text, since the screen fills in after the pay request returns.
        waitFor(() -> text(paid, R.id.tip).equals("支付成功"));
        return paid;
    }

    /**
     * Covers the whole balance payment. The spec check comes first, then switching the way to pay
     * back and forth, then paying for two of spec 0 at 59.00 each, then a second order that sees
     * 1000.00 − 118.00 = 882.00 left.
     */
    @Test
    public void aWayToPayIsChosenAndTheOrderIsPaidFromTheBalance() {
        GoodsDetailsActivity details = goods(main(BUYER, 0), "全价猫粮 2kg");
        assertEquals("59.00-99.00", text(details, R.id.price));
        tap(details.findViewById(R.id.buy));
        // Buying with no spec picked is refused locally: a toast appears and no confirm-order
        // request is sent, as the next assertions check.
        tap(popup(R.id.buy));
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        assertEquals(0, received("/app/trade/order/confirm-order").size());
        // The unfinished sheet is dismissed so the buy helper below opens and works on a fresh
        // one.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        ConfirmationOrderActivity confirm = buy(details, 0, 2);
        assertEquals("零钱(余额¥1000.00)", text(confirm, R.id.title));
        assertEquals("确认支付¥118.00元", text(confirm, R.id.sure));
        assertEquals("小王", text(confirm, R.id.receive_name));
        // Picking bank card changes the title, and picking balance restores the balance line, so
        // the way to pay lives only in what the confirmation screen shows.
        tap(confirm.findViewById(R.id.lay_payment));
        tap(popup(R.id.lay_bank));
        assertEquals("银行卡支付", text(confirm, R.id.title));
        tap(confirm.findViewById(R.id.lay_payment));
        tap(popup(R.id.lay_balance));
        assertEquals("零钱(余额¥1000.00)", text(confirm, R.id.title));

        PaySuccessActivity paid = pay(confirm, "123456");
        assertEquals("¥118.00", text(paid, R.id.goods_price));
        assertEquals("零钱", text(paid, R.id.type));
        AppServer.Request pay = received("/app/trade/pay/dealPay/V2").get(0);
        // The test reads the pay password back through DesUtil.decrypt and expects the digits that
        // were typed.
        assertEquals("123456", DesUtil.decrypt(pay.params.get("payPwd").getAsString()));
        // The quantity of two chosen in the sheet must reach the created order's first cart line.
        assertEquals(received("/app/trade/order/create-goods-order").get(0).params.get("carList").getAsJsonArray().get(0).getAsJsonObject().get("goodsNum").getAsInt(), 2);

        // the balance the next order offers is what is left
        assertEquals("零钱(余额¥882.00)", text(buy(goods(main(BUYER, 0), "全价猫粮 2kg"), 1, 1), R.id.title));
    }

    /**
     * The 4kg spec costs 99.00. Typing a quantity above its stock triggers a toast and puts back
     * the previous value, so both the total and the order keep one.
     */
    @Test
    public void aQuantityTypedAboveTheStockIsRefusedAndTheOrderKeepsTheLastOne() {
        ConfirmationOrderActivity confirm = buy(goods(main(BUYER, 0), "全价猫粮 2kg"), 1, 1);   // 4kg, 5 in stock
        RecyclerView goods = row(confirm.findViewById(R.id.info_list), R.id.shop_name, "小李").findViewById(R.id.goods_list);
        EditText num = goods.getChildAt(0).findViewById(R.id.num);
        num.setText("6");
        toast("库存不足");
        assertEquals("1", num.getText().toString());
        assertEquals("确认支付¥99.00元", text(confirm, R.id.sure));
        pay(confirm, "123456");
        assertEquals(1, received("/app/trade/order/create-goods-order").get(0).params.get("carList").getAsJsonArray().get(0).getAsJsonObject().get("goodsNum").getAsInt());
    }

    @Test
    public void aWrongPayPasswordLeavesTheOrderUnpaid() {
        // Spec 0 × 1. A wrong password must not create a paid order.
        ConfirmationOrderActivity confirm = buy(goods(main(BUYER, 0), "全价猫粮 2kg"), 0, 1);
        tap(confirm.findViewById(R.id.sure));
        typePayPassword("654321");
        toast("支付密码错误");
        // Tab index 3 is the tab holding the purchases, sales, release and profile rows used
        // throughout these tests.
        MainActivity mine = main(BUYER, 3);
        tap(mine.findViewById(R.id.buy));
        MyBuyActivity purchases = open(mine, MyBuyActivity.class);
        // The order exists but stays unpaid, and the next confirmation still offers the full
        // 1000.00.
        assertEquals("未支付", ((TextView) row(purchases.findViewById(R.id.good_list), R.id.shop_name, "小李").findViewById(R.id.status)).getText().toString());
        assertEquals("零钱(余额¥1000.00)", text(buy(goods(main(BUYER, 0), "全价猫粮 2kg"), 0, 1), R.id.title));
    }

    @Test
    public void theSearchFindsByNameAndSortsByPrice() {
        MainActivity main = main(BUYER, 0);
        tap(main.findViewById(R.id.lay_search));
        // The search bar's Intent is kept so that a second search screen can be built from it
        // later and show the stored history.
        Intent fromBar = started(main, GoodsSearchActivity.class);
        GoodsSearchActivity search = Robolectric.buildActivity(GoodsSearchActivity.class, fromBar).setup().get();
        RecyclerView list = search.findViewById(R.id.goods_list);
        EditText field = search.findViewById(R.id.search);
        field.setText("猫");
        // A key press needs both down and up dispatched to run the search.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> texts(list, R.id.name).equals(List.of("全价猫粮 2kg", "猫抓板")));
        tap(search.findViewById(R.id.lay_price));
        // The first price tap sends a second goods-page request, and the order of the two results
        // is the same. The wait covers both, so the next tap is made only after that request.
        waitFor(() -> texts(list, R.id.name).equals(List.of("全价猫粮 2kg", "猫抓板")) && received("/app/common/goods/goods-page").size() == 2);
        tap(search.findViewById(R.id.lay_price));
        // The second price tap flips the order. The request behind it is the third one, index 2,
        // and it carries the keyword and asc set to the price column.
        waitFor(() -> texts(list, R.id.name).equals(List.of("猫抓板", "全价猫粮 2kg")));
        AppServer.Request asc = received("/app/common/goods/goods-page").get(2);
        assertEquals("猫", asc.params.get("goodsName").getAsString());
        assertEquals("goods_price", asc.params.get("asc").getAsString());
        // The searched keyword has gone into the stored history.
        assertEquals(List.of("猫"), LocalConfig.getInstance().getSearchKey());

        // The next search screen offers it; a tap searches it again and takes it out of the history.
        GoodsSearchActivity again = Robolectric.buildActivity(GoodsSearchActivity.class, fromBar).setup().get();
        // Tapping the first history label searches it again.
        tap(((ViewGroup) again.findViewById(R.id.labels)).getChildAt(0));
        waitFor(() -> texts(again.findViewById(R.id.goods_list), R.id.name).equals(List.of("全价猫粮 2kg", "猫抓板")));
        assertEquals(List.of(), LocalConfig.getInstance().getSearchKey());
    }

    /**
     * The full after-sales flow. The buyer pays 118.00 for two bags and the seller ships. The
     * buyer then asks for 59.00 back on the shipped order, and the seller agrees. The balance ends
     * at 1000.00 − 118.00 + 59.00 = 941.00.
     */
    @Test
    public void theSellerShipsTheOrderAndProcessesTheBuyersAfterSalesRequest() {
        pay(buy(goods(main(BUYER, 0), "全价猫粮 2kg"), 0, 2), "123456");

        // the seller sees the paid order under Mine ▸ sales and ships it
        MainActivity seller = main(SELLER, 3);
        tap(seller.findViewById(R.id.sell));
        MySaleActivity sales = open(seller, MySaleActivity.class);
        // In the seller's sales list, the shop-name view of an order row shows the buyer.
        View order = row(sales.findViewById(R.id.good_list), R.id.shop_name, "小王");
        assertEquals("待发货", ((TextView) order.findViewById(R.id.status)).getText().toString());
        tap(order.findViewById(R.id.deliver));
        DeliverActivity deliver = open(sales, DeliverActivity.class);
        waitFor(() -> text(deliver, R.id.receive_name).equals("小王"));
        // Picks the first company, fills the number and sends it, as ship below shows.
        ship(deliver, "SF1234567890");
        toast("发货成功");
        assertEquals("SF1234567890", received("/app/trade/order/delivery-logistics").get(0).params.get("logisticsNo").getAsString());

        // the buyer asks for a refund of one bag from the order's details
        MainActivity buyer = main(BUYER, 3);
        tap(buyer.findViewById(R.id.buy));
        MyBuyActivity purchases = open(buyer, MyBuyActivity.class);
        tap(row(purchases.findViewById(R.id.good_list), R.id.shop_name, "小李"));
        OrderDetailsActivity details = open(purchases, OrderDetailsActivity.class);
        // The goods line in the order details offers after-sales once the order has shipped.
        // Compare this with the refund label before shipping in the refusal test.
        tap(row(details.findViewById(R.id.goods_list), R.id.apply_refund, "申请售后").findViewById(R.id.apply_refund));
        ApplySaleActivity apply = open(details, ApplySaleActivity.class);
        waitFor(() -> text(apply, R.id.name).equals("全价猫粮 2kg"));
        tap(apply.findViewById(R.id.apply_sale));
        // Validation runs in this order: refund type first, then reason. Each toast is checked
        // before the field it names is filled.
        assertEquals("请选择退款类型", ShadowToast.getTextOfLatestToast());
        tap(apply.findViewById(R.id.type));
        // Confirming the picker without moving it takes its default entry. That default is what
        // yields the refundType and reason asserted below.
        tap(dialog(SinglePickerDialog.class).findViewById(R.id.sure));
        tap(apply.findViewById(R.id.apply_sale));
        assertEquals("请选择退款类型原因", ShadowToast.getTextOfLatestToast());
        tap(apply.findViewById(R.id.reason));
        tap(dialog(SinglePickerDialog.class).findViewById(R.id.sure));
        ((EditText) apply.findViewById(R.id.amount)).setText("59");
        tap(apply.findViewById(R.id.apply_sale));
        toast("申请售后成功");
        AppServer.Request asked = received("/app/trade/refund-order/apply-after-sales").get(0);
        assertEquals("refundPrice", asked.params.get("refundType").getAsString());
        assertEquals("不想要了", asked.params.get("reason").getAsString());

        // the seller agrees from the order's goods line; the buyer's balance gets the 59.00 back
        seller = main(SELLER, 3);
        tap(seller.findViewById(R.id.sell));
        sales = open(seller, MySaleActivity.class);
        order = row(sales.findViewById(R.id.good_list), R.id.shop_name, "小王");
        // The order has moved on from awaiting shipment, and the seller's processing starts from
        // the goods line tagged with the request.
        assertEquals("已发货", ((TextView) order.findViewById(R.id.status)).getText().toString());
        tap(order);
        OrderDetailsActivity sold = open(sales, OrderDetailsActivity.class);
        tap(row(sold.findViewById(R.id.goods_list), R.id.tip, "已申请售后").findViewById(R.id.tip));
        SaleDetailsActivity sale = open(sold, SaleDetailsActivity.class);
        waitFor(() -> texts(sale.findViewById(R.id.good_list), R.id.name).equals(List.of("全价猫粮 2kg")));
        // The agree and refuse panel shows only for the seller's side of the request.
        assertEquals(View.VISIBLE, sale.findViewById(R.id.lay_seller).getVisibility());
        tap(sale.findViewById(R.id.agree));
        tap(dialog(TipDialog.class).findViewById(R.id.sure));
        toast("退款成功");
        assertEquals("true", received("/app/trade/refund-order/process-refund").get(0).params.get("isAudit").getAsString());
        // Spec 1 is bought here only to read the balance the next confirmation offers.
        assertEquals("零钱(余额¥941.00)", text(buy(goods(main(BUYER, 0), "全价猫粮 2kg"), 1, 1), R.id.title));
    }

    @Test
    public void theHomeTabShowsTheSeedsMenuAndTheGoodsOnSaleAndAMenuEntryOpensItsCategory() {
        MainActivity main = main(BUYER, 0);
        RecyclerView goods = main.findViewById(R.id.goods_list);
        waitFor(() -> texts(goods, R.id.name).containsAll(List.of("全价猫粮 2kg", "二手手机", "猫抓板")));
        RecyclerView menu = main.findViewById(R.id.menu_list);
        // The menu entries come from the seed data in exactly this order. The category entry opens
        // the search screen filtered by that category.
        waitFor(() -> texts(menu, R.id.name).equals(List.of("宠物用品", "数码", "全部分类", "我要发布", "帮助中心")));
        tap(row(menu, R.id.name, "数码"));
        GoodsSearchActivity category = open(main, GoodsSearchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the list's auto refresh starts after a delay
        waitFor(() -> texts(category.findViewById(R.id.goods_list), R.id.name).equals(List.of("二手手机")));
        // The first goods-page request carries the seed id of the tapped first-level category.
        assertEquals("2", received("/app/common/goods/goods-page").get(0).params.get("firstCategoryId").getAsString());
    }

    @Test
    public void theShopPageShowsTheSellerAndTheirGoodsNewestFirstOnItsTab() {
        // The seller opens goods listed by the other seed user, whose shop page opens from the
        // details.
        GoodsDetailsActivity details = goods(main(SELLER, 0), "猫抓板");
        tap(details.findViewById(R.id.shop));
        ShopDetailsActivity shop = open(details, ShopDetailsActivity.class);
        RecyclerView list = shop.findViewById(R.id.goods_list);
        // The default tab lists the shop's two goods in this order. The newest-goods tab lists
        // them reversed.
        waitFor(() -> texts(list, R.id.name).equals(List.of("二手手机", "猫抓板")));
        assertEquals("小王", text(shop, R.id.name));
        tap(shop.findViewById(R.id.lay_new_goods));
        waitFor(() -> texts(list, R.id.name).equals(List.of("猫抓板", "二手手机")));
    }

    @Test
    public void aCollectedGoodsIsListedInFavouritesAndDeletedFromThere() {
        // Collecting from the details page must make the goods appear in the favourites, with its
        // price and seller.
        GoodsDetailsActivity details = goods(main(SELLER, 0), "二手手机");
        tap(details.findViewById(R.id.collection));
        toast("收藏成功");
        MainActivity mine = main(SELLER, 3);
        tap(mine.findViewById(R.id.lay_collection));
        MyCollectionActivity favourites = open(mine, MyCollectionActivity.class);
        RecyclerView list = favourites.findViewById(R.id.collection_list);
        View saved = row(list, R.id.name, "二手手机");
        assertEquals("¥800.00", ((TextView) saved.findViewById(R.id.price)).getText().toString());
        assertEquals("小王", ((TextView) saved.findViewById(R.id.source_name)).getText().toString());

        View bottom = favourites.findViewById(R.id.lay_bottom);
        // The bottom bar with select-all and delete stays hidden until the edit taps below make it
        // show.
        assertEquals(View.GONE, bottom.getVisibility());
        tap(favourites.findViewById(R.id.delete));
        tap(favourites.findViewById(R.id.choice));
        assertEquals(View.VISIBLE, bottom.getVisibility());
        tap(favourites.findViewById(R.id.delete));
        // Deleting with nothing selected is refused with a toast and no request.
        assertEquals("请选择需要删除的收藏", ShadowToast.getTextOfLatestToast());
        tap(favourites.findViewById(R.id.all_choice));
        // Select-all flips its own label to the cancel text.
        assertEquals("取消全选", text(favourites, R.id.all_choice));
        tap(favourites.findViewById(R.id.delete));
        // One delete request clears the list down to its empty view, and the bottom bar hides
        // again.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && texts(list, R.id.name).isEmpty());
        assertEquals(1, received("/app/user/collection/delete").size());
        assertEquals(View.GONE, bottom.getVisibility());
    }

    @Test
    public void goodsAddedToTheCartAreOrderedFromItAndPaid() {
        // Adding spec 1 (99.00) to the cart, then settling from the cart, must reach the confirm
        // and create endpoints for cart orders.
        GoodsDetailsActivity details = goods(main(BUYER, 0), "全价猫粮 2kg");
        tap(details.findViewById(R.id.add_shop_car));
        tap(((ViewGroup) popup(R.id.labels)).getChildAt(1));
        tap(popup(R.id.add_shop_car));
        toast("添加购物车成功");
        tap(details.findViewById(R.id.shop_car));
        ShopCarActivity cart = open(details, ShopCarActivity.class);
        RecyclerView shops = cart.findViewById(R.id.shop_car_list);
        View shop = row(shops, R.id.shop_name, "小李");
        assertEquals("¥99.00", text(cart, R.id.price));   // the goods just added come selected
        // Unticking the shop unselects its goods, so settlement is refused until the shop is
        // ticked again.
        tap(shop.findViewById(R.id.checkbox));
        tap(cart.findViewById(R.id.settlement));
        assertEquals("请选择需要结算的商品", ShadowToast.getTextOfLatestToast());
        tap(row(shops, R.id.shop_name, "小李").findViewById(R.id.checkbox));
        tap(cart.findViewById(R.id.settlement));
        ConfirmationOrderActivity confirm = confirmation(cart);
        assertEquals("确认支付¥99.00元", text(confirm, R.id.sure));
        pay(confirm, "123456");
        // The cart sends the seed id of spec 1 as its spec id. Spec 0's id appears in the edit
        // test.
        assertEquals("3002", received("/app/trade/order/confirm-order-by-car").get(0).params.get("specIds").getAsString());
        assertEquals("99.00", received("/app/trade/order/create-car-order").get(0).params.get("totalPrice").getAsString());
        // After paying, the cart holds only its empty view.
        waitFor(() -> shops.getAdapter().getItemCount() == 1 && texts(shops, R.id.shop_name).isEmpty());   // only the empty view
    }

    @Test
    public void aCartItemUncheckedAfterSelectingAllIsKeptWhenTheRestIsDeleted() {
        GoodsDetailsActivity details = goods(main(BUYER, 0), "全价猫粮 2kg");
        // Both specs are added one after another. Each round waits for a new toast before the
        // next, so the two adds never overlap.
        for (int spec = 0; spec < 2; spec++) {
            int toasts = ShadowToast.shownToastCount();
            tap(details.findViewById(R.id.add_shop_car));
            tap(((ViewGroup) popup(R.id.labels)).getChildAt(spec));
            tap(popup(R.id.add_shop_car));
            waitFor(() -> ShadowToast.shownToastCount() > toasts);   // added, and the cart told to reload
        }
        tap(details.findViewById(R.id.shop_car));
        ShopCarActivity cart = open(details, ShopCarActivity.class);
        RecyclerView shops = cart.findViewById(R.id.shop_car_list);
        row(shops, R.id.shop_name, "小李");
        // The shop row is looked up afresh after each tap, because the list may rebind its rows.
        tap(cart.findViewById(R.id.edit));   // delete mode starts with nothing selected
        // The sequence is tick 2kg, select all, then untick 2kg. Only the other spec stays
        // selected, so delete must send exactly one request and keep 2kg.
        tap(row(row(shops, R.id.shop_name, "小李").findViewById(R.id.goods_list), R.id.specs_name, "2kg").findViewById(R.id.checkbox));
        tap(cart.findViewById(R.id.all_choice));
        tap(row(row(shops, R.id.shop_name, "小李").findViewById(R.id.goods_list), R.id.specs_name, "2kg").findViewById(R.id.checkbox));
        tap(cart.findViewById(R.id.delete));
        waitFor(() -> received("/app/goods/cart/del").size() == 1);
        waitFor(() -> texts(row(shops, R.id.shop_name, "小李").findViewById(R.id.goods_list), R.id.specs_name).equals(List.of("2kg")));
    }

    @Test
    public void anAddressIsSavedWithTheNamesOfItsRegionAsTheOnlyDefault() {
        // The profile's address rows lead to the address list and then the add screen. The new
        // address is made the default.
        MainActivity mine = main(BUYER, 3);
        tap(mine.findViewById(R.id.lay_info));
        UserInfoActivity info = open(mine, UserInfoActivity.class);
        waitFor(() -> text(info, R.id.business).equals("未提交"));   // the profile has loaded
        tap(info.findViewById(R.id.lay_receive_address));
        tap(open(info, MyAddressActivity.class).findViewById(R.id.add));
        AddressActivity address = open(info, AddressActivity.class);
        tap(address.findViewById(R.id.save));
        // An empty name is the first thing the save refuses.
        assertEquals("请输入收货人名字", ShadowToast.getTextOfLatestToast());
        ((EditText) address.findViewById(R.id.name)).setText("小李");
        ((EditText) address.findViewById(R.id.phone)).setText("13800000001");
        tap(address.findViewById(R.id.lay_address));
        AreasPickerDialog areas = dialog(AreasPickerDialog.class);
        // The picker's region data is cached in LocalConfig once loaded, and its sure button is
        // tapped only after that.
        waitFor(() -> LocalConfig.getInstance().getAreasEntity() != null);   // the picker loaded the areas
        tap(areas.findViewById(R.id.sure));
        // Confirming without moving the picker takes its first province, city and district. Their
        // names are joined with no separator.
        assertEquals("北京市北京城区东城区", text(address, R.id.address));
        ((EditText) address.findViewById(R.id.details)).setText("长安街1号");
        tap(address.findViewById(R.id.isDefault));
        tap(address.findViewById(R.id.save));
        // A successful save finishes the add screen.
        waitFor(address::isFinishing);
        // The saved address carries the district's area code, not the names shown.
        assertEquals("110101000000", received("/app/user/userAddress/save").get(0).params.get("areaId").getAsString());

        tap(info.findViewById(R.id.lay_receive_address));
        MyAddressActivity addresses = open(info, MyAddressActivity.class);
        View saved = row(addresses.findViewById(R.id.address_list), R.id.name, "小李");
        assertEquals("北京市北京城区东城区长安街1号", ((TextView) saved.findViewById(R.id.address)).getText().toString());
        // It took the default from 小王's other address.
        assertEquals(View.VISIBLE, saved.findViewById(R.id.isDefault).getVisibility());
        // The other address lost its default mark, so only one address is marked default.
        assertEquals(View.GONE, row(addresses.findViewById(R.id.address_list), R.id.name, "小王").findViewById(R.id.isDefault).getVisibility());
    }

    @Test
    public void theSellerTakesGoodsOffSaleAndTheyMoveToTheShelvedTab() {
        // Taking goods off sale from the release list removes them from the on-sale tab, lists
        // them under the shelved tab and drops them from the home tab.
        MainActivity mine = main(SELLER, 3);
        tap(mine.findViewById(R.id.release));
        MyReleaseActivity release = open(mine, MyReleaseActivity.class);
        RecyclerView list = release.findViewById(R.id.good_list);
        View goods = row(list, R.id.name, "全价猫粮 2kg");
        assertEquals("下架", ((TextView) goods.findViewById(R.id.shelf)).getText().toString());
        tap(goods.findViewById(R.id.shelf));
        waitFor(() -> texts(list, R.id.name).isEmpty());
        // The status change request sends the down status.
        assertEquals("down", received("/app/goods/sell-status").get(0).params.get("goodsStatus").getAsString());
        tap(release.findViewById(R.id.shelf));
        assertEquals("上架", ((TextView) row(list, R.id.name, "全价猫粮 2kg").findViewById(R.id.shelf)).getText().toString());
        // Switching tabs sends a second my-page request, index 1, filtered by down status. The row
        // there now offers putting it back on sale.
        assertEquals("down", received("/app/goods/my-page").get(1).params.get("goodsStatus").getAsString());
        RecyclerView home = main(BUYER, 0).findViewById(R.id.goods_list);
        waitFor(() -> texts(home, R.id.name).containsAll(List.of("二手手机", "猫抓板")));
        assertFalse(texts(home, R.id.name).contains("全价猫粮 2kg"));
    }

    @Test
    public void theSellerEditsTheirGoodsAndTheDetailsShowTheChange() {
        // The details page shows an owner panel for the seller's own goods. Editing there goes
        // through the release screen.
        GoodsDetailsActivity details = goods(main(SELLER, 0), "全价猫粮 2kg");
        assertEquals(View.VISIBLE, details.findViewById(R.id.lay_myself).getVisibility());
        tap(details.findViewById(R.id.edit));
        GoodsReleaseActivity edit = open(details, GoodsReleaseActivity.class);
        EditText name = edit.findViewById(R.id.goods_name);
        waitFor(() -> name.getText().toString().equals("全价猫粮 2kg"));
        name.setText("全价猫粮 2kg 新包装");
        // The agreement box is ticked before release is tapped.
        tap(edit.findViewById(R.id.agreement));
        tap(edit.findViewById(R.id.release));
        toast("保存成功");
        AppServer.Request upd = received("/app/goods/upd").get(0);
        // The update keeps the existing spec id, seed value 3001 for spec 0, so the spec is edited
        // rather than replaced.
        assertEquals("3001", upd.params.get("specList").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString());
        // The renamed goods is found on the buyer's home tab under its new name, with its price
        // range and region unchanged.
        GoodsDetailsActivity again = goods(main(BUYER, 0), "全价猫粮 2kg 新包装");
        assertEquals("59.00-99.00", text(again, R.id.price));
        assertEquals("北京市", text(again, R.id.address));
    }

    /** The first logistics company and the tracking number, sent. */
    private static void ship(DeliverActivity deliver, String trackingNo) {
        // Each poll taps the company field again and dismisses an empty picker, so the next poll
        // opens a new dialog over the list once it has loaded.
        waitFor(() -> {   // the companies come from the dictionary: until then the picker is empty
            tap(deliver.findViewById(R.id.company));
            AlertDialog companies = (AlertDialog) ShadowDialog.getLatestDialog();
            if (companies.getListView().getCount() > 0) return true;
            companies.dismiss();
            return false;
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ((EditText) deliver.findViewById(R.id.logistics_no)).setText(trackingNo);
        tap(deliver.findViewById(R.id.sure));
    }

    /** 小王 buys two bags of 全价猫粮 and 小李 ships them without a tracking number. */
    private void shippedWithoutLogistics() {
        // Spec 0 × 2, so the order is worth 118.00.
        pay(buy(goods(main(BUYER, 0), "全价猫粮 2kg"), 0, 2), "123456");
        MainActivity seller = main(SELLER, 3);
        tap(seller.findViewById(R.id.sell));
        MySaleActivity sales = open(seller, MySaleActivity.class);
        tap(row(sales.findViewById(R.id.good_list), R.id.shop_name, "小王").findViewById(R.id.deliver));
        DeliverActivity deliver = open(sales, DeliverActivity.class);
        waitFor(() -> text(deliver, R.id.receive_name).equals("小王"));
        // Choosing no logistics lets the shipment go without company or number. It is sent to a
        // different endpoint from ship.
        tap(deliver.findViewById(R.id.no_logistics));
        tap(deliver.findViewById(R.id.sure));
        toast("发货成功");
    }

    @Test
    public void theBuyerDelaysTheAutomaticReceiptOnce() {
        shippedWithoutLogistics();
        MainActivity buyer = main(BUYER, 3);
        tap(buyer.findViewById(R.id.buy));
        MyBuyActivity purchases = open(buyer, MyBuyActivity.class);
        tap(row(purchases.findViewById(R.id.good_list), R.id.shop_name, "小李"));
        OrderDetailsActivity details = open(purchases, OrderDetailsActivity.class);
        waitFor(() -> text(details, R.id.auto_confirm_time).equals("还剩9天23小时自动确认"));
        tap(details.findViewById(R.id.delay));
        tap(dialog(TipDialog.class).findViewById(R.id.sure));
        toast("延期收货成功");
        waitFor(() -> text(details, R.id.auto_confirm_time).equals("还剩12天23小时自动确认"));
        assertEquals(View.GONE, details.findViewById(R.id.delay).getVisibility());
    }

    @Test
    public void theBuyerConfirmsReceiptOfAShippedOrderAndTheSellerIsPaid() {
        shippedWithoutLogistics();
        // Shipping without logistics went to the un-delivery endpoint once.
        assertEquals(1, received("/app/trade/order/un-delivery").size());

        MainActivity buyer = main(BUYER, 3);
        tap(buyer.findViewById(R.id.buy));
        MyBuyActivity purchases = open(buyer, MyBuyActivity.class);
        RecyclerView orders = purchases.findViewById(R.id.good_list);
        View order = row(orders, R.id.shop_name, "小李");
        assertEquals("全价猫粮 2kg", ((TextView) ((RecyclerView) order.findViewById(R.id.goods_list)).getChildAt(0).findViewById(R.id.name)).getText().toString());
        // Confirming receipt from the purchases row marks the order a successful trade.
        tap(order.findViewById(R.id.sure));
        tap(dialog(TipDialog.class).findViewById(R.id.sure));
        waitFor(() -> texts(orders, R.id.status).equals(List.of("交易成功")));
        // Logging the seller in is enough for the wallet below, which is built with an empty
        // Intent instead of being reached by taps.
        main(SELLER, 3);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, new Intent()).setup().get();
        // Waits for any balance text, because the wallet loads it after setup.
        waitFor(() -> text(wallet, R.id.balance).length() > 0);
        assertEquals("218.0", text(wallet, R.id.balance));   // 100.00 and the 118.00 paid
    }

    @Test
    public void theSellersMerchantInfoIsSubmittedAndAwaitsReview() {
        MainActivity mine = main(SELLER, 3);
        tap(mine.findViewById(R.id.lay_info));
        // The controller is kept so the profile can later be paused and resumed the way it would
        // be on returning to it.
        ActivityController<UserInfoActivity> profile = Robolectric.buildActivity(UserInfoActivity.class, started(mine, UserInfoActivity.class)).setup();
        UserInfoActivity info = profile.get();
        waitFor(() -> text(info, R.id.business).equals("未提交"));
        tap(info.findViewById(R.id.lay_business));
        StoreInfoActivity store = open(info, StoreInfoActivity.class);
        tap(store.findViewById(R.id.submit));
        // An empty shop name is the first field the submit refuses.
        assertEquals("请输入商家名称", ShadowToast.getTextOfLatestToast());
        ((EditText) store.findViewById(R.id.edit_name)).setText("小李宠物店");
        ((EditText) store.findViewById(R.id.contacts)).setText("小李");
        ((EditText) store.findViewById(R.id.phone)).setText("13800000001");
        tap(store.findViewById(R.id.lay_address));
        AreasPickerDialog areas = dialog(AreasPickerDialog.class);
        waitFor(() -> LocalConfig.getInstance().getAreasEntity() != null);
        // Takes the picker's default region for the shop address.
        tap(areas.findViewById(R.id.sure));
        tap(store.findViewById(R.id.submit));
        toast("提交成功");
        assertEquals("小李宠物店", received("/app/goods/shop-info/create").get(0).params.get("shopName").getAsString());

        profile.pause().resume();   // back on the profile, which reloads
        waitFor(() -> text(info, R.id.business).equals("待审核"));
        tap(info.findViewById(R.id.lay_business));
        VerifyStoreInfoActivity verify = open(info, VerifyStoreInfoActivity.class);
        // The review screen opened from the profile shows the pending state.
        waitFor(() -> text(verify, R.id.status).equals("正在审核中"));
    }

    @Test
    public void goodsReleasedWithAPictureAndASpecGoOnSale() throws Exception {
        MainActivity mine = main(BUYER, 3);
        tap(mine.findViewById(R.id.release));
        MyReleaseActivity mySales = open(mine, MyReleaseActivity.class);
        tap(mySales.findViewById(R.id.release));
        GoodsReleaseActivity release = open(mySales, GoodsReleaseActivity.class);
        tap(release.findViewById(R.id.agreement));
        tap(release.findViewById(R.id.release));
        assertEquals("请选择商品图片", ShadowToast.getTextOfLatestToast());

        // Granting the image permission lets the add tile go straight to the picker instead of
        // asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tap(((RecyclerView) release.findViewById(R.id.image_list)).getChildAt(0));   // the "add" tile
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cat-tree.jpg");
        // Writes a small file into the cache so the picker result below points at a real file the
        // screen can upload.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // Answers the picker the screen started for a result as if a picture had been chosen.
        shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ((EditText) release.findViewById(R.id.goods_name)).setText("猫爬架");
        tap(release.findViewById(R.id.lay_address));
        AreasPickerDialog areas = dialog(AreasPickerDialog.class);
        waitFor(() -> LocalConfig.getInstance().getAreasEntity() != null);
        tap(areas.findViewById(R.id.sure));
        // The release screen starts with one spec row, whose price and stock are filled here.
        View spec = ((RecyclerView) release.findViewById(R.id.specs_list)).getChildAt(0);
        ((EditText) spec.findViewById(R.id.price)).setText("120");
        ((EditText) spec.findViewById(R.id.stock)).setText("3");
        tap(release.findViewById(R.id.release));
        // The release screen must have started the success screen.
        started(release, ReleaseSuccessActivity.class);
        // The one picture went up in a single batch upload before the create request.
        assertEquals(1, received("/app/alioss/batchFileUpload").size());
        assertEquals("猫爬架", received("/app/goods/create").get(0).params.get("goodsName").getAsString());

        GoodsDetailsActivity details = goods(main(CHEN, 0), "猫爬架");
        // A single spec shows its price as typed, with no range.
        assertEquals("120", text(details, R.id.price));
        assertEquals("北京市", text(details, R.id.address));
        assertEquals("小王", text(details, R.id.shop_name));
        tap(details.findViewById(R.id.buy));   // one spec: no spec window
        assertEquals("确认支付¥120.00元", text(confirmation(details), R.id.sure));
    }

    @Test
    public void theSellerRefundsAnUnshippedOrderInFull() {
        // Refunding before shipping, from the seller's sales row, closes the order and gives the
        // buyer back the whole 118.00.
        pay(buy(goods(main(BUYER, 0), "全价猫粮 2kg"), 0, 2), "123456");
        MainActivity seller = main(SELLER, 3);
        tap(seller.findViewById(R.id.sell));
        MySaleActivity sales = open(seller, MySaleActivity.class);
        RecyclerView orders = sales.findViewById(R.id.good_list);
        tap(row(orders, R.id.shop_name, "小王").findViewById(R.id.refund));
        tap(dialog(TipDialog.class).findViewById(R.id.sure));
        waitFor(() -> texts(orders, R.id.status).equals(List.of("订单关闭")));
        assertEquals(1, received("/app/trade/refund-order/seller-check-refund").size());
        assertEquals("零钱(余额¥1000.00)", text(buy(goods(main(BUYER, 0), "全价猫粮 2kg"), 0, 1), R.id.title));
    }

    @Test
    public void theSellerRefusesARefundRequestOnlyWithAReason() {
        pay(buy(goods(main(BUYER, 0), "全价猫粮 2kg"), 0, 2), "123456");
        MainActivity buyer = main(BUYER, 3);
        tap(buyer.findViewById(R.id.buy));
        MyBuyActivity purchases = open(buyer, MyBuyActivity.class);
        tap(row(purchases.findViewById(R.id.good_list), R.id.shop_name, "小李"));
        OrderDetailsActivity details = open(purchases, OrderDetailsActivity.class);
        // Before shipping, the goods line offers a refund request, confirmed in a TipDialog,
        // instead of the after-sales screen.
        tap(row(details.findViewById(R.id.goods_list), R.id.apply_refund, "申请退款").findViewById(R.id.apply_refund));
        tap(dialog(TipDialog.class).findViewById(R.id.sure));
        toast("申请退款成功");

        MainActivity seller = main(SELLER, 3);
        tap(seller.findViewById(R.id.sell));
        MySaleActivity sales = open(seller, MySaleActivity.class);
        tap(row(sales.findViewById(R.id.good_list), R.id.shop_name, "小王"));
        OrderDetailsActivity sold = open(sales, OrderDetailsActivity.class);
        tap(row(sold.findViewById(R.id.goods_list), R.id.tip, "已申请退款").findViewById(R.id.tip));
        SaleDetailsActivity sale = open(sold, SaleDetailsActivity.class);
        waitFor(() -> texts(sale.findViewById(R.id.good_list), R.id.name).equals(List.of("全价猫粮 2kg")));
        assertEquals(View.VISIBLE, sale.findViewById(R.id.lay_seller).getVisibility());
        tap(sale.findViewById(R.id.refuse));
        AuditRefundDialog refuse = dialog(AuditRefundDialog.class);
        tap(refuse.findViewById(R.id.sure));
        // Refusing needs a reason. An empty one triggers a toast and sends no process-refund
        // request.
        assertEquals("请填写拒绝理由", ShadowToast.getTextOfLatestToast());
        assertEquals(0, received("/app/trade/refund-order/process-refund").size());
        ((EditText) refuse.findViewById(R.id.edit_content)).setText("已打包，不支持退款");
        tap(refuse.findViewById(R.id.sure));
        toast("已拒绝退款");
        AppServer.Request processed = received("/app/trade/refund-order/process-refund").get(0);
        // The refusal is sent with isAudit false and the typed reason as msg.
        assertEquals("false", processed.params.get("isAudit").getAsString());
        assertEquals("已打包，不支持退款", processed.params.get("msg").getAsString());
    }

    @Test
    public void theCategoriesOpenOnTheMenusOneAndASubcategoryListsItsGoods() {
        MainActivity main = main(BUYER, 0);
        tap(row(main.findViewById(R.id.menu_list), R.id.name, "全部分类"));
        ClassifyActivity categories = open(main, ClassifyActivity.class);
        RecyclerView second = categories.findViewById(R.id.second_list);
        // The category screen opens with the first category's subcategories listed. Tapping
        // another first-level category swaps the second list.
        waitFor(() -> texts(second, R.id.name).equals(List.of("猫粮", "狗粮")));
        tap(row(categories.findViewById(R.id.first_list), R.id.name, "数码"));
        waitFor(() -> texts(second, R.id.name).equals(List.of("手机")));
        tap(row(second, R.id.name, "手机"));
        GoodsSearchActivity phones = open(categories, GoodsSearchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the list's auto refresh starts after a delay
        waitFor(() -> texts(phones.findViewById(R.id.goods_list), R.id.name).equals(List.of("二手手机")));
        // The search for a subcategory filters by its seed id, sent as the second-level category.
        assertEquals("21", received("/app/common/goods/goods-page").get(0).params.get("secondCategoryId").getAsString());
    }

    @Test
    public void theSellerCorrectsTheTrackingNumberOfAShippedOrder() {
        pay(buy(goods(main(BUYER, 0), "全价猫粮 2kg"), 0, 2), "123456");
        MainActivity seller = main(SELLER, 3);
        tap(seller.findViewById(R.id.sell));
        MySaleActivity sales = open(seller, MySaleActivity.class);
        View order = row(sales.findViewById(R.id.good_list), R.id.shop_name, "小王");
        tap(order.findViewById(R.id.deliver));
        DeliverActivity deliver = open(sales, DeliverActivity.class);
        waitFor(() -> text(deliver, R.id.receive_name).equals("小王"));
        // Ships with a placeholder number, which the update screen must show again before it is
        // corrected.
        ship(deliver, "SF000");
        toast("发货成功");

        tap(order);
        OrderDetailsActivity details = open(sales, OrderDetailsActivity.class);
        waitFor(() -> text(details, R.id.order_status).equals("已发货"));
        tap(details.findViewById(R.id.lay_logistics));
        LogisticsActivity logistics = open(details, LogisticsActivity.class);
        // Item 0 of the company list, picked by ship, is shown by name on the logistics page.
        assertEquals("顺丰速运", text(logistics, R.id.company));
        tap(logistics.findViewById(R.id.update));
        DeliverActivity update = open(logistics, DeliverActivity.class);
        // The update screen is prefilled with the current tracking number.
        waitFor(() -> text(update, R.id.logistics_no).equals("SF000"));
        // the company shown is matched to its code in the company list, which loads on its own
        waitFor(() -> !((List<?>) ReflectionHelpers.getField(update, "companies")).isEmpty());
        ((EditText) update.findViewById(R.id.logistics_no)).setText("SF1234567890");
        tap(update.findViewById(R.id.sure));
        toast("修改成功");
        // The correction goes to the update endpoint, not the shipping one, and carries the new
        // number.
        assertEquals("SF1234567890", received("/app/trade/order/update-delivery").get(0).params.get("logisticsNo").getAsString());
    }
}
