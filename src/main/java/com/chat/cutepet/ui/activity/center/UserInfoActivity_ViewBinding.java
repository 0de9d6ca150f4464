/*
 * Wires UserInfoActivity to its layout with ButterKnife. The constructor looks up nine display
 * views into the activity's fields, then makes ten rows clickable; layId and layBusiness also
 * become activity fields, the other eight rows are kept only here. Every row sends its click,
 * debounced, to onViewClicked with the row's view, so the activity tells the rows apart by id.
 * unbind clears the eleven fields and the ten listeners and may run only once.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Binds UserInfoActivity's views and routes its clicks; unbind releases them again.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which marks the binding as cleared.
   */
  private UserInfoActivity target;

  /**
   * Each row view is kept so unbind can detach its listener.
   */
  private View layIdView;

  private View layBusinessView;

  private View layNicknameView;

  private View layWechatView;

  private View layPhoneView;

  private View layHeaderView;

  private View layReceiveAddressView;

  private View laySexView;

  private View layBirthdayView;

  private View layCodeView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // These display views are only read into fields; a missing id or wrong type throws
    // IllegalStateException naming the field.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.business = Utils.findRequiredViewAsType(source, R.id.business, "field 'business'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    // layId is looked up once as a plain view, then cast into the field, kept for unbind and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.lay_id, "field 'layId' and method 'onViewClicked'");
    target.layId = Utils.castView(view, R.id.lay_id, "field 'layId'", RelativeLayout.class);
    layIdView = view;
    // The clicked view is passed on, not a fixed id, so the single handler can branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_business, "field 'layBusiness' and method 'onViewClicked'");
    target.layBusiness = Utils.castView(view, R.id.lay_business, "field 'layBusiness'", RelativeLayout.class);
    layBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the rows are clickable only; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.lay_nickname, "method 'onViewClicked'");
    layNicknameView = view;
    // Like every row here, the listener forwards the row view; debouncing drops a click that
    // follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_wechat, "method 'onViewClicked'");
    layWechatView = view;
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
    view = Utils.findRequiredView(source, R.id.lay_header, "method 'onViewClicked'");
    layHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_receive_address, "method 'onViewClicked'");
    layReceiveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_sex, "method 'onViewClicked'");
    laySexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_birthday, "method 'onViewClicked'");
    layBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lay_code is the last of the ten rows; like the others it must exist in the layout or binding
    // throws.
    view = Utils.findRequiredView(source, R.id.lay_code, "method 'onViewClicked'");
    layCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the activity does not keep views past unbind.
    target.header = null;
    target.nickname = null;
    target.id = null;
    target.index = null;
    target.wechat = null;
    target.phone = null;
    target.business = null;
    target.sex = null;
    target.birthday = null;
    target.layId = null;
    target.layBusiness = null;

    // Each listener is removed before its reference is dropped, so the row views stop pointing at
    // the activity.
    layIdView.setOnClickListener(null);
    layIdView = null;
    layBusinessView.setOnClickListener(null);
    layBusinessView = null;
    layNicknameView.setOnClickListener(null);
    layNicknameView = null;
    layWechatView.setOnClickListener(null);
    layWechatView = null;
    layPhoneView.setOnClickListener(null);
    layPhoneView = null;
    layHeaderView.setOnClickListener(null);
    layHeaderView = null;
    layReceiveAddressView.setOnClickListener(null);
    layReceiveAddressView = null;
    laySexView.setOnClickListener(null);
    laySexView = null;
    layBirthdayView.setOnClickListener(null);
    layBirthdayView = null;
    layCodeView.setOnClickListener(null);
    layCodeView = null;
  }
}
