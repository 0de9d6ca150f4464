/*
 * Full-screen modal dialog showing a progress layout with an optional message line. onCreate sets
 * the layout and binds the content view. show(String) calls the base show first, which runs
 * onCreate on the first call, and only then sets the text and window size.
 */
package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belletor.im.R;

public class ProgressDialog extends Dialog {

    @BindView(R.id.content)
    TextView content;

    public ProgressDialog( Context context) {
        super(context, cn.cqlihaotech.anzhuoshe.R.style.Dialog_FullScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(cn.cqlihaotech.anzhuoshe.R.layout.dialog_progress);

        ButterKnife.bind(this);
    }

    public void show(String message) {
        // Must come first: on the first call this runs onCreate, which binds content. Touching
        // content before this would find it null.
        super.show();

        // A null or empty message hides the text line instead of showing a blank one.
        if (!TextUtils.isEmpty(message)) {
            content.setText(message);
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }


        // Applied after show because the window's size parameters are overwritten here on every
        // call.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

    }
}
