/*
 * Wires the group management screen's views into a GroupManageActivity and routes their clicks to
 * its onViewClicked method. The two-argument constructor looks up each view by id in the given
 * root and stores the typed view in the activity's field. For clickable views it also installs a
 * debouncing listener and keeps the view in a private field of this binder. unbind later walks the
 * same views, nulls the activity fields and detaches every listener, so the binder is built once
 * after the layout exists and unbound once when the screen is torn down.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Holds the activity only between construction and unbind; a non-null target means the bindings
 * are live.
 */
public class GroupManageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, which is what lets a second unbind call be detected.
   */
  private GroupManageActivity target;

  /**
   * Each ...ClickView field remembers a view that got a listener, so unbind can remove it. Three
   * of them (lay_forbidden, lay_limit_frequency_config, lay_max_amount) have no matching field on
   * the activity.
   */
  private View layManagerClickView;
  private View redMoneyClickView;
  private View unfinishedRedClickView;
  private View protectClickView;
  private View verificationClickView;
  private View dutyClickView;
  private View advertisementClickView;
  private View layRedPacketClickView;
  private View laySettingOwnerClickView;
  private View layButlerClickView;
  private View layInvitationClickView;
  private View layVipClickView;
  private View layHelperClickView;
  private View layForbiddenClickView;
  private View layLimitFrequencyConfigClickView;
  private View layMaxAmountClickView;

  /**
   * Uses the window's decor view as the search root, so views are found only once the activity's
   * content view has been set; before that, the required-view lookups fail.
   */
  public GroupManageActivity_ViewBinding(GroupManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it, and clicks call it directly
   * rather than through this.target.
   */
  public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another class, putting the quoted description in the message. A layout change that drops or
    // retypes a view therefore fails at bind time instead of leaving a null field.
    target.manager = Utils.findRequiredViewAsType(source, R.id.manager, "field 'manager'", TextView.class);
    // Views that are both fields and click targets are fetched untyped first, so the same View can
    // be cast for the field and also receive the listener. The one local variable is reused for
    // every such view below.
    View view = Utils.findRequiredView(source, R.id.lay_manager, "field 'layManager' and method 'onViewClicked'");
    target.layManager = Utils.castView(view, R.id.lay_manager, "field 'layManager'", RelativeLayout.class);
    layManagerClickView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a fast double tap reaches onViewClicked once. All listeners share the single
    // handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.red_money, "field 'redMoney' and method 'onViewClicked'");
    // The switches are click targets too, so toggling one goes through onViewClicked the same way
    // the row layouts do.
    target.redMoney = Utils.castView(view, R.id.red_money, "field 'redMoney'", SwitchCompat.class);
    redMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unfinished_red, "field 'unfinishedRed' and method 'onViewClicked'");
    target.unfinishedRed = Utils.castView(view, R.id.unfinished_red, "field 'unfinishedRed'", SwitchCompat.class);
    unfinishedRedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protect, "field 'protect' and method 'onViewClicked'");
    target.protect = Utils.castView(view, R.id.protect, "field 'protect'", SwitchCompat.class);
    protectClickView = view;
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
    view = Utils.findRequiredView(source, R.id.duty, "field 'duty' and method 'onViewClicked'");
    target.duty = Utils.castView(view, R.id.duty, "field 'duty'", SwitchCompat.class);
    dutyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advertisement, "field 'advertisement' and method 'onViewClicked'");
    target.advertisement = Utils.castView(view, R.id.advertisement, "field 'advertisement'", SwitchCompat.class);
    advertisementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views such as layOwner get no listener and no ClickView field; unbind only
    // nulls them on the activity.
    target.layOwner = Utils.findRequiredViewAsType(source, R.id.lay_owner, "field 'layOwner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_red_packet, "field 'layRedPacket' and method 'onViewClicked'");
    target.layRedPacket = Utils.castView(view, R.id.lay_red_packet, "field 'layRedPacket'", RelativeLayout.class);
    layRedPacketClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layRedMoney = Utils.findRequiredViewAsType(source, R.id.lay_red_money, "field 'layRedMoney'", RelativeLayout.class);
    target.layUnfinishedRed = Utils.findRequiredViewAsType(source, R.id.lay_unfinished_red, "field 'layUnfinishedRed'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_setting_owner, "field 'laySettingOwner' and method 'onViewClicked'");
    target.laySettingOwner = Utils.castView(view, R.id.lay_setting_owner, "field 'laySettingOwner'", RelativeLayout.class);
    laySettingOwnerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layDuty = Utils.findRequiredViewAsType(source, R.id.lay_duty, "field 'layDuty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_butler, "field 'layButler' and method 'onViewClicked'");
    target.layButler = Utils.castView(view, R.id.lay_butler, "field 'layButler'", RelativeLayout.class);
    layButlerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_invitation, "field 'layInvitation' and method 'onViewClicked'");
    target.layInvitation = Utils.castView(view, R.id.lay_invitation, "field 'layInvitation'", RelativeLayout.class);
    layInvitationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_vip, "field 'layVip' and method 'onViewClicked'");
    target.layVip = Utils.castView(view, R.id.lay_vip, "field 'layVip'", RelativeLayout.class);
    layVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_helper, "field 'layHelper' and method 'onViewClicked'");
    target.layHelper = Utils.castView(view, R.id.lay_helper, "field 'layHelper'", RelativeLayout.class);
    layHelperClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forbiddenNum = Utils.findRequiredViewAsType(source, R.id.forbidden_num, "field 'forbiddenNum'", TextView.class);
    // The activity field redRate is bound to the limit_tips view, so renaming either side must
    // keep this pair in step.
    target.redRate = Utils.findRequiredViewAsType(source, R.id.limit_tips, "field 'redRate'", TextView.class);
    target.setMaxAmount = Utils.findRequiredViewAsType(source, R.id.max_amount, "field 'setMaxAmount'", TextView.class);
    // These last three rows are click-only: the description names just the method, nothing is
    // assigned on the activity, and the binder's own field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.lay_forbidden, "method 'onViewClicked'");
    layForbiddenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_limit_frequency_config, "method 'onViewClicked'");
    layLimitFrequencyConfigClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_max_amount, "method 'onViewClicked'");
    layMaxAmountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call exactly once; afterwards the activity's view fields are null, so code that reads them
   * later gets a NullPointerException.
   */
  @Override
  public void unbind() {
    GroupManageActivity target = this.target;
    // A second call sees the already-null target and throws instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manager = null;
    target.layManager = null;
    target.redMoney = null;
    target.unfinishedRed = null;
    target.protect = null;
    target.verification = null;
    target.duty = null;
    target.advertisement = null;
    target.layOwner = null;
    target.layRedPacket = null;
    target.layRedMoney = null;
    target.layUnfinishedRed = null;
    target.laySettingOwner = null;
    target.layDuty = null;
    target.layButler = null;
    target.layInvitation = null;
    target.tvVip = null;
    target.layVip = null;
    target.layHelper = null;
    target.forbiddenNum = null;
    target.redRate = null;
    target.setMaxAmount = null;

    // Listeners are removed explicitly because a listener left on a view keeps a reference to the
    // captured activity for as long as that view exists.
    layManagerClickView.setOnClickListener(null);
    layManagerClickView = null;
    redMoneyClickView.setOnClickListener(null);
    redMoneyClickView = null;
    unfinishedRedClickView.setOnClickListener(null);
    unfinishedRedClickView = null;
    protectClickView.setOnClickListener(null);
    protectClickView = null;
    verificationClickView.setOnClickListener(null);
    verificationClickView = null;
    dutyClickView.setOnClickListener(null);
    dutyClickView = null;
    advertisementClickView.setOnClickListener(null);
    advertisementClickView = null;
    layRedPacketClickView.setOnClickListener(null);
    layRedPacketClickView = null;
    laySettingOwnerClickView.setOnClickListener(null);
    laySettingOwnerClickView = null;
    layButlerClickView.setOnClickListener(null);
    layButlerClickView = null;
    layInvitationClickView.setOnClickListener(null);
    layInvitationClickView = null;
    layVipClickView.setOnClickListener(null);
    layVipClickView = null;
    layHelperClickView.setOnClickListener(null);
    layHelperClickView = null;
    layForbiddenClickView.setOnClickListener(null);
    layForbiddenClickView = null;
    layLimitFrequencyConfigClickView.setOnClickListener(null);
    layLimitFrequencyConfigClickView = null;
    layMaxAmountClickView.setOnClickListener(null);
    layMaxAmountClickView = null;
  }
}
