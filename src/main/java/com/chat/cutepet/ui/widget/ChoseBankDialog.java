/*
 * Shows a full-screen dialog for picking one bank entry from a list, or for going to the screen
 * that adds a new bank. The caller passes the entries to show(List), which marks the first entry
 * when none is marked and hands the list to the adapter. Tapping a row moves the single check mark
 * to that row, reports the entry through OnDialogClickListener and closes the dialog.
 */
package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.entity.ads.IBankChoseEntry;
import com.chat.cutepet.ui.activity.center.AddBankActivity;
import com.chat.cutepet.ui.adapter.ChoseBankAdapter;

import java.util.List;

public class ChoseBankDialog extends Dialog {
    @BindView(R.id.bank_list)
    RecyclerView bankList;
    private Context mContext;
    private ChoseBankAdapter adapter;
    private OnDialogClickListener onDialogClickListener;

    public ChoseBankDialog(Context context) {
        // The Dialog_FullScreen style, together with the MATCH_PARENT size set in show, makes the
        // dialog cover the whole screen.
        super(context, R.style.Dialog_FullScreen);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chose_bank);
        // Binding must follow setContentView, because the layout's views exist only after it runs.
        ButterKnife.bind(this);
        initWidget();

    }

    private void initWidget() {
        bankList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ChoseBankAdapter();
        bankList.setAdapter(adapter);
        // Keeps exactly one entry checked: every entry is cleared, the tapped position i is set,
        // and the list is redrawn before the listener gets the chosen entry.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            for (int j = 0; j < adapter.getData().size(); j++) {
                adapter.getData().get(j).setCheck(false);
            }
            adapter.getData().get(i).setCheck(true);
            adapter.notifyDataSetChanged();
            if (onDialogClickListener != null) {
                onDialogClickListener.onSureClick(adapter.getData().get(i));
            }
            dismiss();
        });
    }

    /**
     * The list must not be empty, because with no checked entry bankList.get(0) is read. The
     * entries' check flags are changed in place.
     */
    public void show(List<IBankChoseEntry> bankList) {
        // super.show() comes first because the first show runs onCreate, which creates the adapter
        // that setNewData needs below.
        super.show();
        boolean isCheck = false;
        for (int i = 0; i < bankList.size(); i++) {
            if (bankList.get(i).isCheck()) {
                isCheck = true;
            }
        }
        if (!isCheck) {
            bankList.get(0).setCheck(true);
        }
        adapter.setNewData(bankList);
        // The window attributes are applied after show, once the dialog window has been set up.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onSureClick(IBankChoseEntry result);
    }

    @OnClick({R.id.close, R.id.lay_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            // Opening AddBankActivity closes the dialog without reporting any selection.
            case R.id.lay_add:
                mContext.startActivity(new Intent(mContext, AddBankActivity.class));
                dismiss();
                break;
        }
    }
}
