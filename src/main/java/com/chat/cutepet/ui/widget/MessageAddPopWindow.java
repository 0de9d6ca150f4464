/*
 * Shows a drop-down menu with three entries that open the add-friend, group member choice and scan
 * screens. show dims the host window while the popup is up, and dismiss restores it and then
 * releases the ButterKnife bindings. show has to run before dismiss, because dismiss reads the
 * window field that show sets.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.ui.activity.ScanActivity;
import com.chat.cutepet.ui.activity.chat.AddFriendActivity;
import com.chat.cutepet.ui.activity.chat.ChoiceUserActivity;

public class MessageAddPopWindow extends PopupWindow {

    private Context context;
    private Window window;

    private Unbinder unbinder;

    public MessageAddPopWindow(Context context) {
        super(context);
        View customerView = LayoutInflater.from(context).inflate(R.layout.pop_message_add, null);
        this.setContentView(customerView);
        unbinder = ButterKnife.bind(this, customerView);
        this.context = context;
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // A transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        this.setTouchable(true);
        this.setFocusable(true);
    }

    public void show(View viewAnchor, Window window) {
        this.window = window;
        WindowManager.LayoutParams lp = window.getAttributes();
        // Alpha 0.6 with FLAG_DIM_BEHIND darkens the activity behind the popup; dismiss resets
        // alpha to 1 and clears the flag.
        lp.alpha = 0.6f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
        showAsDropDown(viewAnchor, 0, 0, Gravity.BOTTOM);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
        // Unbinding runs on every dismiss, and the binding throws if it is unbound twice.
        unbinder.unbind();
    }



    @OnClick({R.id.add_friend, R.id.group, R.id.sweep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //添加好友
            case R.id.add_friend:
                context.startActivity(new Intent(context, AddFriendActivity.class));
                dismiss();
                break;
                //创建群聊
            case R.id.group:
                // The context field is still held after dismiss, so the activity can be started
                // once the popup is closed.
                dismiss();
                context.startActivity(new Intent(context, ChoiceUserActivity.class));
                break;
                //扫一扫
            case R.id.sweep:
                context.startActivity(new Intent(context, ScanActivity.class));
                dismiss();
                break;

        }
    }
}
