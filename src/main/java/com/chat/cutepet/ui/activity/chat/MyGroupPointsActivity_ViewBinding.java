/*
 * Binds views of MyGroupPointsActivity's layout onto its fields and sends clicks from ten views to
 * the activity's single onViewClicked handler. The constructor looks up each view in the source
 * tree. It stores the views the activity exposes as fields, and keeps a private reference to each
 * clickable view so unbind can later remove its listener. unbind works once: it nulls the
 * activity's fields, removes the click listeners and drops the references, and a second call
 * throws.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as already cleared.
 */
public class MyGroupPointsActivity_ViewBinding implements Unbinder {
  private MyGroupPointsActivity target;

  /**
   * Each of these view fields holds one click source found in the constructor and is kept only so
   * unbind can remove its listener.
   */
  private View view7f08043a;

  private View view7f080112;

  private View view7f0802f0;

  private View view7f080288;

  private View view7f080277;

  private View view7f08027a;

  private View view7f080272;

  private View view7f0800dd;

  private View view7f080307;

  private View view7f08026f;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole window
   * hierarchy.
   */
  public MyGroupPointsActivity_ViewBinding(MyGroupPointsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGroupPointsActivity_ViewBinding(final MyGroupPointsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // a different type, so a layout without one of these ids fails here at bind time.
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    // The recharge view is looked up once, then cast to TextView for the field and also reused as
    // a click source; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onViewClicked'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", TextView.class);
    view7f08043a = view;
    // Each debounced listener forwards the clicked view to onViewClicked, so that one method must
    // tell the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cash, "field 'cash' and method 'onViewClicked'");
    target.cash = Utils.castView(view, R.id.cash, "field 'cash'", TextView.class);
    view7f080112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // payPwd is bound as a field only and gets no click listener.
    target.payPwd = Utils.findRequiredViewAsType(source, R.id.pay_pwd, "field 'payPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_red_details, "field 'layRedDetails' and method 'onViewClicked'");
    target.layRedDetails = Utils.castView(view, R.id.lay_red_details, "field 'layRedDetails'", RelativeLayout.class);
    view7f0802f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are bound only for clicks; the activity has no field for them, so the
    // private reference is the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.lay_change_details, "method 'onViewClicked'");
    view7f080288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_auth, "method 'onViewClicked'");
    view7f080277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_bank, "method 'onViewClicked'");
    view7f08027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_alipay, "method 'onViewClicked'");
    view7f080272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_setpay, "method 'onViewClicked'");
    view7f080307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_affirm, "method 'onViewClicked'");
    view7f08026f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still reaches
    // the activity.
    MyGroupPointsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven field-bound views are cleared on the activity; the click-only views were
    // never assigned to it.
    target.layTitle = null;
    target.tv_title = null;
    target.balance = null;
    target.recharge = null;
    target.cash = null;
    target.payPwd = null;
    target.layRedDetails = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that call back into the activity.
    view7f08043a.setOnClickListener(null);
    view7f08043a = null;
    view7f080112.setOnClickListener(null);
    view7f080112 = null;
    view7f0802f0.setOnClickListener(null);
    view7f0802f0 = null;
    view7f080288.setOnClickListener(null);
    view7f080288 = null;
    view7f080277.setOnClickListener(null);
    view7f080277 = null;
    view7f08027a.setOnClickListener(null);
    view7f08027a = null;
    view7f080272.setOnClickListener(null);
    view7f080272 = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
    view7f080307.setOnClickListener(null);
    view7f080307 = null;
    view7f08026f.setOnClickListener(null);
    view7f08026f = null;
  }
}
