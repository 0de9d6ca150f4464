/*
 * Connects VoiceSettingActivity to its layout. The five check images are assigned to the
 * activity's fields, and the five row layouts get click listeners that forward to onViewClicked.
 * The rows are not fields of the activity, so this class keeps them itself for unbind to detach.
 * Every lookup is required, so a layout missing any of the ten ids, or a check view that is not an
 * ImageView, makes the constructor throw. unbind clears the activity's fields and the listeners,
 * and throws IllegalStateException if called a second time.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class VoiceSettingActivity_ViewBinding implements Unbinder {
  private VoiceSettingActivity target;

  /**
   * The row views are held only here, for the sole purpose of removing their listeners in unbind.
   */
  private View viewVoiceOne;
  private View viewVoiceTwo;
  private View viewVoiceThere;
  private View viewVoiceFour;
  private View viewVoiceFive;

  public VoiceSettingActivity_ViewBinding(VoiceSettingActivity target) {
    // Searches the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public VoiceSettingActivity_ViewBinding(final VoiceSettingActivity target, View source) {
    this.target = target;

    View view;
    target.imgVoiceOne = Utils.findRequiredViewAsType(source, R.id.img_voice_one, "field 'imgVoiceOne'", ImageView.class);
    target.imgVoiceTwo = Utils.findRequiredViewAsType(source, R.id.img_voice_two, "field 'imgVoiceTwo'", ImageView.class);
    target.imgVoiceThere = Utils.findRequiredViewAsType(source, R.id.img_voice_there, "field 'imgVoiceThere'", ImageView.class);
    target.imgVoiceFour = Utils.findRequiredViewAsType(source, R.id.img_voice_four, "field 'imgVoiceFour'", ImageView.class);
    target.imgVoiceFive = Utils.findRequiredViewAsType(source, R.id.img_voice_five, "field 'imgVoiceFive'", ImageView.class);
    // Rows are only checked for existence and not cast, because no activity field receives them.
    view = Utils.findRequiredView(source, R.id.lay_voice_one, "method 'onViewClicked'");
    viewVoiceOne = view;
    // Debouncing means a quick double tap on a row triggers one save and one ring, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the first row: each row's listener calls the one onViewClicked, which tells
    // the rows apart by view id.
    view = Utils.findRequiredView(source, R.id.lay_voice_two, "method 'onViewClicked'");
    viewVoiceTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_voice_there, "method 'onViewClicked'");
    viewVoiceThere = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_voice_four, "method 'onViewClicked'");
    viewVoiceFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_voice_five, "method 'onViewClicked'");
    viewVoiceFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind stop at the guard above.
    this.target = null;

    // The activity's image fields are nulled so it keeps no references to the layout's views.
    target.imgVoiceOne = null;
    target.imgVoiceTwo = null;
    target.imgVoiceThere = null;
    target.imgVoiceFour = null;
    target.imgVoiceFive = null;

    // Removing the listeners stops the detached row views from calling into the activity.
    viewVoiceOne.setOnClickListener(null);
    viewVoiceOne = null;
    viewVoiceTwo.setOnClickListener(null);
    viewVoiceTwo = null;
    viewVoiceThere.setOnClickListener(null);
    viewVoiceThere = null;
    viewVoiceFour.setOnClickListener(null);
    viewVoiceFour = null;
    viewVoiceFive.setOnClickListener(null);
    viewVoiceFive = null;
  }
}
