/*
 * Binds the views of the collection screen onto fields of a MyCollectionActivity and routes clicks
 * on seven views to its single onViewClicked handler, which tells them apart by view id. The
 * constructor looks up each view by id in the source tree and casts it when it also fills a field.
 * It keeps every clicked view in a field of its own so unbind can later detach the listeners.
 * unbind may run once after binding; it nulls the target's fields and removes the listeners.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how a second unbind call is
   * detected.
   */
  private MyCollectionActivity target;

  /**
   * Each ClickedView field holds a view only for unbind, which needs it to remove that view's
   * click listener.
   */
  private View choiceClickedView;

  private View allClickedView;

  private View goodsClickedView;

  private View imageClickedView;

  private View textClickedView;

  private View allChoiceClickedView;

  /**
   * The delete view has no field on the target, so this is its only reference kept here.
   */
  private View deleteClickedView;

  /**
   * Binds against the window's decor view, so every id is looked up across the activity's whole
   * window content.
   */
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException quoting the field or method description
   * when the id is absent or the view has the wrong type. A layout missing any of these ids
   * therefore fails here at bind time, not on later use.
   */
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.collectionList = Utils.findRequiredViewAsType(source, R.id.collection_list, "field 'collectionList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.choice, "field 'choice' and method 'onViewClicked'");
    target.choice = Utils.castView(view, R.id.choice, "field 'choice'", TextView.class);
    choiceClickedView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick; every clicked
    // view forwards to the same target method and passes itself as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    allClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods, "field 'goods' and method 'onViewClicked'");
    target.goods = Utils.castView(view, R.id.goods, "field 'goods'", TextView.class);
    goodsClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", TextView.class);
    imageClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'onViewClicked'");
    target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
    textClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layBottom is only looked up and cast; it gets no listener and so has no ClickedView field.
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.all_choice, "field 'allChoice' and method 'onViewClicked'");
    target.allChoice = Utils.castView(view, R.id.all_choice, "field 'allChoice'", TextView.class);
    allChoiceClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete view is wired only to the click handler and is not stored on the target, so the
    // lookup is not followed by a cast.
    view = Utils.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    deleteClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views of the bound layout.
    target.collectionList = null;
    target.refresh = null;
    target.choice = null;
    target.all = null;
    target.goods = null;
    target.image = null;
    target.text = null;
    target.layBottom = null;
    target.allChoice = null;

    // Each anonymous listener holds the target, so the listeners are removed before the view
    // references are dropped.
    choiceClickedView.setOnClickListener(null);
    choiceClickedView = null;
    allClickedView.setOnClickListener(null);
    allClickedView = null;
    goodsClickedView.setOnClickListener(null);
    goodsClickedView = null;
    imageClickedView.setOnClickListener(null);
    imageClickedView = null;
    textClickedView.setOnClickListener(null);
    textClickedView = null;
    allChoiceClickedView.setOnClickListener(null);
    allChoiceClickedView = null;
    deleteClickedView.setOnClickListener(null);
    deleteClickedView = null;
  }
}
