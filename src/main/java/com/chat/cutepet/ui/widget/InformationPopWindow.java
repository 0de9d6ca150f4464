/*
 * Bottom popup for editing a real name and an ID card number. show fills both fields from the
 * caller, remembers the starting card, dims the host window and appears at the bottom with the
 * pop_anim_style animation. Save checks the input, hides the keyboard, hands name and card to the
 * OnSaveClickListener and dismisses. dismiss restores the host window and unbinds the views, so it
 * relies on the window stored by show.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cqlihaotech.anzhuoshe.R;

import com.blankj.utilcode.util.ToastUtils;
import com.chat.cutepet.utils.Utils;

public class InformationPopWindow extends PopupWindow {

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_card)
    EditText editCard;

    private Context mContext;
    private Unbinder unbinder;
    private Window window;
    private String idCard;

    public InformationPopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_information, null);
        setContentView(view);

        unbinder = ButterKnife.bind(this, view);
        this.mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);
        setFocusable(true);

        this.setAnimationStyle(R.style.pop_anim_style);
    }


    public void show(View view, Window window, String name, String card) {
        this.window = window;
        editName.setText(name);
        editCard.setText(card);
        // idCard keeps the card shown at open so that Save can tell whether the user changed it.
        this.idCard = card;

        WindowManager.LayoutParams attributes = window.getAttributes();
        // Alpha 0.6 with FLAG_DIM_BEHIND darkens the screen behind the popup; dismiss resets alpha
        // to 1 and clears the flag.
        attributes.alpha = 0.6f;
        window.addFlags(attributes.FLAG_DIM_BEHIND);
        window.setAttributes(attributes);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @OnClick({R.id.close, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.save:
                // Name and card must be non-empty. Each failure shows a toast and returns, leaving
                // the popup open.
                if (TextUtils.isEmpty(editName.getText().toString())) {
                    ToastUtils.showLong("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(editCard.getText().toString())) {
                    ToastUtils.showLong("请输入身份证号");
                    return;
                }
                // The ID format check runs only when the card differs from the one passed to show.
                // So if show got card A and the user saves it untouched, Utils.isIDCard is
                // skipped.
                if (!TextUtils.equals(idCard,editCard.getText().toString()) && !Utils.isIDCard(editCard.getText().toString())) {
                    ToastUtils.showLong("请输入正确的身份证号");
                    return;
                }
                // The keyboard is hidden through the card field's window token before the callback
                // and dismiss.
                InputMethodManager inputManger = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManger != null) {
                    inputManger.hideSoftInputFromWindow(editCard.getWindowToken(), 0);
                }
                if (onSaveClickListener != null) {
                    onSaveClickListener.saveClick(editName.getText().toString(), editCard.getText().toString());
                }
                dismiss();
                break;
        }
    }

    private OnSaveClickListener onSaveClickListener;

    public void setOnSaveClickListener(OnSaveClickListener onSaveClickListener) {
        this.onSaveClickListener = onSaveClickListener;
    }

    public interface OnSaveClickListener {
        void saveClick(String name, String card);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 1f;
        window.clearFlags(attributes.FLAG_DIM_BEHIND);
        window.setAttributes(attributes);
        unbinder.unbind();
    }

}
