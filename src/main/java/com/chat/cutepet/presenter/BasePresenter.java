/*
 * Holds the view references and the lifecycle flag shared by the presenters. The typed subView is
 * fixed at construction and returned by getView. The IBaseView used for loading, toasts and
 * context is set separately through setBaseView or setiBaseView. The onCreate variants mark the
 * presenter live and can keep an Activity or Fragment through soft references, which the garbage
 * collector may clear, so getActivity and getFragmentSoftReference may return null.
 */
package com.chat.cutepet.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.chat.cutepet.base.IBaseView;
import com.chat.cutepet.presenter.base.IBasePresenter;

import java.lang.ref.SoftReference;

public class BasePresenter<T> implements IBasePresenter{
    /**
     * The flag starts true, so isDestroy reports destroyed until one of the onCreate calls runs.
     */
    private boolean isDestroy = true;

    private IBaseView iBaseView;

    private SoftReference<Activity> activity;

    private SoftReference<Fragment> fragmentSoftReference;

    private T subView;

    public BasePresenter(T subView){
        this.subView = subView;
    }
    public void setiBaseView(IBaseView iBaseView) {
        this.iBaseView = iBaseView;
    }
    public T getView(){
        return subView;
    }
    public IBaseView getBaseView(){
        return iBaseView;
    }

    @Override
    public void setBaseView(IBaseView iBaseView) {
        this.iBaseView = iBaseView;
    }

    @Override
    public boolean isDestroy() {
        return isDestroy;
    }

    @Override
    public void onCreate() {
        isDestroy = false;
    }

    @Override
    public void onCreate(Activity activity) {
        isDestroy = false;
        this.activity = new SoftReference<>(activity);
    }

    @Override
    public void onCreate(Fragment fragment) {
        isDestroy = false;
        fragmentSoftReference = new SoftReference<>(fragment);
    }

    public @Nullable
    Activity getActivity(){
        return activity!=null?activity.get():null;
    }

    public @Nullable Fragment getFragmentSoftReference() {
        return fragmentSoftReference!=null?fragmentSoftReference.get():null;
    }

    @Override
    public void onDestroy() {
        isDestroy = true;
        // Only the activity reference and the flag are reset here; fragmentSoftReference keeps its
        // value.
        activity = null;
    }

    @Override
    public Context getContext() {
        // getContext returns null when no base view is set. showToast below has no such check, so
        // it requires the base view to be set first.
        if(iBaseView == null){
            return null;
        }
        return iBaseView.getContext();
    }

    public void showToast(String message){
        iBaseView.showToast(message);
    }
}
