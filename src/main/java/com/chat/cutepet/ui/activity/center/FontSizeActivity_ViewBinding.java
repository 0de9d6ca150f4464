/*
 * Binds FontSizeActivity's preview views and save button to its layout in ButterKnife's generated
 * form. The constructor resolves each view by id and type, and unbind clears the fields and
 * detaches the save listener, failing if run twice.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.ui.widget.DragChooseView;
import com.chat.cutepet.ui.widget.GifTextView;

public class FontSizeActivity_ViewBinding implements Unbinder {
  private FontSizeActivity target;

  private View saveView;

  public FontSizeActivity_ViewBinding(FontSizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FontSizeActivity_ViewBinding(final FontSizeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent or the view is not of the
    // field's type, including the custom DragChooseView and GifTextView.
    target.dragChoose = Utils.findRequiredViewAsType(source, R.id.drag_choose, "field 'dragChoose'", DragChooseView.class);
    target.sendText = Utils.findRequiredViewAsType(source, R.id.send_text, "field 'sendText'", GifTextView.class);
    target.acceptText = Utils.findRequiredViewAsType(source, R.id.accept_text, "field 'acceptText'", GifTextView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    saveView = view;
    // The save button has no field; its click is forwarded to the no-argument onViewClicked, and
    // the view is kept in saveView so unbind can remove the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FontSizeActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragChoose = null;
    target.sendText = null;
    target.acceptText = null;
    target.notice = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
