/*
 * Connects VerifyStoreInfoActivity's annotated fields to the views in its layout and routes clicks
 * on the again and submit views into onViewClicked. unbind reverses this. Every lookup is
 * required, so a missing id or a view of the wrong type makes the constructor throw. This means
 * the activity's content view must already be set.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class VerifyStoreInfoActivity_ViewBinding implements Unbinder {
  private VerifyStoreInfoActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View viewAgain;
  private View viewSubmit;

  public VerifyStoreInfoActivity_ViewBinding(VerifyStoreInfoActivity target) {
    // Searches the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyStoreInfoActivity_ViewBinding(final VerifyStoreInfoActivity target, View source) {
    this.target = target;

    View view;
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.again, "field 'again' and method 'onViewClicked'");
    // The same view found once serves as both the field value and the click source.
    target.again = Utils.castView(view, R.id.again, "field 'again'", TextView.class);
    viewAgain = view;
    // Debouncing ignores a second click that arrives right after the first, so a double tap does
    // not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyStoreInfoActivity target = this.target;
    // Nulling target below makes a second unbind fail here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStatus = null;
    target.status = null;
    target.reason = null;
    target.again = null;
    target.submit = null;

    // Listeners are removed so the detached views no longer call into the activity.
    viewAgain.setOnClickListener(null);
    viewAgain = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
