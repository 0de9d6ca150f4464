/*
 * Binds ComplaintActivity's layout views to its fields and forwards clicks on the submit view,
 * passing that view, to onViewClicked; unbind clears both. Every lookup is required and throws
 * when the id is absent, so the binding must run after the activity's content is set.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  private View submitView;

  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // The window's decor view is the root searched for all the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    target.layReason = Utils.findRequiredViewAsType(source, R.id.lay_reason, "field 'layReason'", LinearLayout.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'layContent'", LinearLayout.class);
    target.reasonList = Utils.findRequiredViewAsType(source, R.id.reason_list, "field 'reasonList'", RecyclerView.class);
    // The submit view has no field on the activity; it is only looked up to attach the click
    // handler. It is remembered in submitView so the handler can be removed later.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    // The debouncing listener ignores a click arriving too soon after an accepted one, which
    // limits duplicate submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ComplaintActivity target = this.target;
    // Unbinding twice throws, so this binding can be cleared only once. Nulling the fields and the
    // listener releases the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layReason = null;
    target.imageList = null;
    target.editContent = null;
    target.phone = null;
    target.num = null;
    target.layContent = null;
    target.reasonList = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
