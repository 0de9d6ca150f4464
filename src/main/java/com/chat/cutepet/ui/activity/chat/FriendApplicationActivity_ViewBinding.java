/*
 * Attaches FriendApplicationActivity's header image, its name, source and content texts, its
 * blacklist switch and its agree button to the activity's fields. The switch and the agree button
 * also get click listeners that pass the tapped view to onViewClicked, which tells them apart by
 * id. unbind nulls all six fields, removes both listeners and throws if the binding was already
 * cleared.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class FriendApplicationActivity_ViewBinding implements Unbinder {
  private FriendApplicationActivity target;

  /**
   * viewBlack and viewAgree hold the listener owners for unbind, separate from the activity's
   * fields.
   */
  private View viewBlack;

  private View viewAgree;

  public FriendApplicationActivity_ViewBinding(FriendApplicationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendApplicationActivity_ViewBinding(final FriendApplicationActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // Found once and then cast, so the switch serves both as the field and as the click source. A
    // wrong widget type fails with the field name in the message.
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    target.black = Utils.castView(view, R.id.black, "field 'black'", SwitchCompat.class);
    viewBlack = view;
    // A click listener fires only for user taps and not for the activity's setChecked calls, so
    // the activity can restore the switch in code without sending another request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree, "field 'agree' and method 'onViewClicked'");
    target.agree = Utils.castView(view, R.id.agree, "field 'agree'", TextView.class);
    viewAgree = view;
    // While the activity has the agree view disabled, taps do not reach this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendApplicationActivity target = this.target;
    // Makes a second unbind fail loudly instead of hitting null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.name = null;
    target.source = null;
    target.content = null;
    target.black = null;
    target.agree = null;

    // The listeners are removed before the references are dropped, since each listener holds the
    // activity.
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
  }
}
