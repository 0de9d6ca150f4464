/*
 * Connects WeChatBindActivity's fields to the phone, code, send button, avatar and name views, and
 * routes clicks on the send, confirm and skip views to onViewClicked. All lookups are required, so
 * the layout must contain every id before the constructor runs. The clicked views are remembered
 * so unbind can remove their listeners and clear each field it set, after which the target
 * reference is dropped.
 */
package com.chat.cutepet.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class WeChatBindActivity_ViewBinding implements Unbinder {
  private WeChatBindActivity target;

  private View sendCodeView;

  private View sureView;

  private View skipView;

  public WeChatBindActivity_ViewBinding(WeChatBindActivity target) {
    // Uses the window's decor view as the search root, so it covers the whole content set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public WeChatBindActivity_ViewBinding(final WeChatBindActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // The send view is both a field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Confirm and skip are only wired for clicks; no field of the activity holds them.
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "method 'onViewClicked'");
    skipView = view;
    // Debounced like the others, so rapid repeat taps are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WeChatBindActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set on the activity.
    target.phone = null;
    target.code = null;
    target.sendCode = null;
    target.header = null;
    target.name = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
