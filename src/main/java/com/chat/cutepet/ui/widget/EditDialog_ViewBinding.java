/*
 * Connects an EditDialog to its views. The one-argument constructor searches the dialog window's
 * decor view; the two-argument one searches any given source. edit, title and content are only
 * stored. clear is stored and clickable, while cancel and sure are only clickable; every click
 * goes to target.onViewClicked with the clicked view. The clickable views are kept here so unbind
 * can remove their listeners, and a second unbind throws.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Binds EditDialog's views and routes its clicks; unbind releases them again.
 */
public class EditDialog_ViewBinding implements Unbinder {
  private EditDialog target;

  private View clearView;

  private View cancelView;

  private View sureView;

  public EditDialog_ViewBinding(EditDialog target) {
    // The dialog's content view must already be set, or the required lookups below throw for
    // missing ids.
    this(target, target.getWindow().getDecorView());
  }

  public EditDialog_ViewBinding(final EditDialog target, View source) {
    this.target = target;

    View view;
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    // clear is found once as a View, cast for the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // cancel and sure have no fields on the dialog; they are looked up only to attach listeners.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind fail the check above.
    this.target = null;

    target.edit = null;
    target.clear = null;
    target.title = null;
    target.content = null;

    // Detaching the listeners drops their reference to the old dialog.
    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
