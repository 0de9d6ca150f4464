/*
 * Wires JournalActivity's content field to its layout with ButterKnife and sends submit clicks,
 * debounced, to onViewClicked; unbind clears both and may run only once.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Binds JournalActivity's log field and routes the submit click to onViewClicked.
 */
public class JournalActivity_ViewBinding implements Unbinder {
  private JournalActivity target;

  private View submitView;

  public JournalActivity_ViewBinding(JournalActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public JournalActivity_ViewBinding(final JournalActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    // submit has no field in the activity; its view is kept only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JournalActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
