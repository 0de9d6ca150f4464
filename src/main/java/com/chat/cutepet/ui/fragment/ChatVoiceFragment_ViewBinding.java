/*
 * Binds the views of a ChatVoiceFragment layout to that fragment's fields, and later clears them.
 * The constructor finds each required view by id inside source and stores it in the matching field
 * on the target. Fields typed as LinearLayout, TextView or ImageView are cast on lookup, and the
 * rest stay plain View. There are two mirrored groups of ten animation bars, left and right, each
 * with its own container. unbind nulls the same fields and can succeed only once per binding.
 */
package com.chat.cutepet.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class ChatVoiceFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment; set to null on the first unbind, which is how a
   * repeated call is detected.
   */
  private ChatVoiceFragment target;

  /**
   * source must be the root of the inflated layout holding every id below; a lookup that finds no
   * view throws, and the message names the field.
   */
  public ChatVoiceFragment_ViewBinding(ChatVoiceFragment target, View source) {
    this.target = target;

    // The ten left bars are bound as plain View, so any view type is accepted for these ids.
    target.animLeft1 = Utils.findRequiredView(source, R.id.anim_left1, "field 'animLeft1'");
    target.animLeft2 = Utils.findRequiredView(source, R.id.anim_left2, "field 'animLeft2'");
    target.animLeft3 = Utils.findRequiredView(source, R.id.anim_left3, "field 'animLeft3'");
    target.animLeft4 = Utils.findRequiredView(source, R.id.anim_left4, "field 'animLeft4'");
    target.animLeft5 = Utils.findRequiredView(source, R.id.anim_left5, "field 'animLeft5'");
    target.animLeft6 = Utils.findRequiredView(source, R.id.anim_left6, "field 'animLeft6'");
    target.animLeft7 = Utils.findRequiredView(source, R.id.anim_left7, "field 'animLeft7'");
    target.animLeft8 = Utils.findRequiredView(source, R.id.anim_left8, "field 'animLeft8'");
    target.animLeft9 = Utils.findRequiredView(source, R.id.anim_left9, "field 'animLeft9'");
    target.animLeft10 = Utils.findRequiredView(source, R.id.anim_left10, "field 'animLeft10'");
    // The AsType lookups also cast, so a view with the right id but a different class fails here
    // rather than later in the fragment.
    target.layAnimLeft = Utils.findRequiredViewAsType(source, R.id.lay_anim_left, "field 'layAnimLeft'", LinearLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    // The right bars mirror the left ones one for one, anim_right1 to anim_right10.
    target.animRight1 = Utils.findRequiredView(source, R.id.anim_right1, "field 'animRight1'");
    target.animRight2 = Utils.findRequiredView(source, R.id.anim_right2, "field 'animRight2'");
    target.animRight3 = Utils.findRequiredView(source, R.id.anim_right3, "field 'animRight3'");
    target.animRight4 = Utils.findRequiredView(source, R.id.anim_right4, "field 'animRight4'");
    target.animRight5 = Utils.findRequiredView(source, R.id.anim_right5, "field 'animRight5'");
    target.animRight6 = Utils.findRequiredView(source, R.id.anim_right6, "field 'animRight6'");
    target.animRight7 = Utils.findRequiredView(source, R.id.anim_right7, "field 'animRight7'");
    target.animRight8 = Utils.findRequiredView(source, R.id.anim_right8, "field 'animRight8'");
    target.animRight9 = Utils.findRequiredView(source, R.id.anim_right9, "field 'animRight9'");
    target.animRight10 = Utils.findRequiredView(source, R.id.anim_right10, "field 'animRight10'");
    target.layAnimRight = Utils.findRequiredViewAsType(source, R.id.lay_anim_right, "field 'layAnimRight'", LinearLayout.class);
    target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local before this.target is cleared, so the fields can still be nulled
    // while a second call hits the null check and throws IllegalStateException.
    ChatVoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no references to
    // views from a layout it no longer shows.
    target.animLeft1 = null;
    target.animLeft2 = null;
    target.animLeft3 = null;
    target.animLeft4 = null;
    target.animLeft5 = null;
    target.animLeft6 = null;
    target.animLeft7 = null;
    target.animLeft8 = null;
    target.animLeft9 = null;
    target.animLeft10 = null;
    target.layAnimLeft = null;
    target.tip = null;
    target.tvTime = null;
    target.animRight1 = null;
    target.animRight2 = null;
    target.animRight3 = null;
    target.animRight4 = null;
    target.animRight5 = null;
    target.animRight6 = null;
    target.animRight7 = null;
    target.animRight8 = null;
    target.animRight9 = null;
    target.animRight10 = null;
    target.layAnimRight = null;
    target.voice = null;
    target.delete = null;
  }
}
