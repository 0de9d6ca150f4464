/*
 * Binds ChatEmotionFragment's emotion grid from the root view the caller passes in, and clears it
 * on unbind.
 */
package com.chat.cutepet.ui.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Butter Knife binding for ChatEmotionFragment.
 */
public class ChatEmotionFragment_ViewBinding implements Unbinder {
  private ChatEmotionFragment target;

  /**
   * There is no single-argument constructor here, so the caller must always supply the fragment's
   * root view.
   */
  public ChatEmotionFragment_ViewBinding(ChatEmotionFragment target, View source) {
    this.target = target;

    target.emotionGrid = Utils.findRequiredViewAsType(source, R.id.emotion_grid, "field 'emotionGrid'", GridView.class);
  }

  @Override
  public void unbind() {
    ChatEmotionFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emotionGrid = null;
  }
}
