/*
 * Wires TransferDetailsActivity's thirteen view fields to views found by id under a root view.
 * Taps on the sure, look_money and bt_return views go to the activity's single onViewClicked(View)
 * through debouncing listeners. Those three views are also kept in fields of their own, so unbind
 * can remove their listeners after clearing the activity's fields. unbind may run only once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.ui.widget.StateButton;

public class TransferDetailsActivity_ViewBinding implements Unbinder {
    private TransferDetailsActivity target;

    private View sureClick;
    private View lookMoneyClick;
    private View btReturnClick;

    public TransferDetailsActivity_ViewBinding(TransferDetailsActivity target) {
        // Uses the window's decor view as the root, so this must run after the activity's layout
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    public TransferDetailsActivity_ViewBinding(final TransferDetailsActivity target, View source) {
        this.target = target;

        target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        View view;
        // A clickable view is looked up once and then cast, so the same view both fills the field
        // and receives the listener. The description names both uses, so the error raised for a
        // missing id points to each of them.
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", StateButton.class);
        sureClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The tapped view is passed on so that onViewClicked can branch on its id; all
                // three listeners share this call.
                target.onViewClicked(clicked);

            }
        });
        target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.look_money, "field 'lookMoney' and method 'onViewClicked'");
        target.lookMoney = Utils.castView(view, R.id.look_money, "field 'lookMoney'", TextView.class);
        lookMoneyClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);

            }
        });
        target.layReturn = Utils.findRequiredViewAsType(source, R.id.lay_return, "field 'layReturn'", LinearLayout.class);
        target.layReturnTip = Utils.findRequiredViewAsType(source, R.id.lay_return_tip, "field 'layReturnTip'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_return, "field 'btReturn' and method 'onViewClicked'");
        target.btReturn = Utils.castView(view, R.id.bt_return, "field 'btReturn'", TextView.class);
        btReturnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);

            }
        });
        target.transferTime = Utils.findRequiredViewAsType(source, R.id.transfer_time, "field 'transferTime'", TextView.class);
        target.returnTime = Utils.findRequiredViewAsType(source, R.id.return_time, "field 'returnTime'", TextView.class);
        target.collectionTime = Utils.findRequiredViewAsType(source, R.id.collection_time, "field 'collectionTime'", TextView.class);
    }

    @Override
    public void unbind() {
        TransferDetailsActivity target = this.target;
        // Clearing target first makes any repeated unbind fail here rather than touch views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgStatus = null;
        target.tvStatus = null;
        target.amount = null;
        target.tip = null;
        target.sure = null;
        target.tvReturn = null;
        target.lookMoney = null;
        target.layReturn = null;
        target.layReturnTip = null;
        target.btReturn = null;
        target.transferTime = null;
        target.returnTime = null;
        target.collectionTime = null;

        // Each anonymous listener holds the activity, so removing it from the view drops the
        // view's path back to the activity.
        sureClick.setOnClickListener(null);
        sureClick = null;
        lookMoneyClick.setOnClickListener(null);
        lookMoneyClick = null;
        btReturnClick.setOnClickListener(null);
        btReturnClick = null;


    }
}
