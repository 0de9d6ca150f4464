/*
 * Reuses the bank-account list screen for Alipay accounts by overriding its hooks for loading, the
 * empty state, the add intent and item removal. Removal sends an SMS code to the item's account,
 * asks for it in a dialog, then unbinds through the presenter. The add button is hidden once a
 * non-empty list arrives and shown again in the empty state.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.entity.ads.AlipayItem;
import com.chat.cutepet.entity.ads.BankAdapterItem;
import com.chat.cutepet.ui.widget.BankCodeDialog;

import java.util.ArrayList;
import java.util.List;

public class AlipayAcitivty extends BankActivity {
    @Override
    public void initWidget() {
        super.initWidget();
        addButton.setText("添加支付宝");
    }

    @Override
    protected void refreshData() {
        getPresenter().getAlipayInfo();
    }

    @Override
    protected void setEmpty() {
        // The view is inflated without a parent, so its layout params are set by hand to fill the
        // list area.
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView img = view.findViewById(R.id.img);
        img.setBackgroundResource(R.mipmap.bg_empty_bank);
        TextView tip = view.findViewById(R.id.tip);
        tip.setText("暂无支付宝");
        // The data is cleared first so the adapter shows the empty view.
        adapter.setNewData(new ArrayList<>());
        adapter.setEmptyView(view);
        addButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected Intent getAddIntent() {
        return new Intent(this,AddAlipayActivity.class);
    }

    @Override
    protected void onItemDelete(int position) {
        AlipayItem alipayItem = (AlipayItem) adapter.getData().get(position);
        BankCodeDialog pwdPopDialog = new BankCodeDialog(this, false);
        pwdPopDialog.setOnCodeClickListener(new BankCodeDialog.OnCodeClickListener() {
            @Override
            public void againClick(TextView again, CountDownTimer countDownTimer) {
                // Resend restarts the dialog's countdown and sends a new code to the same account.
                countDownTimer.start();
                getPresenter().sendSmsCode(alipayItem.getTxAccount());
            }

            @Override
            public void finishClick(String code) {
                showLoading();
                // The code is the only argument; choosing which account to unbind is left to the
                // presenter.
                getPresenter().unBindAlipay(code);
                pwdPopDialog.dismiss();
            }
        });
        pwdPopDialog.show(true, "");
        // A code is sent as soon as the dialog opens, without waiting for a resend tap.
        getPresenter().sendSmsCode(alipayItem.getTxAccount());
    }

    @Override
    public void onGetDataListSuccess(List<BankAdapterItem> list) {
        super.onGetDataListSuccess(list);
        if (list != null && list.size() > 0) {
            addButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteSuccess(int position) {
        // The position is not used; a fresh list is requested and the empty state is set right
        // after.
        dismissLoading();
        toast("解绑成功");
        getPresenter().getAlipayInfo();
        setEmpty();
    }
}
