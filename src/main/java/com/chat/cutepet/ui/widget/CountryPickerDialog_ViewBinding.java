/*
 * Connects CountryPickerDialog to its views. The one-argument constructor uses the dialog window's
 * decor view as the root for lookups. The two-argument constructor assigns wheel and title and
 * wires cancel and sure to onViewClicked through debouncing listeners. unbind clears those fields
 * and listeners, and it can run only once.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.contrarywind.view.WheelView;

public class CountryPickerDialog_ViewBinding implements Unbinder {
  private CountryPickerDialog target;

  private View view2131230986;

  private View view2131232002;

  /**
   * The decor view holds the dialog's content only after setContentView, which is why the dialog
   * binds right after setting its layout in onCreate.
   */
  public CountryPickerDialog_ViewBinding(final CountryPickerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CountryPickerDialog_ViewBinding(CountryPickerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not of the given class.
    target.wheel = Utils.findRequiredViewAsType(source, R.id.wheel, "field 'wheel'", WheelView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view2131230986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view2131232002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CountryPickerDialog target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheel = null;
    target.title = null;

    // Detaching the listeners releases the views' references to the dialog held by the forwarding
    // closures.
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
    view2131232002.setOnClickListener(null);
    view2131232002 = null;
  }
}
