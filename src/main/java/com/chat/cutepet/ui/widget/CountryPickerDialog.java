/*
 * Shows a full-screen, bottom-gravity dialog with a single non-cyclic wheel for choosing one area
 * entry from a list. The layout is bound in onCreate. show fills the wheel, preselects the entry
 * whose code matches the one given, and stores the callback. The wheel's selection listener keeps
 * the select field current. Confirming passes that field to the callback, while cancelling only
 * closes the dialog.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.chat.cutepet.entity.AreasEntity;
import com.contrarywind.view.WheelView;

import java.util.List;

public class CountryPickerDialog extends Dialog {
    private OnChoseListener onChoseListener;
    @BindView(R.id.wheel)
    WheelView wheel;
    @BindView(R.id.title)
    TextView title;
    /**
     * The entry the wheel points at. show sets it first, and each wheel selection updates it.
     */
    private AreasEntity select;

    public CountryPickerDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_picker);
        ButterKnife.bind(this);
    }

    public void show(List<AreasEntity> list, AreasEntity areasEntity, OnChoseListener onChoseListener) {
        // super.show() runs first because the first show triggers onCreate, which binds title and
        // wheel. Touching them earlier would find them unassigned.
        super.show();
        title.setText("选择地址");
        wheel.setCyclic(false);
        wheel.setAdapter(new ArrayWheelAdapter<AreasEntity>(list));
        wheel.setOnItemSelectedListener(index -> select = list.get(index));
        // Preselect the entry whose code matches the given one
        int current = 0;
        // The loop does not stop at a match, so with duplicate codes the last match wins, and with
        // no match index 0 is kept. Example: codes A, B, B with target B give current 2.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(areasEntity.code, list.get(i).code)) {
                current = i;
            }
        }
        wheel.setCurrentItem(current);
        // Assigned directly so that confirming without scrolling returns the preselected entry.
        select = list.get(current);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        this.onChoseListener = onChoseListener;
    }

    /**
     * Confirming with a null listener still closes the dialog.
     */
    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.sure:
                if (onChoseListener != null) {
                    onChoseListener.onChose(select);
                }
                dismiss();
                break;
        }
    }


    public interface OnChoseListener {
        void onChose(AreasEntity areasEntity);
    }
}
