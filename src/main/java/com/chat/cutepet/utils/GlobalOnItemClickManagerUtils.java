/*
 * One shared instance serves every chat screen and types into the EditText attached last. The
 * click listener reads the tapped item as a String from the panel's adapter. The delete cell sends
 * a delete key press to the field, and any other cell replaces the current selection with its
 * text.
 */
package com.chat.cutepet.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * 表情面板点击：把点中的表情插入到绑定的输入框光标处，删除键删掉光标前一个字符（或表情）
 */
public class GlobalOnItemClickManagerUtils {
    /** 表情表最后一格：删除键 */
    public static final String DELETE = "⌫";
    private static GlobalOnItemClickManagerUtils instance;
    private EditText mEditText;

    public static GlobalOnItemClickManagerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalOnItemClickManagerUtils();
        }
        return instance;
    }

    /**
     * 每个聊天页创建时重新绑定自己的输入框
     */
    public void attachToEditText(EditText editText) {
        mEditText = editText;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        // The field is read when the tap happens, so a listener handed out earlier follows a later
        // attachToEditText.
        return (parent, view, position, id) -> {
            if (mEditText == null) return;
            // The panel's adapter must hold Strings, or this cast throws ClassCastException.
            String item = (String) parent.getAdapter().getItem(position);
            if (DELETE.equals(item)) {
                // The key press lets the field's own delete handling decide what gets removed.
                mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                int start = mEditText.getSelectionStart();
                int end = mEditText.getSelectionEnd();
                // min and max order the two ends, because a selection can run backwards. Clamping
                // to 0 handles -1, which means there is no selection: start 5 and end 2 replace 2
                // to 5, while -1 and -1 insert at 0.
                mEditText.getText().replace(Math.max(0, Math.min(start, end)), Math.max(0, Math.max(start, end)), item);
            }
        };
    }
}
