/*
 * Lists the user's bank cards and reloads them on every resume. The user can add a card or delete
 * one after entering a code in a password dialog. The presenter reports to onGetDataListSuccess
 * and onDeleteSuccess, and a delete is followed by a full reload rather than a local row removal.
 * Several members are protected so subclasses can change the refresh, delete flow, empty state or
 * add target.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.BankContract;
import com.chat.cutepet.entity.ads.BankAdapterItem;
import com.chat.cutepet.entity.ads.BankItem;
import com.chat.cutepet.presenter.BankPresenter;
import com.chat.cutepet.ui.adapter.BankAdapter;
import com.chat.cutepet.ui.widget.PwdPopDialog;
import com.chat.cutepet.ui.widget.StateButton;
import com.belletor.im.R;

import java.util.ArrayList;
import java.util.List;

public class BankActivity extends BaseActivity<BankPresenter> implements BankContract.IBankView{
    @BindView(cn.cqlihaotech.anzhuoshe.R.id.bank_list)
    RecyclerView bankList;
    @BindView(R.id.add)
    StateButton addButton;
    /**
     * Protected so subclasses can read the rows, as onItemDelete does.
     */
    protected BankAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Called from onResume and after each delete, so returning from the add screen shows new
     * cards.
     */
    protected void refreshData(){
        getPresenter().getBankList();
    }

    @Override
    public BankPresenter initPresenter() {
        return new BankPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        bankList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankAdapter();
        bankList.setAdapter(adapter);
        // Any child click in a row is treated as a delete request for that position.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemDelete(position);
        });

        addButton.setText("添加银行卡");
        setEmpty();
    }

    /**
     * The item is read before the dialog, and the presenter gets its id, the position and the
     * entered code. Loading stays shown until onDeleteSuccess dismisses it.
     */
    protected void onItemDelete(int position) {
        BankItem item = (BankItem) adapter.getData().get(position);
        PwdPopDialog dialog = new PwdPopDialog(this);
        dialog.setOnCodeClickListener(code -> {
            showLoading();
            getPresenter().deleteBank(item.id(),position,code);
        });
        dialog.show("");
    }

    /**
     * Used at setup and whenever the server returns no cards.
     */
    protected void setEmpty(){
        View view = this.getLayoutInflater().inflate(cn.cqlihaotech.anzhuoshe.R.layout.layout_empty,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView imageView = view.findViewById(cn.cqlihaotech.anzhuoshe.R.id.img);
        imageView.setBackgroundResource(cn.cqlihaotech.anzhuoshe.R.mipmap.bg_empty_bank);
        TextView textView = view.findViewById(cn.cqlihaotech.anzhuoshe.R.id.tip);
        textView.setText("暂无银行卡");
        // An empty list is set before the empty view, so no earlier cards remain on screen.
        adapter.setNewData(new ArrayList<BankAdapterItem>());
        adapter.setEmptyView(view);
    }

    @Override
    public int getResId() {
        return cn.cqlihaotech.anzhuoshe.R.layout.activity_bank;
    }

    @OnClick({R.id.add})
    public void onViewClicked() {
        startActivity(getAddIntent());
    }

    /**
     * Protected so a subclass can open a different add screen.
     */
    protected Intent getAddIntent(){
        return new Intent(this,AddBankActivity.class);
    }

    @Override
    public void onGetDataListSuccess(List<BankAdapterItem> list) {
        // A null or empty result shows the placeholder instead of handing null or nothing to the
        // adapter.
        if (list == null || list.size() == 0)
            setEmpty();
        else
            adapter.setNewData(list);
    }

    @Override
    public void onDeleteSuccess(int position) {
        dismissLoading();
        toast("删除成功");
        // Reloads the whole list, so the position passed in is not used to drop the row locally.
        refreshData();
    }
}
