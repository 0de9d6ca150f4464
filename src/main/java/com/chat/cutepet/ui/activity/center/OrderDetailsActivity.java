/*
 * Shows one marketplace order to either its buyer or its seller, and offers only the actions that
 * the order's status and the viewer's role allow. initWidget reads the order number from the
 * launching Intent, and onResume asks the presenter to load details. onGetOrderDetailsSuccess
 * stores the entity, resets every action view, then shows sections by status and role. Click
 * handlers read that stored entity and call the presenter, most after a TipDialog confirmation.
 * Presenter callbacks either close the screen, reload it, or open a chat or profile screen.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.OrderDetailsContract;
import com.chat.cutepet.entity.OrderDetailsEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.presenter.OrderDetailsPresenter;
import com.chat.cutepet.ui.activity.chat.ChatActivity;
import com.chat.cutepet.ui.activity.chat.DetailedInfoActivity;
import com.chat.cutepet.ui.adapter.OrderDetailsGoodsAdapter;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;

import java.text.DecimalFormat;

public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter> implements OrderDetailsContract.IOrderDetailsView {
    /**
     * Intent extra key for the order number; initWidget reads it and stores the value in
     * orderNoStr.
     */
    public static final String ORDERNO = "orderNo";

    @BindView(R.id.goods_list)
    RecyclerView goodsList;
    @BindView(R.id.receive_name)
    TextView receiveName;
    @BindView(R.id.receive_phone)
    TextView receivePhone;
    @BindView(R.id.receive_address)
    TextView receiveAddress;
    @BindView(R.id.order_status)
    TextView tvOrderStatus;
    @BindView(R.id.order_status_tip)
    TextView tvOrderStatusTip;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;
    @BindView(R.id.nickname_tip)
    TextView nicknameTip;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.logistics)
    TextView logistics;
    @BindView(R.id.logistics_price)
    TextView logisticsPrice;
    @BindView(R.id.real_price)
    TextView realPrice;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.deliver)
    TextView deliver;
    @BindView(R.id.refund)
    TextView refund;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.auto_confirm_time)
    TextView autoConfirmTime;
    @BindView(R.id.refund_price)
    TextView refundPrice;
    @BindView(R.id.logistics_news)
    TextView logisticsNews;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.lay_deliver)
    LinearLayout layDeliver;
    @BindView(R.id.deliver_time)
    TextView deliverTime;
    @BindView(R.id.lay_finish)
    LinearLayout layFinish;
    @BindView(R.id.close_time)
    TextView closeTime;
    @BindView(R.id.goods_total_price)
    TextView goodsTotalPrice;
    @BindView(R.id.finish_time)
    TextView finishTime;
    @BindView(R.id.lay_refund_price)
    RelativeLayout layRefundPrice;
    @BindView(R.id.lay_logistics)
    LinearLayout layLogistics;
    @BindView(R.id.lay_receive)
    LinearLayout layReceive;
    @BindView(R.id.lay_information)
    LinearLayout layInformation;
    @BindView(R.id.real_name)
    TextView realName;
    @BindView(R.id.idcard)
    TextView idcard;
    @BindView(R.id.lay_close)
    LinearLayout layClose;
    @BindView(R.id.delay)
    TextView delay;
    /**
     * Rows come from orderVo.orderGoodsList, which is replaced on each successful load.
     */
    private OrderDetailsGoodsAdapter orderGoodsAdapter;
    /**
     * Set once in initWidget from the Intent; it is sent to the presenter and shown in the order
     * number field, and while it is null or empty, onResume does not load anything.
     */
    private String orderNoStr;

    /**
     * Null until the first successful load; the click handlers read it directly, so they assume a
     * load has already completed.
     */
    private OrderDetailsEntity orderDetailsEntity;

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume means that coming back from a screen started here, such as
        // DeliverActivity or ApplySaleActivity, shows fresh details.
        if (!TextUtils.isEmpty(orderNoStr)) {
            getPresenter().doGetOrderDetails(orderNoStr);
        }
    }

    @Override
    public OrderDetailsPresenter initPresenter() {
        return new OrderDetailsPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        orderNoStr = getIntent().getStringExtra(ORDERNO);
        goodsList.setLayoutManager(new LinearLayoutManager(this));
        orderGoodsAdapter = new OrderDetailsGoodsAdapter();
        goodsList.setAdapter(orderGoodsAdapter);
        // Handles buttons inside goods rows: apply_refund starts a refund for that row, and tip
        // opens that row's sale details.
        orderGoodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.apply_refund:
                    // For status "dsh" the refund goes through ApplySaleActivity with the order
                    // number and the row id. Any other status asks for confirmation and calls
                    // doApplyRefund directly.
                    if (TextUtils.equals(orderDetailsEntity.orderVo.orderStatus, "dsh")) {
                        Intent refundIntent = new Intent(OrderDetailsActivity.this, ApplySaleActivity.class);
                        refundIntent.putExtra("orderNo", orderDetailsEntity.orderVo.orderNo);
                        refundIntent.putExtra("orderGoodsId", orderGoodsAdapter.getData().get(position).id);
                        startActivity(refundIntent);
                    } else {
                        TipDialog finishRuleDialog = new TipDialog(OrderDetailsActivity.this);
                        finishRuleDialog.setOnDialogClickListener(() -> {
                            // The row id is read from the entity's own goods list, which is the
                            // same list handed to the adapter on load, so the position matches the
                            // tapped row.
                            getPresenter().doApplyRefund(orderNoStr, orderDetailsEntity.orderVo.orderGoodsList.get(position).id + "");
                        });
                        finishRuleDialog.show("提示", "确定要申请退款吗？", "取消", "确定");
                    }
                    break;
                case R.id.tip:
                    Intent intent = new Intent(OrderDetailsActivity.this, SaleDetailsActivity.class);
                    // The value sent under the "orderGoodId" key is the row's refundNo.
                    intent.putExtra("orderGoodId", orderGoodsAdapter.getData().get(position).refundNo);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        });
    }

    @OnClick({R.id.contact, R.id.refund, R.id.deliver, R.id.sure, R.id.lay_logistics, R.id.delay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contact:
                // Targets the other party: a seller asks about buyerId, a buyer about sellerId.
                // The answer arrives in onIsFriendSuccess.
                getPresenter().isFriend(orderDetailsEntity.isSeller ? orderDetailsEntity.orderVo.buyerId : orderDetailsEntity.orderVo.sellerId);
                break;
            case R.id.refund:
                // The seller agrees to the refund for the whole order by order number; on success
                // the screen closes.
                TipDialog finishRuleDialog = new TipDialog(this);
                finishRuleDialog.setOnDialogClickListener(() -> {
                    getPresenter().doAuditRefund(orderNoStr);
                });
                finishRuleDialog.show("提示", "确定要同意退款吗？", "取消", "确定");
                break;
            case R.id.deliver:
                Intent intent = new Intent(this, DeliverActivity.class);
                intent.putExtra("orderNo", orderNoStr);
                startActivity(intent);
                break;
            case R.id.sure:
                TipDialog sureDialog = new TipDialog(this);
                sureDialog.setOnDialogClickListener(() -> {
                    // Confirming receipt passes orderVo.id, not the order number string.
                    getPresenter().doConfirmReceipt(orderDetailsEntity.orderVo.id);
                });
                sureDialog.show("提示", "确认收货后，资金将结算给卖家\n请确认是否已收到货？", "取消", "确定");
                break;
            case R.id.delay:
                TipDialog delayDialog = new TipDialog(this);
                delayDialog.setOnDialogClickListener(() -> {
                    // On success, onDelayConfirmSuccess reloads the details instead of closing the
                    // screen.
                    getPresenter().doDelayConfirm(orderDetailsEntity.orderVo.id);
                });
                delayDialog.show("提示", "每笔订单只能延迟一次，确认延长收货时间吗？", "取消", "确定");
                break;
            case R.id.lay_logistics:
                // A self-pickup order, or one with no carrier name, has no tracking to open, so
                // the tap is ignored. These are the same two cases that get the pickup and
                // no-logistics labels on load.
                if (TextUtils.equals(orderDetailsEntity.orderVo.deliveryType, "self")
                        || TextUtils.isEmpty(orderDetailsEntity.companyName)) {
                    return;
                }
                Intent logisticsIntent = new Intent(this, LogisticsActivity.class);
                // Sends the whole entity plus hasUpdateLogistics, so LogisticsActivity gets the
                // carrier data without another request.
                logisticsIntent.putExtra("orderDetails", orderDetailsEntity);
                logisticsIntent.putExtra("canUpdate", orderDetailsEntity.hasUpdateLogistics);
                startActivity(logisticsIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetOrderDetailsSuccess(OrderDetailsEntity orderDetailsEntity) {
        this.orderDetailsEntity = orderDetailsEntity;
        // Every action view is hidden first, so a reload, for example after a delay, cannot leave
        // buttons from an earlier status. Each case below turns back on only what applies. The
        // logistics row defaults to visible and only "dfh" hides it.
        autoConfirmTime.setVisibility(View.GONE);
        layBottom.setVisibility(View.GONE);
        refund.setVisibility(View.GONE);
        deliver.setVisibility(View.GONE);
        sure.setVisibility(View.GONE);
        delay.setVisibility(View.GONE);
        layLogistics.setVisibility(View.VISIBLE);
        String statusStr = "", statusTipStr = "";
        // orderStatus must not be null, because switching on a null String throws
        // NullPointerException. Unknown codes fall to default and leave both labels empty.
        switch (orderDetailsEntity.orderVo.orderStatus) {
            case "wzf":
                statusStr = "未支付";
                statusTipStr = "等待买家支付";
                break;
            case "dfh":
                statusStr = "待发货";
                statusTipStr = orderDetailsEntity.isSeller ? "买家已付款，等待发货" : "已付款，等待卖家发货";
                // The seller gets the bottom bar with the deliver button. The refund button
                // appears only if no goods row has a refundStatus: with two rows, one carrying
                // "newCreate", hasRefund becomes true and the button stays hidden.
                if (orderDetailsEntity.isSeller) {
                    layBottom.setVisibility(View.VISIBLE);
                    boolean hasRefund = false;
                    for (int i = 0; i < orderDetailsEntity.orderVo.orderGoodsList.size(); i++) {
                        if (!TextUtils.isEmpty(orderDetailsEntity.orderVo.orderGoodsList.get(i).refundStatus)) {
                            hasRefund = true;
                        }
                    }
                    refund.setVisibility(hasRefund ? View.GONE : View.VISIBLE);
                    deliver.setVisibility(View.VISIBLE);
                } else {
                    layBottom.setVisibility(View.VISIBLE);
                    // A buyer sees the bottom bar unless the order-level refundStatus is
                    // "newCreate" or "success".
                    if (TextUtils.equals(orderDetailsEntity.orderVo.refundStatus, "newCreate")
                            || TextUtils.equals(orderDetailsEntity.orderVo.refundStatus, "success")) {
                        layBottom.setVisibility(View.GONE);
                    }
                }
                // The order has not shipped yet, so the logistics row is hidden.
                layLogistics.setVisibility(View.GONE);
                break;
            case "dsh":
                statusStr = orderDetailsEntity.isSeller ? "已发货" : "待收货";
                statusTipStr = orderDetailsEntity.isSeller ? "等待买家收货" : "卖家已发货，待确认收货";
                if (!orderDetailsEntity.isSeller) {
                    layBottom.setVisibility(View.VISIBLE);
                    sure.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(orderDetailsEntity.orderVo.refundStatus, "newCreate")
                            || TextUtils.equals(orderDetailsEntity.orderVo.refundStatus, "success")) {
                    }
                }
                layDeliver.setVisibility(View.VISIBLE);
                deliverTime.setText(orderDetailsEntity.orderVo.deliveryTime);
                // The auto-confirm countdown is shown unless the order-level refundStatus is
                // "newCreate". Its text wraps autoConfirmTime exactly as the server sent it.
                if (!TextUtils.equals(orderDetailsEntity.orderVo.refundStatus, "newCreate")) {
                    autoConfirmTime.setText("还剩" + orderDetailsEntity.autoConfirmTime + "自动确认");
                    autoConfirmTime.setVisibility(View.VISIBLE);
                }
                // hasDelayConfirm alone decides the delay button and the bottom bar, whatever the
                // viewer's role.
                if (orderDetailsEntity.hasDelayConfirm) {
                    layBottom.setVisibility(View.VISIBLE);
                }
                delay.setVisibility(orderDetailsEntity.hasDelayConfirm ? View.VISIBLE : View.GONE);
                break;
            case "jycg":
                statusStr = "交易成功";
                statusTipStr = "交易已完成";
                // This is a text comparison, so only an empty value or exactly "0" counts as no
                // refund. A refund switches the tip to the partial-refund wording.
                if (!TextUtils.isEmpty(orderDetailsEntity.orderVo.totalRefundPrice) && !TextUtils.equals(orderDetailsEntity.orderVo.totalRefundPrice, "0")) {
                    layRefundPrice.setVisibility(View.VISIBLE);
                    refundPrice.setText("¥" + orderDetailsEntity.orderVo.totalRefundPrice);
                    statusTipStr = "部分退款，交易已完成";
                }
                layDeliver.setVisibility(View.VISIBLE);
                deliverTime.setText(orderDetailsEntity.orderVo.deliveryTime);
                layFinish.setVisibility(View.VISIBLE);
                finishTime.setText(orderDetailsEntity.orderVo.completeTime);
                break;
            case "jygb":
                statusStr = "订单关闭";
                statusTipStr = "订单已关闭";
                // Same refund test as the completed case. Here a refund changes the tip to the
                // full-refund wording.
                if (!TextUtils.isEmpty(orderDetailsEntity.orderVo.totalRefundPrice) && !TextUtils.equals(orderDetailsEntity.orderVo.totalRefundPrice, "0")) {
                    layRefundPrice.setVisibility(View.VISIBLE);
                    refundPrice.setText("¥" + orderDetailsEntity.orderVo.totalRefundPrice);
                    statusTipStr = "已全额退款";
                }
                // The close time shows completeTime, the same field that the completed case uses
                // as its finish time.
                layClose.setVisibility(View.VISIBLE);
                closeTime.setText(orderDetailsEntity.orderVo.completeTime);
                break;
            case "ddgb":
                statusStr = "订单作废";
                statusTipStr = "订单已作废";
                break;
            default:
                break;
        }
        tvOrderStatus.setText(statusStr);
        tvOrderStatusTip.setText(statusTipStr);

        contact.setText(orderDetailsEntity.isSeller ? "联系买家" : "联系卖家");
        nicknameTip.setText(orderDetailsEntity.isSeller ? "买家昵称：" : "卖家昵称：");
        // A self-pickup order hides the receiver block. Otherwise the label shows either the
        // carrier name with its tracking number, or the no-logistics text when there is no
        // carrier.
        if (TextUtils.equals(orderDetailsEntity.orderVo.deliveryType, "self")) {
            layReceive.setVisibility(View.GONE);
            logistics.setText("自提");
            logisticsNews.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(orderDetailsEntity.companyName)) {
                logistics.setText("无需物流");
                logisticsNews.setVisibility(View.GONE);
            } else {
                logistics.setText(orderDetailsEntity.companyName + "（" + orderDetailsEntity.logisticsNo + "）");
                // Shows index 0 of logisticsInfoList (its ftime and context). A null or empty list
                // gets a placeholder text instead.
                if (orderDetailsEntity.logisticsInfoList != null && orderDetailsEntity.logisticsInfoList.size() > 0) {
                    logisticsNews.setText(orderDetailsEntity.logisticsInfoList.get(0).ftime + "  " + orderDetailsEntity.logisticsInfoList.get(0).context);
                } else {
                    logisticsNews.setText("暂无最新物流信息");
                }
                logisticsNews.setVisibility(View.VISIBLE);
            }
        }
        // This is a second switch on deliveryType, so a null value throws here as well. Values
        // other than the three listed leave logisticsPrice unchanged.
        switch (orderDetailsEntity.orderVo.deliveryType) {
            case "free":
                logisticsPrice.setText("包邮");
                break;
            case "noFree":
                logisticsPrice.setText("¥" + orderDetailsEntity.orderVo.logisticsPrice);
                break;
            case "self":
                logisticsPrice.setText("自提");
                break;
            default:
                break;
        }
        realPrice.setText("¥" + orderDetailsEntity.orderVo.realPayPrice);
        if (orderDetailsEntity.orderAddress != null) {
            receiveName.setText(orderDetailsEntity.orderAddress.name);
            receivePhone.setText(orderDetailsEntity.orderAddress.mobile);
            // Empty province, city or area parts are dropped and the street address is appended
            // as-is. For example, "A", "", "C" and "D" give "ACD", while a null address would add
            // the text "null".
            String addressStr = (TextUtils.isEmpty(orderDetailsEntity.orderAddress.provinceName) ? "" : orderDetailsEntity.orderAddress.provinceName)
                    + (TextUtils.isEmpty(orderDetailsEntity.orderAddress.cityName) ? "" : orderDetailsEntity.orderAddress.cityName)
                    + (TextUtils.isEmpty(orderDetailsEntity.orderAddress.areaName) ? "" : orderDetailsEntity.orderAddress.areaName)
                    + orderDetailsEntity.orderAddress.address;
            receiveAddress.setText(addressStr);
        }
        nickname.setText(orderDetailsEntity.isSeller ? orderDetailsEntity.orderVo.buyerNickName : orderDetailsEntity.orderVo.sellerNickName);
        orderNo.setText(orderNoStr);
        payTime.setText(orderDetailsEntity.orderVo.payTime);

        // Copies the order-level isOversea flag onto every goods row before the list goes to the
        // adapter.
        for (int i = 0; i < orderDetailsEntity.orderVo.orderGoodsList.size(); i++) {
            orderDetailsEntity.orderVo.orderGoodsList.get(i).isOversea = orderDetailsEntity.orderVo.isOversea;
        }

        // The adapter also needs the status and the seller flag, in addition to the rows.
        orderGoodsAdapter.setNewData(orderDetailsEntity.orderVo.orderGoodsList);
        orderGoodsAdapter.setOrderStatus(orderDetailsEntity.orderVo.orderStatus);
        orderGoodsAdapter.setSeller(orderDetailsEntity.isSeller);
        // The goods total is worked out here by adding each row's goodsPrice once. parseDouble
        // throws on an empty or non-numeric price. For example, "12.5" and "3" give 15.5, which
        // displays as "¥15.50".
        double totalPrice = 0;
        for (int i = 0; i < orderDetailsEntity.orderVo.orderGoodsList.size(); i++) {
            totalPrice += Double.parseDouble(orderDetailsEntity.orderVo.orderGoodsList.get(i).goodsPrice);
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        goodsTotalPrice.setText("¥" + decimalFormat.format(totalPrice));
        // Real name and ID card are shown only to the seller, and only for an oversea order. They
        // are read from orderOversea.
        if (orderDetailsEntity.orderVo.isOversea && orderDetailsEntity.isSeller) {
            layInformation.setVisibility(View.VISIBLE);
            realName.setText(orderDetailsEntity.orderOversea.realName);
            idcard.setText(orderDetailsEntity.orderOversea.idCard);
        }
    }

    @Override
    public void onAuditRefundSuccess() {
        // Approving the refund, and the two callbacks below, close the screen rather than reload
        // it.
        toast("退款成功");
        finish();
    }

    @Override
    public void onApplyRefundSuccess() {
        toast("申请退款成功");
        finish();
    }

    @Override
    public void onConfirmReceiptSuccess() {
        toast("确认收货成功");
        finish();
    }

    @Override
    public void onIsFriendSuccess(boolean isFriend) {
        // Reuses the stored single-chat session with the other party, or builds one from the
        // order's buyer or seller fields and inserts it first.
        if (isFriend) { //已经是好友进聊天
            SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(orderDetailsEntity.isSeller ? orderDetailsEntity.orderVo.buyerId
                    : orderDetailsEntity.orderVo.sellerId, SessionInfo.SINGLE);
            if (sessionInfo == null) {
                sessionInfo = new SessionInfo();
                sessionInfo.toId = orderDetailsEntity.isSeller ? orderDetailsEntity.orderVo.buyerId
                        : orderDetailsEntity.orderVo.sellerId;
                sessionInfo.header = orderDetailsEntity.isSeller ? orderDetailsEntity.orderVo.buyerHeadImg
                        : orderDetailsEntity.orderVo.sellerHeadImg;
                sessionInfo.name = orderDetailsEntity.isSeller ? orderDetailsEntity.orderVo.buyerNickName
                        : orderDetailsEntity.orderVo.sellerNickName;
                sessionInfo.sessionType = SessionInfo.SINGLE;
                sessionInfo.latelyTime = System.currentTimeMillis();
                // The new session belongs to the user held by LocalConfig.
                sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                LiteOrmDBUtil.insert(sessionInfo);
            }
            // Asks MApplication to finish ChatActivity before a new one is started with this
            // session.
            MApplication.finishActivity(ChatActivity.class);
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("sessionInfo", sessionInfo);
            startActivity(intent);
        } else {//不是好友进详情
            Intent intent = new Intent(this, DetailedInfoActivity.class);
            // Unlike isFriend, which used the Id fields, the profile screen gets buyerUid or
            // sellerUid under the key "firendId", spelled as is.
            intent.putExtra("firendId", orderDetailsEntity.isSeller ? orderDetailsEntity.orderVo.buyerUid
                    : orderDetailsEntity.orderVo.sellerUid);
            intent.putExtra("addType", "market");
            startActivity(intent);
        }
    }

    @Override
    public void onDelayConfirmSuccess() {
        toast("延期收货成功");
        // Reloads so that hasDelayConfirm and the countdown text reflect the delay.
        getPresenter().doGetOrderDetails(orderNoStr);
    }

    @Override
    public int getResId() {
        return R.layout.activity_order_details;
    }
}
