/*
 * Connects PrivacySettingActivity's seven SwitchCompat fields to views in its layout and sends
 * each switch's clicks to onViewClicked. The constructor looks up every view by id, casts it and
 * stores it in the activity. It also keeps each view here with its click listener attached. unbind
 * reverses this exactly once, clearing the activity's fields and the listeners so the activity and
 * the views no longer reach each other.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings were already released.
   */
  private PrivacySettingActivity target;

  /**
   * Kept only so unbind can remove the listener from the same view after the activity's field has
   * been cleared.
   */
  private View phoneClickView;
  private View accountClickView;
  private View groupClickView;
  private View codeClickView;
  private View cardClickView;
  private View verificationClickView;
  private View detailsClickView;

  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
    // With only the activity given, the search root is its window's decor view, so every id in the
    // content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacySettingActivity_ViewBinding(final PrivacySettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and castView throws if the view is
    // not a SwitchCompat. The text string names the field and method in those error messages.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", SwitchCompat.class);
    phoneClickView = view;
    // DebouncingOnClickListener filters repeated clicks before doClick runs. doClick passes the
    // clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account, "field 'account' and method 'onViewClicked'");
    target.account = Utils.castView(view, R.id.account, "field 'account'", SwitchCompat.class);
    accountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group, "field 'group' and method 'onViewClicked'");
    target.group = Utils.castView(view, R.id.group, "field 'group'", SwitchCompat.class);
    groupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onViewClicked'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", SwitchCompat.class);
    codeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card, "field 'card' and method 'onViewClicked'");
    target.card = Utils.castView(view, R.id.card, "field 'card'", SwitchCompat.class);
    cardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verification, "field 'verification' and method 'onViewClicked'");
    target.verification = Utils.castView(view, R.id.verification, "field 'verification'", SwitchCompat.class);
    verificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details, "field 'details' and method 'onViewClicked'");
    target.details = Utils.castView(view, R.id.details, "field 'details'", SwitchCompat.class);
    detailsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacySettingActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that were already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.account = null;
    target.group = null;
    target.code = null;
    target.card = null;
    target.verification = null;
    target.details = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so the views
    // no longer keep the activity alive.
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    accountClickView.setOnClickListener(null);
    accountClickView = null;
    groupClickView.setOnClickListener(null);
    groupClickView = null;
    codeClickView.setOnClickListener(null);
    codeClickView = null;
    cardClickView.setOnClickListener(null);
    cardClickView = null;
    verificationClickView.setOnClickListener(null);
    verificationClickView = null;
    detailsClickView.setOnClickListener(null);
    detailsClickView = null;
  }
}
