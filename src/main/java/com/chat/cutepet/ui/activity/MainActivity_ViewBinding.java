/*
 * Connects MainActivity's bottom-navigation views to the activity's fields and sends taps on the
 * four navigation rows to its single onViewClicked handler. The constructor looks up each required
 * view under the source view and assigns it into the activity. It keeps its own references to the
 * four clickable rows, because the activity has no fields for them, so that unbind can detach
 * their listeners later. unbind clears every field and listener it set. unbind may run only once,
 * since a second call finds target already null and throws.
 */
package com.chat.cutepet.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.ui.widget.BottomNavigationViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * A null value here means the bindings have already been released.
   */
  private MainActivity target;

  /**
   * Held only so that unbind can remove this row's click listener.
   */
  private View rlNavHome;

  private View rlNavContacts;

  private View rlNavMessage;

  private View rlNavMine;

  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the search root, so every id below must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.imgNavMessage = Utils.findRequiredViewAsType(source, R.id.img_nav_message, "field 'imgNavMessage'", ImageView.class);
    target.tvNavMessage = Utils.findRequiredViewAsType(source, R.id.tv_nav_message, "field 'tvNavMessage'", TextView.class);
    target.navMessageUnread = Utils.findRequiredViewAsType(source, R.id.nav_message_unread, "field 'navMessageUnread'", TextView.class);
    target.imgNavContacts = Utils.findRequiredViewAsType(source, R.id.img_nav_contacts, "field 'imgNavContacts'", ImageView.class);
    target.tvNavContacts = Utils.findRequiredViewAsType(source, R.id.tv_nav_contacts, "field 'tvNavContacts'", TextView.class);
    target.imgNavHome = Utils.findRequiredViewAsType(source, R.id.img_nav_home, "field 'imgNavHome'", ImageView.class);
    target.tvNavHome = Utils.findRequiredViewAsType(source, R.id.tv_nav_home, "field 'tvNavHome'", TextView.class);
    target.imgNavMine = Utils.findRequiredViewAsType(source, R.id.img_nav_mine, "field 'imgNavMine'", ImageView.class);
    target.tvNavMine = Utils.findRequiredViewAsType(source, R.id.tv_nav_mine, "field 'tvNavMine'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BottomNavigationViewPager.class);
    // All four rows send their taps to the same onViewClicked, which must tell them apart by view
    // id. The debouncing listener ignores a repeated tap that arrives before the previous one has
    // been handled.
    view = Utils.findRequiredView(source, R.id.rl_nav_home, "method 'onViewClicked'");
    rlNavHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nav_contacts, "method 'onViewClicked'");
    rlNavContacts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nav_message, "method 'onViewClicked'");
    rlNavMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nav_mine, "method 'onViewClicked'");
    rlNavMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail later on the already-nulled row
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNavMessage = null;
    target.tvNavMessage = null;
    target.navMessageUnread = null;
    target.imgNavContacts = null;
    target.tvNavContacts = null;
    target.imgNavHome = null;
    target.tvNavHome = null;
    target.imgNavMine = null;
    target.tvNavMine = null;
    target.viewPager = null;

    // The anonymous listeners capture target, so removing them drops the rows' hold on the
    // activity.
    rlNavHome.setOnClickListener(null);
    rlNavHome = null;
    rlNavContacts.setOnClickListener(null);
    rlNavContacts = null;
    rlNavMessage.setOnClickListener(null);
    rlNavMessage = null;
    rlNavMine.setOnClickListener(null);
    rlNavMine = null;
  }
}
