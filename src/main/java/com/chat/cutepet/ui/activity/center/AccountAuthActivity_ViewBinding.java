/*
 * Connects AccountAuthActivity's fields and click handler to the views in its layout. The
 * constructor fills five display fields plus layPerson and gives the auth, phone and person rows a
 * debounced listener that calls onViewClicked. The three row views are kept so unbind can detach
 * them. unbind clears the activity's fields and the listeners, and it may run only once.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class AccountAuthActivity_ViewBinding implements Unbinder {
  private AccountAuthActivity target;

  private View layPersonView;

  private View layAuthView;

  private View layPhoneView;

  public AccountAuthActivity_ViewBinding(AccountAuthActivity target) {
    // Uses the decor view as the root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AccountAuthActivity_ViewBinding(final AccountAuthActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, so the layout must
    // contain every one of these ids.
    target.auth = Utils.findRequiredViewAsType(source, R.id.auth, "field 'auth'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.phoneNext = Utils.findRequiredViewAsType(source, R.id.phone_next, "field 'phoneNext'", ImageView.class);
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
    target.personNext = Utils.findRequiredViewAsType(source, R.id.person_next, "field 'personNext'", ImageView.class);
    // lay_person is both a field and a click target, so it is fetched once, cast for the field,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.lay_person, "field 'layPerson' and method 'onViewClicked'");
    target.layPerson = Utils.castView(view, R.id.lay_person, "field 'layPerson'", LinearLayout.class);
    layPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lay_auth and lay_phone are click-only, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.lay_auth, "method 'onViewClicked'");
    layAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_phone, "method 'onViewClicked'");
    layPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountAuthActivity target = this.target;
    // Nulling target right after this check makes a second call fail here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.auth = null;
    target.phone = null;
    target.phoneNext = null;
    target.person = null;
    target.personNext = null;
    target.layPerson = null;

    // Detaching the listeners lets these views drop their references to the activity.
    layPersonView.setOnClickListener(null);
    layPersonView = null;
    layAuthView.setOnClickListener(null);
    layAuthView = null;
    layPhoneView.setOnClickListener(null);
    layPhoneView = null;
  }
}
