/*
 * Connects CollectionDetailsActivity to its layout: the constructor finds the four display views
 * by id, stores them in the activity's fields, and routes clicks on the menu view to onViewClicked
 * through a debouncing listener. unbind reverses this by nulling those fields and removing the
 * listener, and may run only once.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class CollectionDetailsActivity_ViewBinding implements Unbinder {
  private CollectionDetailsActivity target;

  private View view7f080360;

  public CollectionDetailsActivity_ViewBinding(CollectionDetailsActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CollectionDetailsActivity_ViewBinding(final CollectionDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if an id is absent or of another type; the quoted text names
    // the field in that error.
    target.sourceName = Utils.findRequiredViewAsType(source, R.id.source_name, "field 'sourceName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu, "method 'onViewClicked'");
    // The menu view is kept so unbind can detach its listener.
    view7f080360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CollectionDetailsActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sourceName = null;
    target.time = null;
    target.image = null;
    target.text = null;

    view7f080360.setOnClickListener(null);
    view7f080360 = null;
  }
}
