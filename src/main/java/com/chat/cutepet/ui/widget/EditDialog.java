/*
 * Shows a full-screen dialog where the user edits one line of text and hands the result to a
 * listener. onCreate inflates the layout and binds the fields. show(title, hint, content) is the
 * entry point: it calls super.show() first, which runs onCreate on the first showing, before it
 * touches any bound view. A TextWatcher strips spaces as they are typed and keeps the clear icon
 * in step with the text. The buttons cancel (hide keyboard and dismiss), confirm (hide keyboard
 * and report the text) or clear the field.
 */
package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

public class EditDialog extends Dialog {
    @BindView(R.id.edit)
    protected EditText edit;
    @BindView(R.id.clear)
    protected ImageView clear;
    @BindView(R.id.title)
    protected TextView title;
    @BindView(R.id.content)
    protected TextView content;
    /**
     * Kept only so that hideInput can reach the input method service.
     */
    private Context mContext;
    private OnDialogClickListener onDialogClickListener;

    public EditDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        ButterKnife.bind(this);
    }

    public void show(String title, String hint, String content) {
        // Must come first, because the bound fields stay null until onCreate has run.
        super.show();
        this.title.setText(title);
        // This sets only the starting state of the clear icon; after that, afterTextChanged keeps
        // it in step.
        clear.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        // The hint goes into a separate TextView rather than the EditText hint, and that view is
        // hidden when the hint is null or empty.
        if (TextUtils.isEmpty(hint))
            this.content.setVisibility(View.GONE);
        else {
            this.content.setVisibility(View.VISIBLE);
            this.content.setText(hint);
        }
        edit.setText(content);
        // Puts the caret after the preset text so typing appends to it.
        edit.setSelection(edit.getText().length());

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strip any spaces typed or pasted into the field
                if (s.toString().contains(" ")) {
                    // Splitting on spaces and joining the pieces removes them, e.g. "a b c"
                    // becomes "abc". The setText call triggers this watcher again, but the new
                    // text has no spaces, so that second pass does nothing. The caret is moved
                    // back to the end because setText resets it.
                    String[] str = s.toString().split(" ");
                    StringBuilder sb = new StringBuilder();
                    for (String value : str) {
                        sb.append(value);
                    }
                    edit.setText(sb.toString());
                    edit.setSelection(edit.getText().toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // Window attributes are set on each show so the dialog fills the screen and is centred.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    @OnClick({R.id.cancel, R.id.sure, R.id.clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                hideInput();
                dismiss();
                break;
            // Confirm does not dismiss the dialog; the listener decides that. With no listener
            // set, it only hides the keyboard.
            case R.id.sure:
                hideInput();
                if (onDialogClickListener != null)
                    onDialogClickListener.onSureClick(edit.getText().toString());
                break;
            case R.id.clear:
                // The empty text reaches afterTextChanged, which hides the clear icon.
                edit.setText("");
                break;
        }
    }

    private void hideInput() {
        // The service lookup can return null, so the keyboard is hidden only when a manager is
        // present.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    /**
     * The listener is read at click time, so it can be set before or after show.
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onSureClick(String result);
    }
}
