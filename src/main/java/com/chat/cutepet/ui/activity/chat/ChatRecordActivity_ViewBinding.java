/*
 * Wires ChatRecordActivity to its layout. The constructor looks up the search box, the record list
 * and the refresh layout and stores them in the activity's fields. It sends clicks on the
 * transaction, card and goods views to onViewClicked, and unbind clears those fields and listeners
 * again. If the layout lacks any of these ids, the constructor throws, and each binding can be
 * unbound only once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set only until unbind; null afterwards marks the binding as cleared.
   */
  private ChatRecordActivity target;

  /**
   * Kept only so unbind can detach the listener; these three click views have no field on the
   * activity.
   */
  private View viewTransaction;

  private View viewCard;

  private View viewGoods;

  /**
   * Looks the views up under the window's decor view, so the activity's layout must already be set
   * when this runs.
   */
  public ChatRecordActivity_ViewBinding(ChatRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatRecordActivity_ViewBinding(final ChatRecordActivity target, View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.recordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'recordList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.transaction, "method 'onViewClicked'");
    viewTransaction = view;
    // All three views call the same handler, and the tapped view passed along is the only thing
    // that tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card, "method 'onViewClicked'");
    viewCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods, "method 'onViewClicked'");
    viewGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatRecordActivity target = this.target;
    // A second unbind fails here rather than dereferencing the listener views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.recordList = null;
    target.refresh = null;

    // Detaching each listener drops its captured reference to the activity before the view
    // reference itself is cleared.
    viewTransaction.setOnClickListener(null);
    viewTransaction = null;
    viewCard.setOnClickListener(null);
    viewCard = null;
    viewGoods.setOnClickListener(null);
    viewGoods = null;
  }
}
