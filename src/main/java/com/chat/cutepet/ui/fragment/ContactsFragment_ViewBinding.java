/*
 * Binds ContactsFragment's widget fields and routes clicks on the add, new friend, group and
 * customer buttons to its onViewClicked. Each lookup in the constructor requires the id to exist
 * in source, and typed lookups also cast. Each button is kept in a field so that unbind, which can
 * succeed only once, can detach its listener after nulling the fragment's fields.
 */
package com.chat.cutepet.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  /**
   * These four button references are held only so unbind can remove their listeners.
   */
  private View addView;

  private View newFriendView;

  private View groupView;

  private View customerView;

  /**
   * target is final because the click listeners capture it.
   */
  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.contactsList = Utils.findRequiredViewAsType(source, R.id.contacts_list, "field 'contactsList'", RecyclerView.class);
    target.wavesidebar = Utils.findRequiredViewAsType(source, R.id.wavesidebar, "field 'wavesidebar'", WaveSideBar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.unread = Utils.findRequiredViewAsType(source, R.id.unread, "field 'unread'", TextView.class);
    target.lay_search = Utils.findRequiredViewAsType(source, R.id.lay_search, "field 'lay_search'", RelativeLayout.class);
    target.status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'status_bar'");
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    // view is reused for each button; all four forward to the same onViewClicked, which switches
    // on the view id. DebouncingOnClickListener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_friend, "method 'onViewClicked'");
    newFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group, "method 'onViewClicked'");
    groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer, "method 'onViewClicked'");
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target before clearing this.target lets a second unbind throw instead of touching
    // the fragment again.
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.contactsList = null;
    target.wavesidebar = null;
    target.refresh = null;
    target.unread = null;
    target.lay_search = null;
    target.status_bar = null;
    target.layTitle = null;

    // Removing each listener stops the buttons from holding the fragment through the anonymous
    // listener classes.
    addView.setOnClickListener(null);
    addView = null;
    newFriendView.setOnClickListener(null);
    newFriendView = null;
    groupView.setOnClickListener(null);
    groupView = null;
    customerView.setOnClickListener(null);
    customerView = null;
  }
}
