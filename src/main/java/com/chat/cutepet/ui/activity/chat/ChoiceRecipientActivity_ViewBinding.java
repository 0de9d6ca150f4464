/*
 * Binds the views of ChoiceRecipientActivity to its fields and sends clicks on the confirm button,
 * the checkbox and the manager row to its onViewClicked. The constructor looks up each view in the
 * given root, and any required view that is missing fails binding at once. unbind clears the
 * fields and detaches the listeners, and it can run only once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.gjiazhe.wavesidebar.WaveSideBar;

public class ChoiceRecipientActivity_ViewBinding implements Unbinder {
  private ChoiceRecipientActivity target;

  private View sureView;

  private View checkboxView;

  private View layManagerView;

  public ChoiceRecipientActivity_ViewBinding(ChoiceRecipientActivity target) {
    // Uses the window's decor view as the root, so all the activity's bound ids are searched in
    // its whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceRecipientActivity_ViewBinding(final ChoiceRecipientActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    // Repeated taps in quick succession are dropped, so a fast double tap does not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    // The checkbox id comes from com.belletor.im.R, matching the @BindView in the activity.
    view = Utils.findRequiredView(source, com.belletor.im.R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    target.checkbox = Utils.castView(view, com.belletor.im.R.id.checkbox, "field 'checkbox'", CheckBox.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    target.wavesidebar = Utils.findRequiredViewAsType(source, R.id.wavesidebar, "field 'wavesidebar'", WaveSideBar.class);
    // The manager row has no field; only its click listener is kept so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.lay_manager, "method 'onViewClicked'");
    layManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceRecipientActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sure = null;
    target.search = null;
    target.checkbox = null;
    target.groupList = null;
    target.wavesidebar = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    sureView.setOnClickListener(null);
    sureView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    layManagerView.setOnClickListener(null);
    layManagerView = null;
  }
}
