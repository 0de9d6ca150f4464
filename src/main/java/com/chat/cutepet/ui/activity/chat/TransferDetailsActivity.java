/*
 * Shows the details of one transfer and lets the user confirm it or send it back. initWidget reads
 * the transfer id from the launching intent and asks the presenter for the details. The answer
 * arrives through onGetTransferDetailsSuccess, which chooses the icon, texts and visible buttons
 * from the transfer status and from whether entity.userId matches the logged-in user. The confirm
 * and return taps send requests for the same id. Their success callbacks post a
 * TransferStatusEvent with code 1 or 2 and then close the screen.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.TransferDetailsContract;
import com.chat.cutepet.entity.TransferDetailsEntity;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.event.TransferStatusEvent;
import com.chat.cutepet.presenter.TransferDetailsPresenter;
import com.chat.cutepet.ui.activity.center.WalletActivity;
import com.chat.cutepet.ui.widget.StateButton;
import com.chat.cutepet.utils.config.LocalConfig;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 转账详情
 */
public class TransferDetailsActivity extends BaseActivity<TransferDetailsPresenter> implements TransferDetailsContract.ITransferDetailsView {
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.sure)
    StateButton sure;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.look_money)
    TextView lookMoney;
    @BindView(R.id.lay_return)
    LinearLayout layReturn;
    @BindView(R.id.lay_return_tip)
    LinearLayout layReturnTip;
    @BindView(R.id.bt_return)
    TextView btReturn;
    @BindView(R.id.transfer_time)
    TextView transferTime;
    @BindView(R.id.return_time)
    TextView returnTime;
    @BindView(R.id.collection_time)
    TextView collectionTime;

    /**
     * Intent extra key under which callers must put the transfer id as a long.
     */
    public static final String TRANSFERID = "transferId";

    /**
     * Set once in initWidget so the click handlers and both success callbacks act on the same
     * transfer; it stays 0 when the extra is absent.
     */
    private long transferId;

    @Override
    public TransferDetailsPresenter initPresenter() {
        return new TransferDetailsPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_transfer_details;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // An absent extra reads as 0, which counts as invalid: the user gets a toast and no
        // request is sent, so the views keep their layout defaults.
        transferId = getIntent().getLongExtra(TRANSFERID, 0);
        if (transferId == 0) {
            toast("数据异常");
            return;
        }


        getPresenter().doGetTransferDetails(transferId);
    }

    @OnClick({R.id.bt_return, R.id.look_money, R.id.sure})
    public void onViewClicked(View view) {
        // One handler serves three views, and the tapped view's id chooses the action. Confirm and
        // return go through the presenter with the stored transferId, and the matching success
        // callbacks below close this screen.
        switch (view.getId()) {
            case R.id.bt_return:
                getPresenter().doGiveBackTransfer(transferId);
                //退还
                break;
            case R.id.look_money:
                startActivity(new Intent(this, WalletActivity.class));
                //查看钱包
                break;
            case R.id.sure:
                getPresenter().doConfirmTransfer(transferId);
                //确定收款
                break;
        }
    }

    @Override
    public void onGetTransferDetailsSuccess(TransferDetailsEntity entity) {
        // Each status below has two presentations, and comparing entity.userId with this user's id
        // picks which one is shown.
        UserEntity user = LocalConfig.getInstance().getUserInfo();
        // Gives exactly two decimals, so a price of 12.5 becomes "12.50" and 3 becomes "3.00";
        // every branch then puts ¥ in front.
        DecimalFormat df = new DecimalFormat("0.00");
        String price = df.format(entity.price);
        // Status strings must match exactly, including case; a status outside these four cases
        // changes no view, so the layout defaults remain.
        switch (entity.status) {
            //发起转账 对方操作
            case "receivable":
                // In this branch both the confirm button and the return button are hidden. The
                // else branch makes the return button visible and leaves the confirm button as the
                // layout sets it.
                if (entity.userId.equals(user.id)) {
                    //待确认收款
                    imgStatus.setBackgroundResource(R.mipmap.ic_transfer_confirmed);
                    tvStatus.setText(String.format("待%s确认收款", entity.transferNickName));
                    amount.setText("¥" +price);
                    sure.setVisibility(View.GONE);
                    //禁止退款
                    tip.setText("1天内朋友未确认，将退还给你。");
                    btReturn.setVisibility(View.GONE);

                    transferTime.setText("转账时间：" + entity.createTime);

                } else {
                    //待确认收款
                    imgStatus.setBackgroundResource(R.mipmap.ic_transfer_confirmed);
                    tvStatus.setText("待确认收款");
                    amount.setText("¥" + price);
                    tip.setText("1天内朋友未确认，将退还给对方。");
                    btReturn.setVisibility(View.VISIBLE);
                    transferTime.setText("转账时间：" + entity.createTime);

                }

                break;
            // A received transfer hides the confirm button and the return tip, and uses returnTime
            // to show the receive time. The non-matching side also shows layReturn with tvReturn
            // cleared.
            case "receivables":
                // 已接收
                if (entity.userId.equals(user.id)) {
                    imgStatus.setBackgroundResource(R.mipmap.ic_success);
                    tvStatus.setText(String.format("%s已收到钱", entity.transferNickName));
                    amount.setText("¥" + price);
                    sure.setVisibility(View.GONE);
                    layReturnTip.setVisibility(View.GONE);
                    transferTime.setText("转账时间：" + entity.createTime);
                    returnTime.setText("收款时间：" + entity.receiveTime);
                    returnTime.setVisibility(View.VISIBLE);
                } else {
                    imgStatus.setBackgroundResource(R.mipmap.ic_success);
                    tvStatus.setText("已收款");
                    amount.setText("¥" + price);
                    layReturn.setVisibility(View.VISIBLE);
                    tvReturn.setText("");
                    sure.setVisibility(View.GONE);
                    layReturnTip.setVisibility(View.GONE);
                    transferTime.setText("转账时间：" + entity.createTime);
                    returnTime.setText("收款时间：" + entity.receiveTime);
                    returnTime.setVisibility(View.VISIBLE);
                }
                break;
            // Expired and refunded transfers share one layout in which collectionTime is labelled
            // as the return time. It is filled from expireTime here and from refundTime in the
            // refundAlready case.
            case "timeOut":
                if (entity.userId.equals(user.id)) {
                    imgStatus.setBackgroundResource(R.mipmap.ic_transfer_details_timeout);
                    tvStatus.setText(String.format("%s已退还", entity.transferNickName));
                    amount.setText("¥" + price);
                    layReturn.setVisibility(View.VISIBLE);

                    sure.setVisibility(View.GONE);
                    layReturnTip.setVisibility(View.GONE);
                    transferTime.setText("转账时间：" + entity.createTime);
                    collectionTime.setText("退还时间：" + entity.expireTime);
                    collectionTime.setVisibility(View.VISIBLE);
                } else {
                    imgStatus.setBackgroundResource(R.mipmap.ic_transfer_details_timeout);
                    tvStatus.setText("已过期");
                    amount.setText("¥" + price);
                    sure.setVisibility(View.GONE);
                    layReturnTip.setVisibility(View.GONE);
                    transferTime.setText("转账时间：" + entity.createTime);
                    collectionTime.setText("退还时间：" + entity.expireTime);
                    collectionTime.setVisibility(View.VISIBLE);
                }
                break;
            case "refundAlready":
                if (entity.userId.equals(user.id)) {
                    imgStatus.setBackgroundResource(R.mipmap.ic_transfer_details_return);
                    tvStatus.setText(String.format("%s已退还", entity.transferNickName));
                    amount.setText("¥" + price);
                    layReturn.setVisibility(View.VISIBLE);

                    sure.setVisibility(View.GONE);
                    layReturnTip.setVisibility(View.GONE);
                    transferTime.setText("转账时间：" + entity.createTime);
                    collectionTime.setText("退还时间：" + entity.refundTime);
                    collectionTime.setVisibility(View.VISIBLE);


                } else {
                    imgStatus.setBackgroundResource(R.mipmap.ic_transfer_details_return);
                    tvStatus.setText("已退还");
                    amount.setText("¥" + price);
                    sure.setVisibility(View.GONE);
                    layReturnTip.setVisibility(View.GONE);
                    transferTime.setText("转账时间：" + entity.createTime);
                    collectionTime.setText("退还时间：" + entity.refundTime);
                    collectionTime.setVisibility(View.VISIBLE);

                }
                break;
        }

    }

    @Override
    public void onConfirmTransferSuccess() {

        // Code 1 marks a confirmed transfer and onGiveBackTransferSuccess posts 2 for a returned
        // one; subscribers get the transfer id together with the code before the screen finishes.
        EventBus.getDefault().post(new TransferStatusEvent(transferId, 1));
        finish();
    }

    @Override
    public void onGiveBackTransferSuccess() {
        EventBus.getDefault().post(new TransferStatusEvent(transferId, 2));
        finish();

    }
}
