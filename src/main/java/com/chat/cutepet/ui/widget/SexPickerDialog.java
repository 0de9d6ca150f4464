/*
 * Offers a non-cyclic wheel with two entries, "男" and "女", and returns the current choice through
 * OnChoseSexListener when sure is pressed. Views are bound in onCreate, so show(String, listener)
 * calls super.show() before touching the wheel. It then sets the wheel and sexSelect to the given
 * value, anchors the window at the bottom, and stores the listener.
 */
package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SexPickerDialog extends Dialog {


    @BindView(R.id.sex)
    WheelView sex;

    /**
     * Starts at the wheel's first entry. show() and the wheel's selection callback change it
     * afterwards.
     */
    private String sexSelect = "男";

    private OnChoseSexListener onChoseSexListener;

    public SexPickerDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sex_picker);
        ButterKnife.bind(this);
        initWidget();
    }


    private void initWidget() {
        List<String> sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");
        sex.setCyclic(false);
        sex.setAdapter(new ArrayWheelAdapter<>(sexList));
        // The index is a wheel position, 0 or 1, and is mapped back through the same list the
        // adapter shows.
        sex.setOnItemSelectedListener(index -> sexSelect = sexList.get(index));
        sex.setCurrentItem(0);


    }

    public void show(String sexStr, OnChoseSexListener onChoseSexListener) {
        // The first show() runs onCreate, which binds sex, so using the wheel before this line
        // would hit a null field.
        super.show();
        // Only an exact "女" selects index 1. Null, empty or any other text falls back to index 0,
        // "男".
        if (TextUtils.equals(sexStr, "女")) {
            sex.setCurrentItem(1);
            sexSelect = "女";
        } else {
            sex.setCurrentItem(0);
            sexSelect = "男";
        }

        WindowManager.LayoutParams params = this.getWindow()
                .getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.getWindow()
                .setAttributes(params);
        // Replaced on every show, so a reused dialog reports only to the latest listener.
        this.onChoseSexListener = onChoseSexListener;
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // Closes without calling the listener.
                dismiss();
                break;
            case R.id.sure:
                if (onChoseSexListener != null) {
                    onChoseSexListener.onChoseSex(sexSelect);
                }
                dismiss();

                break;
        }
    }

    public interface OnChoseSexListener {
        void onChoseSex(String sex);
    }
}
