package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Edit dialog for a goods price before the goods is sent: prefilled with the current price, it
 * passes a new price above 0 to the listener and closes.
 */
public class UpdatePriceDialog extends EditDialog {

    public UpdatePriceDialog(Context context) {
        super(context);
    }

    public void show(String price) {
        show("修改价格", "", price);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.sure) {
            double value;
            try {
                value = Double.parseDouble(edit.getText().toString());
            } catch (NumberFormatException e) {
                value = 0;
            }
            if (value <= 0) {
                Toast.makeText(getContext(), "请输入正确的价格", Toast.LENGTH_SHORT).show();
                return;
            }
            super.onViewClicked(view);
            dismiss();
            return;
        }
        super.onViewClicked(view);
    }
}
