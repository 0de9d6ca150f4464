package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Chat bubble text. Emoji are sent as Unicode characters, which the system font draws, so the text
 * is shown as it came; there are no animated emoji to drive, so the handler and isGif go unused.
 */
public class GifTextView extends AppCompatTextView {

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpanText(Handler handler, String text, boolean isGif) {
        setText(text);
    }
}
