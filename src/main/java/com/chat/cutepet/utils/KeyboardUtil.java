package com.chat.cutepet.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.cutepet.ui.widget.CustomNumKeyView;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Number pad with a decimal point, cancel and OK for the batch price panel (lay_price_select) of
 * the goods release screen. It is added at the bottom of that panel, so it shows and hides with
 * it, and types into the field last attached instead of the system keyboard.
 */
public class KeyboardUtil {
    private Activity activity;
    private EditText editText;
    private Runnable onOkClick, onCancelClick;

    public KeyboardUtil(Activity activity) {
        this.activity = activity;
        ViewGroup panel = activity.findViewById(R.id.lay_price_select);
        CustomNumKeyView keyView = new CustomNumKeyView(activity, null);
        ((TextView) keyView.getChildAt(CustomNumKeyView.KEY_BLANK)).setText(".");
        keyView.setOnCallBack(new CustomNumKeyView.CallBack() {
            @Override
            public void clickNum(String num) {
                if (editText != null) {
                    editText.getText().replace(editText.getSelectionStart(), editText.getSelectionEnd(), num);
                }
            }

            @Override
            public void deleteNum() {
                if (editText == null) return;
                Editable text = editText.getText();
                int start = editText.getSelectionStart(), end = editText.getSelectionEnd();
                if (start != end) {
                    text.delete(start, end);
                } else if (start > 0) {
                    text.delete(start - 1, start);
                }
            }
        });
        LinearLayout actions = new LinearLayout(activity);
        actions.addView(action("取消", false), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        actions.addView(action("确定", true), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (panel != null) {
            panel.addView(actions);
            panel.addView(keyView);
        }
    }

    private TextView action(String label, boolean ok) {
        TextView view = new TextView(activity);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setOnClickListener(v -> {
            Runnable click = ok ? onOkClick : onCancelClick;
            if (click != null) click.run();
        });
        return view;
    }

    /**
     * Makes editText the field the pad types into, with the caret at its end and the system
     * keyboard kept away.
     */
    public void attachTo(EditText editText) {
        this.editText = editText;
        editText.setShowSoftInputOnFocus(false);
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void setOnOkClick(Runnable onOkClick) {
        this.onOkClick = onOkClick;
    }

    public void setOnCancelClick(Runnable onCancelClick) {
        this.onCancelClick = onCancelClick;
    }
}
