/*
 * Binds PhotographyActivity's jCameraView field to the jcameraview view in its layout and clears
 * it in unbind. The lookup throws if the id is missing or the view is not a JCameraView, and
 * unbind throws if it is called a second time.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.cjt2325.cameralibrary.JCameraView;

public class PhotographyActivity_ViewBinding implements Unbinder {
  private PhotographyActivity target;

  public PhotographyActivity_ViewBinding(PhotographyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotographyActivity_ViewBinding(PhotographyActivity target, View source) {
    this.target = target;

    target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
  }

  @Override
  public void unbind() {
    PhotographyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jCameraView = null;
  }
}
