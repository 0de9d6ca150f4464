/*
 * Lifecycle contract for presenters: creation with or without a host, destruction, context lookup
 * and attaching a view.
 */
package com.chat.cutepet.presenter.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.chat.cutepet.base.IBaseView;

public interface IBasePresenter {
    void onCreate();
    void onCreate(Activity activity); // 带参的onCreate方法
    void onCreate(Fragment fragment); // 带参的onCreate方法
    void onDestroy();
    Context getContext();
    boolean isDestroy();
    void setBaseView(IBaseView baseView);
}
