/*
 * Connects NumberPackActivity's fields to the views in its layout, and sends clicks on send, tip
 * and back to its onViewClicked. The constructor looks up each view under the given root and
 * stores it on the target. The three clickable views are also kept in fields here so that unbind
 * can detach their listeners later. unbind may run only once: it nulls the target's fields and
 * removes the listeners.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class NumberPackActivity_ViewBinding implements Unbinder {
  private NumberPackActivity target;

  private View view7f080498;

  private View view7f08052c;

  private View view7f0800dd;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  public NumberPackActivity_ViewBinding(NumberPackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NumberPackActivity_ViewBinding(final NumberPackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain send; the string
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", LinearLayout.class);
    view7f080498 = view;
    // The anonymous listener holds a reference to target, which is why unbind must remove it. The
    // debouncing base class drops repeat clicks that arrive before the current one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tip, "field 'tip' and method 'onViewClicked'");
    target.tip = Utils.castView(view, R.id.tip, "field 'tip'", TextView.class);
    view7f08052c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so they are set only on the activity and not kept here.
    target.numberPackTip = Utils.findRequiredViewAsType(source, R.id.number_pack_tip, "field 'numberPackTip'", TextView.class);
    target.groupCountUser = Utils.findRequiredViewAsType(source, R.id.group_count_user, "field 'groupCountUser'", TextView.class);
    target.numberPack = Utils.findRequiredViewAsType(source, R.id.number_pack, "field 'numberPack'", EditText.class);
    target.viewerCountUser = Utils.findRequiredViewAsType(source, R.id.viewer_count_user, "field 'viewerCountUser'", EditText.class);
    target.remarkContent = Utils.findRequiredViewAsType(source, R.id.remark_content, "field 'remarkContent'", EditText.class);
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NumberPackActivity target = this.target;
    // A second unbind call fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.send = null;
    target.tip = null;
    target.back = null;
    target.numberPackTip = null;
    target.groupCountUser = null;
    target.numberPack = null;
    target.viewerCountUser = null;
    target.remarkContent = null;
    target.layTitle = null;

    // Removing the listeners drops the anonymous objects that still hold the activity.
    view7f080498.setOnClickListener(null);
    view7f080498 = null;
    view7f08052c.setOnClickListener(null);
    view7f08052c = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
  }
}
