/*
 * Centered dialog where the user types up to 200 characters, with a live count below, and the text
 * is handed to a listener on sure. A TextWatcher cuts input that goes over the limit and refreshes
 * the counter. Cancel hides the keyboard and dismisses. Sure hides the keyboard and passes the
 * text to the listener but does not dismiss, so closing is left to the caller.
 */
package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

public class AuditRefundDialog extends Dialog {
    // EditText编辑框
    @BindView(R.id.edit_content)
    EditText editContent;
    // TextView用于显示字符数量
    @BindView(R.id.num)
    TextView num;

    /**
     * Kept so hideInput can reach the input method service.
     */
    private Context mContext; // 上下文
    private OnDialogClickListener onDialogClickListener; // 对话框点击事件监听器

    // 构造函数
    public AuditRefundDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
        mContext = context;
    }

    // 对话框创建时调用
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audit_refund);
        ButterKnife.bind(this);
        initWidget();
    }

    // 初始化控件
    private void initWidget() {
        editContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp; // 临时变量
            private int editStart; // EditText中光标的开始位置
            private int editEnd; // EditText中光标的结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s; // 输入前的文本
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = editContent.getSelectionStart(); // 获取光标的开始位置
                editEnd = editContent.getSelectionEnd(); // 获取光标的结束位置
                // Text over 200 characters has the excess removed from just before the selection
                // start through the selection end, and the cursor is put where the removal began.
                if (s.length() > 200) {
                    int excess = s.length() - 200;
                    int deleteStart = Math.max(0, editStart - excess);
                    int deleteEnd = Math.max(editEnd, deleteStart + excess);
                    s.delete(deleteStart, deleteEnd); // 把输入的字符串中deleteStart至deleteEnd之间的字符删除
                    int tempSelection = deleteStart;
                    // setText fires this watcher again. The text is now exactly 200 characters, so
                    // that second pass only updates the counter and stops there.
                    editContent.setText(s); // 将处理好的字符填入EditText中
                    editContent.setSelection(tempSelection);
                }
                // The counter shows the current length over the limit, for example "200/200".
                num.setText(s.length() + "/200"); // 显示EditText中输入的字符数量
            }
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = -1;
        // Width and height of -1 are MATCH_PARENT, so the window fills the screen around the
        // centered content.
        wl.height = -1;
        getWindow().setAttributes(wl);
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                hideInput(); // 隐藏输入法
                dismiss(); // 取消Dialog
                break;
            case R.id.sure:
                hideInput(); // 隐藏输入法
                // The dialog stays open after sure; the listener decides whether to dismiss it.
                if (null != onDialogClickListener) {
                    onDialogClickListener.onSureClick(editContent.getText().toString()); // 回调接口，传递editContent中输入的字符
                }
                break;
        }
    }

    // 隐藏输入法
    private void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case the keyboard is simply left as it is.
        if (null != inputMethodManager) {
            // 隐藏输入法
            inputMethodManager.hideSoftInputFromWindow(editContent.getWindowToken(), 0);
        }
    }

    // 对话框点击回调事件的接口
    public interface OnDialogClickListener {
        // 点击确定按钮时回调，并将editContent中输入的字符传递
        void onSureClick(String msg);
    }

    // 设置监听器的方法
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
}
