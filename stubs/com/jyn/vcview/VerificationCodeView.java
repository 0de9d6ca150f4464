// Stand-in for VerificationCodeView: a row of 6 one-digit boxes; typing moves to the next box, delete on
// an empty box goes back one; every change reports the joined code, and a full row reports onComplete.
package com.jyn.vcview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerificationCodeView extends LinearLayout {
    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);
    }

    /**
     * The row always has six boxes and attrs only goes to LinearLayout, while the library's view
     * reads its box count, sizes and styles from its XML attributes.
     */
    private static final int LENGTH = 6;
    private OnCodeFinishListener listener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            EditText et = new EditText(context);
            et.setGravity(Gravity.CENTER);
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            final int index = i;
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0 && index < LENGTH - 1) getChildAt(index + 1).requestFocus();
                    changed();
                }
            });
            et.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && et.length() == 0 && index > 0) {
                    EditText prev = (EditText) getChildAt(index - 1);
                    prev.setText("");
                    prev.requestFocus();
                    return true;
                }
                return false;
            });
            addView(et, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void changed() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) code.append(((EditText) getChildAt(i)).getText());
        if (listener == null) return;
        listener.onTextChange(this, code.toString());
        if (code.length() == LENGTH) listener.onComplete(this, code.toString());
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }

    public void setEmpty() {
        for (int i = LENGTH - 1; i >= 0; i--) ((EditText) getChildAt(i)).setText("");
        getChildAt(0).requestFocus();
    }

    public void setmEtTextColor(int color) {
        for (int i = 0; i < LENGTH; i++) ((EditText) getChildAt(i)).setTextColor(color);
    }
}
