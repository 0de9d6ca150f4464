/*
 * Bottom menu dialog for a long-pressed image with save, collect and cancel rows. Save and collect
 * dismiss first, then tell the optional listener which row was picked; cancel only dismisses. Once
 * the content is set, the window is pinned to the bottom edge at full width.
 */
package com.chat.cutepet.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.entity.MessageInfo;

/**
 * 图片长按菜单：保存图片 / 收藏 / 取消。The message is the caller's; the menu only reports the choice.
 */
public class SaveImgDialog extends Dialog {
    private OnMenuClickListener onMenuClickListener;

    public SaveImgDialog(Activity activity, MessageInfo messageInfo) {
        super(activity, R.style.Dialog_FullScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_img);
        // Dismisses before the callback, so the menu closes whether or not a listener is set.
        findViewById(R.id.save).setOnClickListener(v -> {
            dismiss();
            if (onMenuClickListener != null) onMenuClickListener.saveClick();
        });
        findViewById(R.id.collection).setOnClickListener(v -> {
            dismiss();
            if (onMenuClickListener != null) onMenuClickListener.collectionClick();
        });
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        // Set in onCreate after setContentView, so the bottom gravity and full width apply from
        // the first show.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public interface OnMenuClickListener {
        void saveClick();

        void collectionClick();
    }
}
