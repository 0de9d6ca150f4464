/*
 * Connects ProhibitRedActivity's four view fields to views found under a root view and routes
 * debounced clicks on the confirm view to onViewClicked. unbind undoes this once: it nulls every
 * field and detaches the click listener, and a second call throws IllegalStateException because
 * target is already null.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.gjiazhe.wavesidebar.WaveSideBar;

public class ProhibitRedActivity_ViewBinding implements Unbinder {
  private ProhibitRedActivity target;

  /**
   * Holds the confirm view so unbind can remove its click listener.
   */
  private View view7f080502;

  public ProhibitRedActivity_ViewBinding(ProhibitRedActivity target) {
    // Uses the window's decor view as root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ProhibitRedActivity_ViewBinding(final ProhibitRedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, using the quoted text in the
    // message.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    view7f080502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    target.wavesidebar = Utils.findRequiredViewAsType(source, R.id.wavesidebar, "field 'wavesidebar'", WaveSideBar.class);
  }

  @Override
  public void unbind() {
    ProhibitRedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sure = null;
    target.search = null;
    target.groupList = null;
    target.wavesidebar = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f080502.setOnClickListener(null);
    view7f080502 = null;
  }
}
