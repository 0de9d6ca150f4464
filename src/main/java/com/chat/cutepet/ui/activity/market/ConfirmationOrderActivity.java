/*
 * Lets the user review a marketplace order, pick a delivery address and a payment method, and pay.
 * Order groups arrive in the launching Intent, are listed with per-group totals, and their sum
 * drives the confirm button label and the check against the wallet balance that the presenter
 * loads. Confirming checks the inputs, turns every item into a CreateOrderEntity and asks the
 * presenter to create the order. onCreateOrderSuccess then starts payment according to the shared
 * payType field. Each path that ends in a successful payment posts a ShopCarRefreshEvent, opens
 * PaySuccessActivity with the order number and finishes.
 */
package com.chat.cutepet.ui.activity.market;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.alipay.sdk.app.PayTask;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.ConfirmationOrderContract;
import com.chat.cutepet.entity.AddressEntity;
import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.BankEntity;
import com.chat.cutepet.entity.ConfirmorderEntity;
import com.chat.cutepet.entity.CreateOrderEntity;
import com.chat.cutepet.entity.PayListEntity;
import com.chat.cutepet.entity.PayResult;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.WxEntity;
import com.chat.cutepet.event.ShopCarRefreshEvent;
import com.chat.cutepet.event.WePaySuccessEvent;
import com.chat.cutepet.presenter.ConfirmationOrderPresenter;
import com.chat.cutepet.ui.activity.center.AddBankActivity;
import com.chat.cutepet.ui.activity.center.AddressActivity;
import com.chat.cutepet.ui.activity.center.MyAddressActivity;
import com.chat.cutepet.ui.activity.center.RechargeActivity;
import com.chat.cutepet.ui.activity.chat.ChatActivity;
import com.chat.cutepet.ui.activity.chat.DetailedInfoActivity;
import com.chat.cutepet.ui.adapter.ConfirmationOrderAdapter;
import com.chat.cutepet.ui.widget.BankCodeDialog;
import com.chat.cutepet.ui.widget.InformationPopWindow;
import com.chat.cutepet.ui.widget.PayTypePopWindow;
import com.chat.cutepet.ui.widget.PwdPopDialog;
import com.chat.cutepet.ui.widget.StateButton;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：确认订单
 */
public class ConfirmationOrderActivity extends BaseActivity<ConfirmationOrderPresenter> implements ConfirmationOrderContract.IConfirmationOrderView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.not_balance)
    TextView notBalance;
    @BindView(R.id.recharge)
    TextView recharge;
    @BindView(R.id.next)
    ImageView next;
    @BindView(R.id.lay_payment)
    RelativeLayout layPayment;
    @BindView(R.id.lay_information)
    RelativeLayout layInformation;
    @BindView(R.id.information)
    TextView information;
    @BindView(R.id.sure)
    StateButton sure;
    @BindView(R.id.receive_name)
    TextView receiveName;
    @BindView(R.id.receive_phone)
    TextView receivePhone;
    @BindView(R.id.receive_address)
    TextView receiveAddress;
    @BindView(R.id.add_address)
    TextView addAddress;
    @BindView(R.id.lay_address_content)
    LinearLayout layAddressContent;
    @BindView(R.id.lay_address)
    LinearLayout layAddress;
    @BindView(R.id.lay_top_tip)
    LinearLayout layTopTip;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.info_list)
    RecyclerView infoList;

    /**
     * Holds the balance, bank cards and SMS flag from the presenter. It stays null until
     * onGetPayListSuccess, so priceChanged and the recharge and payment-type handlers only read it
     * fully after that callback.
     */
    private PayListEntity payListEntity;
    private ConfirmorderEntity confirmorderEntity;//上一页带过来的数据
    /**
     * Starts as the address carried in confirmorderEntity. It is replaced by a chosen address or
     * by the default one after adding an address. Its id becomes userAddressId, and a null value
     * blocks confirmation while the address row is shown.
     */
    private AddressEntity addressEntity;
    private boolean showChat;   //是否显示聊天
    private boolean isByCar;    //是否是购物车过来的

    /**
     * Request codes that onActivityResult uses to tell the address chooser, address editor,
     * add-card and recharge screens apart.
     */
    private final int REQUEST_ADDRESS_CHOOSE = 0x10;
    private final int REQUEST_ADDRESS_ADD = 0x11;
    private final int REQUEST_ADDRESS_BANK = 0x12;
    private final int REQUEST_ADDRESS_RECHARGE = 0x13;
    private ConfirmationOrderAdapter adapter;
    /**
     * Created once in initWidget. realName and idCard are filled from the auth info or the
     * information popup, while carList is rebuilt on each confirm press.
     */
    private CreateOrderEntity createOrderEntity;
    private int bankId;
    /**
     * Set only when the card payment type (2) is picked. Its id is sent with every SMS, password
     * and SMS-code card payment call.
     */
    private BankEntity bankEntity;
    /**
     * The SMS code dialog. showCodePop reuses it when a resend succeeds, and onBankCardPaySuccess
     * clears it so the next payment builds a fresh one.
     */
    private BankCodeDialog codePopWindow;
    private BalanceEntity balanceEntity;
    /**
     * Read from the Intent and only passed on to PaySuccessActivity.
     */
    private boolean isReturn;
    /**
     * Intent extra keys. The first three are read in initWidget, and ADDRESSENTITY is read from
     * the address chooser's result.
     */
    public static final String GOODSDEATILS = "goodsDeatils";
    public static final String ISBYCAR = "isByCar";
    public static final String SHOWCHAT = "showChat";
    public static final String ADDRESSENTITY = "addressEntity";

    /**
     * The message "what" code that the handler uses to recognise an Alipay result posted from the
     * background payment thread.
     */
    private final int SDK_PAY_FLAG = 0x12;
    //支付方式 1零钱 2银行卡 3银行卡支付 4支付宝 5微信，0表示余额不足无法支付
    private int payType = 0;
    /**
     * The order number delivered to onCreateOrderSuccess. It is reused for SMS resends, SMS-code
     * payment and as tradeNo on the success screen.
     */
    private String orderNo;
    /**
     * True from a resend request until the matching onSendBankMsgSuccess. It also stops againClick
     * from sending another request while one is pending.
     */
    private boolean isAgain = false;
    /**
     * The dialog's own countdown, handed over in againClick and restarted by showCodePop once a
     * resend succeeds.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getResId() {
        return R.layout.activity_confirmation_order;
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public ConfirmationOrderPresenter initPresenter() {
        return new ConfirmationOrderPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The goods extra must be present, because everything below dereferences it. A missing
        // showChat or isByCar extra defaults to true, so the cart ordering path is used.
        confirmorderEntity = (ConfirmorderEntity) getIntent().getSerializableExtra(GOODSDEATILS);
        isReturn = getIntent().getBooleanExtra("isReturn", false);
        showChat = getIntent().getBooleanExtra(SHOWCHAT, true);
        isByCar = getIntent().getBooleanExtra(ISBYCAR, true);
        infoList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConfirmationOrderAdapter(confirmorderEntity.isMyself, showChat);
        infoList.setAdapter(adapter);
        // The adapter gets the same list object that priceChanged and the confirm handler iterate,
        // so quantity edits made in the list show up in the order totals.
        adapter.setNewData(confirmorderEntity.list);
        // Called with the index of the group whose quantity changed. For example, items priced
        // "12.50" ×2 and "3" ×1 give 28.0, which is stored as "28.00". The total is stored as a
        // string because priceChanged parses totalGoodsPrice back to a double before the button
        // label is refreshed.
        adapter.setOnPriceChangeListener((i) -> {
            double allPrice = 0;
            //数量发生变化，重新计算本分组商品总价
            for (int j = 0; j < adapter.getData().get(i).goodsCarItemVoList.size(); j++) {
                ConfirmorderEntity.ListBean.GoodsCarItemVoListBean goodsCarItemVoListBean = adapter.getData().get(i).goodsCarItemVoList.get(j);
                allPrice = allPrice + Double.parseDouble(goodsCarItemVoListBean.goodsPrice) * goodsCarItemVoListBean.goodsNum;
            }
            DecimalFormat df = new DecimalFormat("0.00");
            adapter.getData().get(i).totalGoodsPrice = df.format(allPrice);

            adapter.notifyItemChanged(i);
            priceChanged();
        });
        // Looks up the tapped group's seller through the presenter, which answers in
        // onIsFriendSuccess with the same group so the chat or profile screen can be opened.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            getPresenter().isFriend(confirmorderEntity.list.get(position).sellerId, confirmorderEntity.list.get(position));
        });
        // For the user's own goods the address block is hidden. That also lifts the address check
        // in the confirm handler, because the check only applies while layAddress is visible.
        if (confirmorderEntity.isMyself) {
            layTopTip.setVisibility(View.VISIBLE);
            layAddress.setVisibility(View.GONE);
        } else {
            layTopTip.setVisibility(View.GONE);
            layAddress.setVisibility(View.VISIBLE);
        }

        addressEntity = confirmorderEntity.userAddress;
        if (addressEntity != null) {
            addAddress.setVisibility(View.GONE);
            layAddressContent.setVisibility(View.VISIBLE);
            receiveName.setText(addressEntity.name);
            receivePhone.setText(addressEntity.mobile);
            // Empty province, city or area parts are skipped so that no missing piece is added to
            // the address text. The street address is always appended.
            receiveAddress.setText((TextUtils.isEmpty(addressEntity.provinceName) ? "" : addressEntity.provinceName) +
                    (TextUtils.isEmpty(addressEntity.cityName) ? "" : addressEntity.cityName) +
                    (TextUtils.isEmpty(addressEntity.areaName) ? "" : addressEntity.areaName) +
                    addressEntity.address);
        }

        createOrderEntity = new CreateOrderEntity();
        // Only the first item of the first group decides whether the order is overseas, so the
        // list and its first group must not be empty.
        boolean isOverseaGoods = confirmorderEntity.list.get(0).goodsCarItemVoList.get(0).isOversea;
        if (isOverseaGoods) {
            // The overseas tip is shown even when the isMyself branch hid the tip bar. getAuthInfo
            // answers in onGetAuthInfoSuccess, which shows the identity row.
            layTopTip.setVisibility(View.VISIBLE);
            tip.setText("该订单所含商品不支持7天无理由退货");
            getPresenter().getAuthInfo();
        } else {
            layInformation.setVisibility(View.GONE);
        }
        // At this point payListEntity is still null, so priceChanged only sets the button label.
        // getPayList later fills in the balance state through onGetPayListSuccess.
        priceChanged();
        getPresenter().getPayList();
    }


    /**
     * Sums each group's goods total and shipping total. For example, groups (100.00 + 10.00) and
     * (50.5 + 0) give 160.5, shown as "确认支付¥160.50元". When the balance is known, it compares the
     * two and enables or greys out the button.
     */
    private void priceChanged() {
        double price = 0;
        for (int i = 0; i < confirmorderEntity.list.size(); i++) {
            price = price + Double.parseDouble(confirmorderEntity.list.get(i).totalGoodsPrice) + Double.parseDouble(confirmorderEntity.list.get(i).totalLogisticsPrice);
        }
        DecimalFormat df = new DecimalFormat("0.00");
        sure.setText("确认支付¥" + df.format(price) + "元");
        if (payListEntity == null) {
            return;
        }
        // The balance arrives as a string. Because the test is >=, a balance exactly equal to the
        // total counts as enough.
        if (Double.parseDouble(payListEntity.balance) >= price) {
            layPayment.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.ic_change);
            title.setText("零钱(余额¥" + payListEntity.balance + ")");
            notBalance.setVisibility(View.GONE);
            recharge.setVisibility(View.GONE);
            next.setVisibility(View.VISIBLE);
            payType = 1;
            sure.setClickable(true);
            sure.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimary));
            sure.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            layPayment.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.ic_change_dark);
            title.setText("零钱(余额¥" + payListEntity.balance + ")");
            notBalance.setVisibility(View.VISIBLE);
            recharge.setVisibility(View.VISIBLE);
            next.setVisibility(View.GONE);
            // Even when the balance is short this branch sets payType 1. The button is only made
            // unclickable.
            payType = 1;
            sure.setClickable(false);
            sure.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            sure.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }

    }

    @OnClick({R.id.lay_address, R.id.sure, R.id.lay_information, R.id.recharge, R.id.lay_payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                // Drops rapid repeated taps so that one press creates at most one order.
                if (DoubleClickUtils.isDouble()) {
                    return;
                }
                // payType is 0 only after onGetPayListSuccess found the balance short and no other
                // method has been picked since.
                if (payType == 0) {
                    toast("余额不足");
                    return;
                }
                if (layAddress.getVisibility() == View.VISIBLE && addressEntity == null) {
                    toast("请选择收货地址");
                    return;
                }

                // Overseas orders need a real name, taken from the auth info or the information
                // popup, before an order can be created.
                if (TextUtils.isEmpty(createOrderEntity.realName) && confirmorderEntity.list.get(0).goodsCarItemVoList.get(0).isOversea) {
                    toast("请填写身份信息");
                    return;
                }

                showProgress("正在发起支付，请稍等");
                //组装下单商品列表：goodsId，goodsNum，specId，id
                createOrderEntity.carList = new ArrayList<>();
                double price = 0;
                for (int i = 0; i < confirmorderEntity.list.size(); i++) {
                    price = price + Double.parseDouble(confirmorderEntity.list.get(i).totalGoodsPrice) + Double.parseDouble(confirmorderEntity.list.get(i).totalLogisticsPrice);
                    for (int j = 0; j < confirmorderEntity.list.get(i).goodsCarItemVoList.size(); j++) {
                        CreateOrderEntity.CarListBean carListBean = new CreateOrderEntity.CarListBean();
                        carListBean.goodsId = confirmorderEntity.list.get(i).goodsCarItemVoList.get(j).goodsId;
                        carListBean.goodsNum = confirmorderEntity.list.get(i).goodsCarItemVoList.get(j).goodsNum;
                        carListBean.specId = confirmorderEntity.list.get(i).goodsCarItemVoList.get(j).specId;
                        carListBean.id = confirmorderEntity.list.get(i).goodsCarItemVoList.get(j).id;
                        createOrderEntity.carList.add(carListBean);
                    }
                }
                // With no address, which happens when the address row is hidden, an empty id is
                // sent.
                createOrderEntity.userAddressId = addressEntity == null ? "" : addressEntity.id;
                // Only the cart path sends totalPrice, formatted to two decimals. Both paths
                // answer through onCreateOrderSuccess with the order number.
                if (isByCar) {
                    DecimalFormat df = new DecimalFormat("0.00");
                    createOrderEntity.totalPrice = df.format(price);
                    getPresenter().doCreateOrderByCar(createOrderEntity);
                } else {
                    getPresenter().doCreateOrder(createOrderEntity);
                }
                break;
            case R.id.lay_address:
                // With an address already set, the chooser opens with the current id and returns
                // the pick in ADDRESSENTITY. Otherwise the add screen opens, and on return the
                // address list is reloaded.
                if (addressEntity != null) {
                    Intent intent = new Intent(this, MyAddressActivity.class);
                    intent.putExtra("isChoice", true);
                    intent.putExtra("addressId", addressEntity.id);
                    startActivityForResult(intent, REQUEST_ADDRESS_CHOOSE);
                } else {
                    Intent intent = new Intent(this, AddressActivity.class);
                    intent.putExtra("isChoice", true);
                    startActivityForResult(intent, REQUEST_ADDRESS_ADD);
                }
                break;
            case R.id.lay_information:
                // The popup is prefilled with any saved name and ID number. Saving writes them
                // straight into createOrderEntity, so the next confirm sends them.
                InformationPopWindow popWindow = new InformationPopWindow(this);
                popWindow.setOnSaveClickListener((name, card) -> {
                    createOrderEntity.realName = name;
                    createOrderEntity.idCard = card;
                    information.setText(name + "(" + card + ")");
                });
                popWindow.show(layInformation, getWindow(), createOrderEntity.realName, createOrderEntity.idCard);
                break;
            case R.id.recharge:
                TipDialog rechargeDialog = new TipDialog(this);
                rechargeDialog.setOnDialogClickListener(() -> {
                    //没有银行卡时先引导添加银行卡
                    if (payListEntity.bankList == null || payListEntity.bankList.size() == 0) {
                        TipDialog dialog = new TipDialog(this);
                        dialog.setOnDialogClickListener(() -> {
                            Intent intent = new Intent(this, AddBankActivity.class);
                            startActivityForResult(intent, REQUEST_ADDRESS_BANK);
                            dialog.dismiss();
                        });
                        dialog.show("提示", "请先添加银行卡", "暂不", "立即添加");
                    } else {
                        Intent intent = new Intent(this, RechargeActivity.class);
                        startActivityForResult(intent, REQUEST_ADDRESS_RECHARGE);
                    }
                });
                rechargeDialog.show("提示", "零钱余额不足、请先充值", "取消", "充值");
                break;
            case R.id.lay_payment:
                PayTypePopWindow payTypePopWindow = new PayTypePopWindow(this);
                payTypePopWindow.setOnDialogClickListener(this::onPayTypeSelected);
                // The popup receives the payment list, whether the balance is enough (the
                // shortfall label is hidden) and the current type, so it can mark the selection.
                // The choice returns through onPayTypeSelected.
                payTypePopWindow.show(view, getWindow(), payListEntity, notBalance.getVisibility() != View.VISIBLE, false, payType);
                break;

            default:
        }
    }

    //根据选择的支付方式更新显示
    private void onPayTypeSelected(int type, BankEntity entity) {
        // Changes only the payment row's icon and title and the shared payType. No price check is
        // made here, so a balance shortfall is enforced only by the button state set elsewhere.
        switch (type) {
            case 1:
                payType = 1;
                img.setImageResource(R.mipmap.ic_change);
                title.setText("零钱(余额¥" + payListEntity.balance + ")");
                break;
            case 2:
                payType = 2;
                ImageLoaderUtil.loadLocalImage(this, entity.bankLogo, img);
                title.setText(entity.bankName + "(" + entity.bankNo + ")");
                // Keeping the card matters, because the card payment branches later read
                // bankEntity.id.
                bankEntity = entity;
                break;
            case 3:
                payType = 3;
                img.setImageResource(R.mipmap.ic_bank_deflut);
                title.setText("银行卡支付");
                break;
            case 4:
                payType = 4;
                img.setImageResource(R.mipmap.ic_alipay);
                title.setText("支付宝支付");
                break;
            case 5:
                payType = 5;
                img.setImageResource(R.mipmap.ic_wechat_small);
                title.setText("微信支付");
                break;
            default:
        }
    }

    @Override
    public void onCreateOrderSuccess(String data) {
        orderNo = data;
        dismissProgress();
        //创建成功后调用支付接口
        //支付  1零钱 2银行卡 4支付宝 5微信
        double price = 0;
        for (int i = 0; i < confirmorderEntity.list.size(); i++) {
            price = price + Double.parseDouble(confirmorderEntity.list.get(i).totalGoodsPrice) + Double.parseDouble(confirmorderEntity.list.get(i).totalLogisticsPrice);
        }
        switch (payType) {
            case 1:
                // Balance payment asks for the pay password and sends it with the order number.
                // Success arrives in onPayBalanceSuccess.
                PwdPopDialog popWindow0 = new PwdPopDialog(this);
                popWindow0.show("" + price);
                popWindow0.setOnCodeClickListener(pwd -> {
                    getPresenter().doPayBalance(data, pwd);
                });
                break;
            case 2:
                // Cards that need SMS follow sendBankMsg, then onSendBankMsgSuccess, then
                // showCodePop, then smsBankCardPay, then onBankCardPaySuccess. Other cards use the
                // password and dealBankCardPay, which finishes in onDealBankCardPaySuccess.
                if (payListEntity.bankListHasSms) {
                    getPresenter().sendBankMsg(data, "" + bankEntity.id);
                } else {
                    PwdPopDialog popWindow = new PwdPopDialog(this);
                    popWindow.show("" + price);
                    popWindow.setOnCodeClickListener(pwd -> {
                        showProgress("发起支付中...");
                        getPresenter().dealBankCardPay(data, pwd, "" + bankEntity.id);
                    });
                }
                break;
            case 3:
                break;
            case 4:
                //支付宝支付
                getPresenter().thirdPay(data, "aliSdkPay");
                break;
            case 5:
                getPresenter().thirdPay(data, "wxPay");
                break;
            default:
        }
    }

    /**
     * Created while the activity is built on the main thread, so handleMessage runs there. That
     * lets the Alipay result from the worker thread safely touch views and start activities.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // "9000" is the only status treated as success. Any other status is shown to
                    // the user next to the failure text.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        EventBus.getDefault().post(new ShopCarRefreshEvent());
                        Intent intent = new Intent(ConfirmationOrderActivity.this, PaySuccessActivity.class);
                        intent.putExtra("tradeNo", orderNo);
                        intent.putExtra("isReturn", isReturn);
                        startActivity(intent);
                        finish();
                    } else {
                        toast("支付失败" + resultStatus);
                    }
                    break;
            }
        }
    };

    /**
     * The first call builds and shows the code dialog. A later call that follows a resend (isAgain
     * set and the dialog still alive) just restarts the dialog's countdown and clears the flag.
     */
    private void showCodePop() {
        if (isAgain && codePopWindow != null) {
            countDownTimer.start();
            isAgain = false;
            return;
        }
        codePopWindow = new BankCodeDialog(this);
        codePopWindow.setOnCodeClickListener(new BankCodeDialog.OnCodeClickListener() {
            @Override
            public void againClick(TextView view, CountDownTimer countDownTimer) {
                // Stores the dialog's timer and requests a new SMS for the same order and card.
                // The reply comes back through onSendBankMsgSuccess into showCodePop.
                if (!isAgain) {
                    isAgain = true;
                    ConfirmationOrderActivity.this.countDownTimer = countDownTimer;
                    getPresenter().sendBankMsg(orderNo, "" + bankEntity.id);
                }
            }

            @Override
            public void finishClick(String code) {
                // The entered code is cleared from the dialog before the request goes out. The
                // dialog stays open until onBankCardPaySuccess closes it.
                showProgress("支付中，请稍等");
                codePopWindow.clearCode();
                getPresenter().smsBankCardPay(orderNo, code, "" + bankEntity.id);
            }
        });
        // The hint text comes from the chosen card, so bankEntity must be set, which only happens
        // after picking payment type 2.
        codePopWindow.show(true, bankEntity.verifyCodeHintMsg);
    }

    @Override
    public void onPayBalanceSuccess() {
        EventBus.getDefault().post(new ShopCarRefreshEvent());
        Intent intent = new Intent(ConfirmationOrderActivity.this, PaySuccessActivity.class);
        intent.putExtra("tradeNo", orderNo);
        intent.putExtra("isReturn", isReturn);
        startActivity(intent);
        finish();
    }

    @Override
    public void onAliPayH5Success(String url) {

    }

    @Override
    public void onIsFriendSuccess(boolean isFriend, ConfirmorderEntity.ListBean listBean) {
        if (isFriend) {
            SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(listBean.sellerId, SessionInfo.SINGLE);
            if (sessionInfo == null) {
                sessionInfo = new SessionInfo();
                sessionInfo.toId = listBean.sellerId;
                sessionInfo.header = listBean.sellerHeadImg;
                sessionInfo.name = listBean.sellerName;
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
            intent.putExtra("firendId", listBean.uid);
            intent.putExtra("addType", "market");
            startActivity(intent);
        }
    }

    @Override
    public void onGetBalanceSuccess(BalanceEntity entity) {
        balanceEntity = entity;
        double price = 0;
        for (int i = 0; i < confirmorderEntity.list.size(); i++) {
            price = price + Double.parseDouble(confirmorderEntity.list.get(i).totalGoodsPrice) + Double.parseDouble(confirmorderEntity.list.get(i).totalLogisticsPrice);
        }
        if (Double.parseDouble(balanceEntity.balance) >= price) {
            layPayment.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.ic_change);
            title.setText("零钱(余额¥" + balanceEntity.balance + ")");
            notBalance.setVisibility(View.GONE);
            recharge.setVisibility(View.GONE);
            next.setVisibility(View.VISIBLE);
            payType = 1;
            sure.setClickable(true);
            sure.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimary));
            sure.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            layPayment.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.ic_change_dark);
            title.setText("零钱(余额¥" + balanceEntity.balance + ")");
            notBalance.setVisibility(View.VISIBLE);
            recharge.setVisibility(View.VISIBLE);
            next.setVisibility(View.GONE);
            payType = 1;
            sure.setClickable(false);
            sure.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            sure.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    public void onGetPayListSuccess(PayListEntity entity) {
        payListEntity = entity;
        double price = 0;
        for (int i = 0; i < confirmorderEntity.list.size(); i++) {
            price = price + Double.parseDouble(confirmorderEntity.list.get(i).totalGoodsPrice) + Double.parseDouble(confirmorderEntity.list.get(i).totalLogisticsPrice);
        }
        // For example, a balance of "80.00" against a total of 160.50 takes the else branch, which
        // shows the recharge link and greys out the button.
        if (Double.parseDouble(payListEntity.balance) >= price) {
            layPayment.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.ic_change);
            title.setText("零钱(余额¥" + payListEntity.balance + ")");
            notBalance.setVisibility(View.GONE);
            recharge.setVisibility(View.GONE);
            next.setVisibility(View.VISIBLE);
            payType = 1;
            sure.setClickable(true);
            sure.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimary));
            sure.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            layPayment.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.ic_change_dark);
            title.setText("零钱(余额¥" + payListEntity.balance + ")");
            notBalance.setVisibility(View.VISIBLE);
            recharge.setVisibility(View.VISIBLE);
            next.setVisibility(View.GONE);
            payType = 0;
            sure.setClickable(false);
            sure.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            sure.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    public void onCreateBankCardOrderSuccess() {
        dismissProgress();
    }

    @Override
    public void onSendBankMsgSuccess() {
        showCodePop();
    }

    @Override
    public void onDealBankCardPaySuccess() {
        dismissProgress();
        EventBus.getDefault().post(new ShopCarRefreshEvent());
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("tradeNo", orderNo);
        intent.putExtra("isReturn", isReturn);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBankCardPaySuccess() {
        dismissProgress();
        if (codePopWindow != null) {
            codePopWindow.dismiss();
            codePopWindow = null;
        }
        EventBus.getDefault().post(new ShopCarRefreshEvent());
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("tradeNo", orderNo);
        intent.putExtra("isReturn", isReturn);
        startActivity(intent);
        finish();
    }

    @Override
    public void onThirdPaySuccess(String orderInfo) {
        if (payType == 4) {//支付宝
            new Thread(() -> {
                PayTask aliPay = new PayTask(this);
                Map<String, String> result = aliPay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }).start();
        } else {//微信
            IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            wxapi.registerApp("YOUR_WECHAT_APP_ID");
            // orderInfo is a JSON prepay order, and its fields are copied into PayReq unchanged.
            WxEntity payEntity = new Gson().fromJson(orderInfo, WxEntity.class);
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = payEntity.partnerid;
            request.prepayId = payEntity.prepayid;
            request.packageValue = payEntity.packageX;
            request.nonceStr = payEntity.noncestr;
            request.timeStamp = payEntity.timestamp;
            request.sign = payEntity.sign;
            wxapi.sendReq(request);
        }

    }

    /**
     * Delivered on the main thread, so it can start activities. Because orderNo is still set from
     * creation, the success screen gets the same trade number as the other paths.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WePaySuccessEvent(WePaySuccessEvent event) {
        EventBus.getDefault().post(new ShopCarRefreshEvent());
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("tradeNo", orderNo);
        intent.putExtra("isReturn", isReturn);
        startActivity(intent);
        finish();
    }

    @Override
    public void onGetAuthInfoSuccess(BalanceEntity balanceEntity) {
        layInformation.setVisibility(View.VISIBLE);
        if (balanceEntity.isRealNameAuth) {
            createOrderEntity.realName = balanceEntity.realName;
            createOrderEntity.idCard = balanceEntity.idCard;
            information.setText(balanceEntity.realName + "(" + balanceEntity.idCard + ")");
        } else {
            information.setText("请填写身份信息，用于海关清关");
        }
    }

    @Override
    public void onGetAddressSuccess(List<AddressEntity> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isDefault) {
                addressEntity = list.get(i);
            }
        }
        if (addressEntity == null) {
            addressEntity = list.get(0);
        }

        addAddress.setVisibility(View.GONE);
        layAddressContent.setVisibility(View.VISIBLE);
        receiveName.setText(addressEntity.name);
        receivePhone.setText(addressEntity.mobile);
        receiveAddress.setText((TextUtils.isEmpty(addressEntity.provinceName) ? "" : addressEntity.provinceName) +
                (TextUtils.isEmpty(addressEntity.cityName) ? "" : addressEntity.cityName) +
                (TextUtils.isEmpty(addressEntity.areaName) ? "" : addressEntity.areaName) + addressEntity.address);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDRESS_CHOOSE && resultCode == RESULT_OK) {
            addressEntity = (AddressEntity) data.getSerializableExtra(ADDRESSENTITY);
            //设置地址
            if (addressEntity != null) {
                addAddress.setVisibility(View.GONE);
                layAddressContent.setVisibility(View.VISIBLE);
                receiveName.setText(addressEntity.name);
                receivePhone.setText(addressEntity.mobile);
                receiveAddress.setText((TextUtils.isEmpty(addressEntity.provinceName) ? "" : addressEntity.provinceName) +
                        (TextUtils.isEmpty(addressEntity.cityName) ? "" : addressEntity.cityName) +
                        (TextUtils.isEmpty(addressEntity.areaName) ? "" : addressEntity.areaName) + addressEntity.address);
            } else {
                addAddress.setVisibility(View.VISIBLE);
                layAddressContent.setVisibility(View.GONE);
                receiveName.setText("");
                receivePhone.setText("");
                receiveAddress.setText("");
            }
        } else if (requestCode == REQUEST_ADDRESS_ADD && resultCode == RESULT_OK) {
            getPresenter().getMyAddress();
        } else if ((requestCode == REQUEST_ADDRESS_BANK || requestCode == REQUEST_ADDRESS_RECHARGE) && resultCode == RESULT_OK) {
            getPresenter().getPayList();
        }
    }

}
