/*
 * Dialog whose layout and button listeners are set in onCreate, which show() triggers on first
 * display. show(info, messageInfo, type) then fills the header, name and preview. The header is
 * the bundled ic_customer_header image for a single session with toId -1, the group loader for
 * groups, and the user loader otherwise. type 0 shows only the image view; any other type shows
 * only the text, treating 1 as plain text and every other value as a link. Sure hands the typed
 * note to the listener before dismissing.
 */
package com.chat.cutepet.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

/**
 * 转发确认：shows the target session and a preview of the message (type 0 image, 1 text, 2 H5
 * card) and hands the typed note to the listener on 发送.
 */
public class ForwardDialog extends Dialog {
    /**
     * Used as the context for every image load in show.
     */
    private final Activity activity;
    private OnDialogClickListener onDialogClickListener;

    public ForwardDialog(Activity activity) {
        super(activity, R.style.Dialog_FullScreen);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_forward);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.sure).setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                // The note is read before dismiss; an untouched field gives an empty string.
                onDialogClickListener.onSureClick(((EditText) findViewById(R.id.text)).getText().toString());
            }
            dismiss();
        });
    }

    public void show(SessionInfo info, MessageInfo messageInfo, int type) {
        // super.show() runs onCreate first, so the views exist below.
        super.show();
        ImageView header = findViewById(R.id.header);
        // A single session with toId -1 gets a fixed resource image instead of a loaded header.
        if (info.sessionType == SessionInfo.SINGLE && info.toId == -1) {
            ImageLoaderUtil.loadImageRes(activity, R.mipmap.ic_customer_header, header);
        } else if (info.sessionType == SessionInfo.GROUP) {
            ImageLoaderUtil.loadImageGroup(activity, info.header, header);
        } else {
            ImageLoaderUtil.loadImageUser(activity, info.header, header);
        }
        ((TextView) findViewById(R.id.name)).setText(info.name);
        ImageView img = findViewById(R.id.img);
        TextView content = findViewById(R.id.content);
        img.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        content.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        // Each type reads a different member: 0 reads image, 1 reads text and any other reads
        // h5Bean, so the matching one must be set on messageInfo.
        if (type == 0) {
            ImageLoaderUtil.loadLocalImage(activity, messageInfo.image.imageUrl, img);
        } else if (type == 1) {
            content.setText(messageInfo.text.content);
        } else {
            // Link cards are previewed as their content prefixed with [链接].
            content.setText("[链接]" + messageInfo.h5Bean.content);
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onSureClick(String text);
    }
}
