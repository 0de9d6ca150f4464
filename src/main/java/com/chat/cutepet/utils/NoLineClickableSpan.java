/*
 * A ClickableSpan that forwards a tap to its OnNoLineTextClick, or does nothing if none is set,
 * and keeps the span from drawing as a link.
 */
package com.chat.cutepet.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable text span drawn without the link underline.
 */
public class NoLineClickableSpan extends ClickableSpan {
    private OnNoLineTextClick onNoLineTextClick;

    public void setOnNoLineTextClick(OnNoLineTextClick onNoLineTextClick) {
        this.onNoLineTextClick = onNoLineTextClick;
    }

    @Override
    public void onClick(View widget) {
        if (onNoLineTextClick != null) {
            onNoLineTextClick.onClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super.updateDrawState is not called, so the span neither gets the link colour nor the
        // underline, and the text keeps its usual colour.
        ds.setUnderlineText(false);
    }

    public interface OnNoLineTextClick {
        void onClick();
    }
}
