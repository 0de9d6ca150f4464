/*
 * Attaches SendRedPacketActivity's view fields and click handlers under a root view and releases
 * them on unbind. The fields fall into three parallel groups, random, ordinary and exclusive. Each
 * group has its own divider, amount input and content input, and there are shared views such as
 * the amount text, the guide and lately rows and the send button. Seven clickable views forward to
 * the activity's one onViewClicked, which must switch on the view id. Each of them is also kept in
 * a view7f field so unbind can remove its listener.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class SendRedPacketActivity_ViewBinding implements Unbinder {
  private SendRedPacketActivity target;

  /**
   * Kept only for unbind: view7f08019d holds exclusive_name, view7f0802b9 lay_guide, view7f0802c4
   * lay_lately, view7f0802eb lay_random, view7f0802d9 lay_ordinary, view7f080498 send and
   * view7f0802a0 lay_exclusive.
   */
  private View view7f08019d;

  private View view7f0802b9;

  private View view7f0802c4;

  private View view7f0802eb;

  private View view7f0802d9;

  private View view7f080498;

  private View view7f0802a0;

  public SendRedPacketActivity_ViewBinding(SendRedPacketActivity target) {
    // Using the decor view as root means the activity's layout must be set before this constructor
    // runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SendRedPacketActivity_ViewBinding(final SendRedPacketActivity target, View source) {
    this.target = target;

    View view;
    // Dividers are bound as plain View through findRequiredView, with no narrower type checked.
    // Other fields use findRequiredViewAsType, which finds and type-checks in one call and throws
    // if the id is absent or the type differs.
    target.dividerRandom = Utils.findRequiredView(source, R.id.divider_random, "field 'dividerRandom'");
    target.dividerOrdinary = Utils.findRequiredView(source, R.id.divider_ordinary, "field 'dividerOrdinary'");
    // Random group: amount and count inputs with their tip texts, the group member text, and the
    // content input with its container.
    target.randomAmount = Utils.findRequiredViewAsType(source, R.id.random_amount, "field 'randomAmount'", EditText.class);
    target.randomAmountTip = Utils.findRequiredViewAsType(source, R.id.random_amount_tip, "field 'randomAmountTip'", TextView.class);
    target.randomNum = Utils.findRequiredViewAsType(source, R.id.random_num, "field 'randomNum'", EditText.class);
    target.randomGroupUser = Utils.findRequiredViewAsType(source, R.id.random_group_user, "field 'randomGroupUser'", TextView.class);
    target.randomNumTip = Utils.findRequiredViewAsType(source, R.id.random_num_tip, "field 'randomNumTip'", TextView.class);
    target.randomContent = Utils.findRequiredViewAsType(source, R.id.random_content, "field 'randomContent'", EditText.class);
    target.layRandomContent = Utils.findRequiredViewAsType(source, R.id.lay_random_content, "field 'layRandomContent'", LinearLayout.class);
    // The ordinary group mirrors the random one and adds a left-side amount label.
    target.ordinaryAmountLeft = Utils.findRequiredViewAsType(source, R.id.ordinary_amount_left, "field 'ordinaryAmountLeft'", TextView.class);
    target.ordinaryAmount = Utils.findRequiredViewAsType(source, R.id.ordinary_amount, "field 'ordinaryAmount'", EditText.class);
    target.ordinaryAmountTip = Utils.findRequiredViewAsType(source, R.id.ordinary_amount_tip, "field 'ordinaryAmountTip'", TextView.class);
    target.ordinaryNum = Utils.findRequiredViewAsType(source, R.id.ordinary_num, "field 'ordinaryNum'", EditText.class);
    target.ordinaryNumTip = Utils.findRequiredViewAsType(source, R.id.ordinary_num_tip, "field 'ordinaryNumTip'", TextView.class);
    target.ordinaryGroupUser = Utils.findRequiredViewAsType(source, R.id.ordinary_group_user, "field 'ordinaryGroupUser'", TextView.class);
    target.ordinaryContent = Utils.findRequiredViewAsType(source, R.id.ordinary_content, "field 'ordinaryContent'", EditText.class);
    target.layOrdinaryContent = Utils.findRequiredViewAsType(source, R.id.lay_ordinary_content, "field 'layOrdinaryContent'", LinearLayout.class);
    // amount is a single TextView outside the three groups.
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    // The exclusive group has no count input; instead it has a clickable name, a user text, and
    // the content input with its container.
    target.dividerExclusive = Utils.findRequiredView(source, R.id.divider_exclusive, "field 'dividerExclusive'");
    target.exclusiveAmount = Utils.findRequiredViewAsType(source, R.id.exclusive_amount, "field 'exclusiveAmount'", EditText.class);
    target.exclusiveAmountTip = Utils.findRequiredViewAsType(source, R.id.exclusive_amount_tip, "field 'exclusiveAmountTip'", TextView.class);
    // exclusive_name is both a field and a click target, so it is found once, cast to TextView,
    // and that same view receives the listener.
    view = Utils.findRequiredView(source, R.id.exclusive_name, "field 'exclusiveName' and method 'onViewClicked'");
    target.exclusiveName = Utils.castView(view, R.id.exclusive_name, "field 'exclusiveName'", TextView.class);
    view7f08019d = view;
    // After an accepted click, clicks on any debounced view are ignored until a runnable posted by
    // that click has run, which filters out rapid repeat taps across all seven targets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.exclusiveUser = Utils.findRequiredViewAsType(source, R.id.exclusive_user, "field 'exclusiveUser'", TextView.class);
    target.exclusiveContent = Utils.findRequiredViewAsType(source, R.id.exclusive_content, "field 'exclusiveContent'", EditText.class);
    target.layExclusiveContent = Utils.findRequiredViewAsType(source, R.id.lay_exclusive_content, "field 'layExclusiveContent'", LinearLayout.class);
    // lay_guide and lay_lately follow the same pattern as exclusive_name: find once, cast, then
    // listen.
    view = Utils.findRequiredView(source, R.id.lay_guide, "field 'layGuide' and method 'onViewClicked'");
    target.layGuide = Utils.castView(view, R.id.lay_guide, "field 'layGuide'", LinearLayout.class);
    view7f0802b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lately, "field 'layLately' and method 'onViewClicked'");
    target.layLately = Utils.castView(view, R.id.lay_lately, "field 'layLately'", LinearLayout.class);
    view7f0802c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lately = Utils.findRequiredViewAsType(source, R.id.lately, "field 'lately'", TextView.class);
    // The remaining click targets, lay_random, lay_ordinary, send and lay_exclusive, are not
    // fields on the activity. Only the listener and the kept view reference tie each of them to
    // it.
    view = Utils.findRequiredView(source, R.id.lay_random, "method 'onViewClicked'");
    view7f0802eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_ordinary, "method 'onViewClicked'");
    view7f0802d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'onViewClicked'");
    view7f080498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_exclusive, "method 'onViewClicked'");
    view7f0802a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendRedPacketActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null so the activity keeps no view references after
    // unbinding.
    target.dividerRandom = null;
    target.dividerOrdinary = null;
    target.randomAmount = null;
    target.randomAmountTip = null;
    target.randomNum = null;
    target.randomGroupUser = null;
    target.randomNumTip = null;
    target.randomContent = null;
    target.layRandomContent = null;
    target.ordinaryAmountLeft = null;
    target.ordinaryAmount = null;
    target.ordinaryAmountTip = null;
    target.ordinaryNum = null;
    target.ordinaryNumTip = null;
    target.ordinaryGroupUser = null;
    target.ordinaryContent = null;
    target.layOrdinaryContent = null;
    target.amount = null;
    target.dividerExclusive = null;
    target.exclusiveAmount = null;
    target.exclusiveAmountTip = null;
    target.exclusiveName = null;
    target.exclusiveUser = null;
    target.exclusiveContent = null;
    target.layExclusiveContent = null;
    target.layGuide = null;
    target.layLately = null;
    target.lately = null;

    // All seven listeners are removed, so the views no longer reach the activity through the
    // anonymous listener classes.
    view7f08019d.setOnClickListener(null);
    view7f08019d = null;
    view7f0802b9.setOnClickListener(null);
    view7f0802b9 = null;
    view7f0802c4.setOnClickListener(null);
    view7f0802c4 = null;
    view7f0802eb.setOnClickListener(null);
    view7f0802eb = null;
    view7f0802d9.setOnClickListener(null);
    view7f0802d9 = null;
    view7f080498.setOnClickListener(null);
    view7f080498 = null;
    view7f0802a0.setOnClickListener(null);
    view7f0802a0 = null;
  }
}
