package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * Number pad of the pay-password and code sheets: rows 1-9, then a blank key, 0 and delete. A key
 * with text goes to CallBack.clickNum, the delete key to deleteNum; the blank key does nothing.
 */
public class CustomNumKeyView extends GridLayout {
    /**
     * Child index of the blank key and of the delete key.
     */
    public static final int KEY_BLANK = 9, KEY_DELETE = 11;
    private CallBack callBack;

    public CustomNumKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        setBackgroundColor(Color.WHITE);
        int height = (int) (54 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 12; i++) {
            TextView key = new TextView(context);
            key.setText(i == KEY_DELETE ? "删除" : i == KEY_BLANK ? "" : String.valueOf("1234567890".charAt(i == 10 ? 9 : i)));
            key.setGravity(Gravity.CENTER);
            key.setTextSize(22);
            key.setTextColor(Color.BLACK);
            LayoutParams lp = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
            lp.width = 0;
            lp.height = height;
            key.setOnClickListener(v -> {
                if (callBack == null) return;
                String text = ((TextView) v).getText().toString();
                if (v == getChildAt(KEY_DELETE)) {
                    callBack.deleteNum();
                } else if (!text.isEmpty()) {
                    callBack.clickNum(text);
                }
            });
            addView(key, lp);
        }
    }

    public void setOnCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void clickNum(String num);

        void deleteNum();
    }
}
