/*
 * Shows the blocked-users list and reloads it on each resume and after each removal. A child click
 * on a row asks for confirmation and then asks the presenter to remove that entry by its id. A row
 * click opens the user's detail screen.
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

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.BlackListContract;
import com.chat.cutepet.entity.BlackListEntity;
import com.chat.cutepet.presenter.BlackListPresenter;
import com.chat.cutepet.ui.activity.chat.DetailedInfoActivity;
import com.chat.cutepet.ui.adapter.BlackListAdapter;
import com.chat.cutepet.ui.widget.TipDialog;

import java.util.List;

public class BlackListActivity extends BaseActivity<BlackListPresenter> implements BlackListContract.IBlackListView{
    /**
     * Created in initWidget; the click lambdas read its data when they fire.
     */
    private BlackListAdapter adapter;

    @BindView(R.id.black_list)
    RecyclerView blackList;

    @Override
    public BlackListPresenter initPresenter() {
        return new BlackListPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        blackList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlackListAdapter();
        blackList.setAdapter(adapter);
        // The position is captured at click time, and the entry's data is read again when the user
        // confirms.
        adapter.setOnItemChildClickListener((ada, view, position) -> {
            TipDialog dialog = new TipDialog(this);
            dialog.setOnDialogClickListener(()->{
                // Concatenating with "" turns the id into the String the presenter call takes.
                getPresenter().removeBlackList(adapter.getData().get(position).id + "");
            });
            dialog.show("提示","是否移除黑名单","取消","确定");
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(this, DetailedInfoActivity.class);
            // Passes the row's uid under "firendId", with addType "accountSearch".
            intent.putExtra("firendId",adapter.getData().get(position).uid);
            intent.putExtra("addType", "accountSearch");
            startActivity(intent);
        });
        setEmpty();
    }

    /**
     * Only installs the placeholder, which the adapter shows while its data is empty. Unlike
     * BankActivity, it does not reset the data.
     */
    private void setEmpty(){
        View view = this.getLayoutInflater().inflate(R.layout.layout_empty,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView imageView = view.findViewById(R.id.img);
        imageView.setBackgroundResource(R.mipmap.bg_empty_inactive);
        TextView textView = view.findViewById(R.id.tip);
        textView.setText("暂无内容");
        adapter.setEmptyView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, which also covers the first display after setup.
        getPresenter().getBlackList();
    }

    @Override
    public int getResId() {
        return R.layout.activity_black_list;
    }

    @Override
    public void onGetBlackListSuccess(List<BlackListEntity> list) {
        adapter.setNewData(list);
    }

    @Override
    public void onRemoveSuccess() {
        // Reloads the whole list instead of removing the one row.
        getPresenter().getBlackList();
    }
}
