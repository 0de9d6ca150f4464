/*
 * Shows a full-width popup menu at the bottom of the screen, with send, save, delete and cancel
 * actions, and dims the host window behind it. show stores the window, shows or hides the save row
 * and its divider, darkens the window and anchors the popup at the bottom. dismiss restores that
 * same window and releases the view bindings. Each action except cancel reports to the registered
 * listener, if there is one, and then closes the menu. show must run before dismiss so the window
 * field is set.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cqlihaotech.anzhuoshe.R;

public class CollectionMenuPopWindow extends PopupWindow {


    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.save)
    TextView save;
    private Unbinder unbinder;
    private Window window;
    private OnMenuClickListener onMenuClickListener;

    /**
     * Binding happens once, here, against the inflated layout. The transparent background drawable
     * and outside-touchable setting together let a tap outside the popup close it.
     */
    public CollectionMenuPopWindow(Context mContext) {
        super(mContext);
        View v = LayoutInflater.from(mContext).inflate(R.layout.pop_collection_menu, null);
        setContentView(v);
        unbinder = ButterKnife.bind(this, v);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim_style);
    }

    /**
     * isChatView controls the save option and its divider together. For example, false hides both
     * and leaves send, delete and cancel.
     */
    public void show(View view, Window window,boolean isChatView) {
        this.window = window;
        save.setVisibility(isChatView?View.VISIBLE:View.GONE);
        divider.setVisibility(isChatView?View.VISIBLE:View.GONE);
        // Dim the host window while the menu is shown
        WindowManager.LayoutParams params = window.getAttributes();
        // 0.6 makes the whole host window 60% opaque. dismiss sets it back to 1.
        params.alpha = 0.6f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Each action except cancel notifies the listener first and then dismisses. With a null
     * listener it only dismisses.
     */
    @OnClick({R.id.send, R.id.delete, R.id.cancel,R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send:
                if (onMenuClickListener!=null){
                    onMenuClickListener.sendClick();
                }
                dismiss();
                break;
            case R.id.save:
                if (onMenuClickListener!=null){
                    onMenuClickListener.saveClick();
                }
                dismiss();
                break;
            case R.id.delete:
                if (onMenuClickListener!=null){
                    onMenuClickListener.deleteClick();
                }
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }


    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }


    public interface OnMenuClickListener {
        void sendClick();
        void saveClick();
        void deleteClick();
    }

    /**
     * Depends on the window stored by show. The unbinder is set to null after unbinding, so a
     * later dismiss skips that step.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Restore the host window's brightness
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
