/*
 * Shows the user's saved delivery addresses and reloads them from the presenter on every resume.
 * When started with the `ISCHOICE` extra set, tapping a row returns that address to the caller and
 * closes the screen. A child-view click on a row opens `AddressActivity` with that row's id, and
 * the add button opens it with no id. The overridden `finish` needs `isClick` to be set before it
 * runs. If no row was picked, it picks an address to return by itself, so the caller gets
 * `RESULT_OK` on every exit.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.MyAddressContract;
import com.chat.cutepet.entity.AddressEntity;
import com.chat.cutepet.presenter.MyAddressPresenter;
import com.chat.cutepet.ui.adapter.MyAddressAdapter;

import java.util.List;

public class MyAddressActivity extends BaseActivity<MyAddressPresenter> implements MyAddressContract.IMyAddressView {

    /**
     * Intent extra keys read in `initWidget`. `ISCHOICE` switches on pick mode, and `ADDRESSID`
     * names the address that `finish` looks for first.
     */
    public static final String ISCHOICE = "isChoice";
    public static final String ADDRESSID = "addressId";
    @BindView(R.id.address_list)
    RecyclerView addressList;
    private MyAddressAdapter addressAdapter;
    /**
     * 是否选择地址
     */
    private boolean isChoice = false;

    /**
     * Null when the caller sends no `ADDRESSID` extra. In that case `finish` finds no match and
     * falls back to the first row.
     */
    private String addressId;
    /**
     * Set only by a pick-mode row tap, just before `finish`. It stops `finish` from replacing the
     * tapped address with a fallback.
     */
    private boolean isClick = false;

    @Override
    public MyAddressPresenter initPresenter() {
        return new MyAddressPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on each resume shows rows added or edited in `AddressActivity` once that
        // screen closes and this one comes back.
        getPresenter().getMyAddress();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        isChoice = getIntent().getBooleanExtra(ISCHOICE, false);
        addressId = getIntent().getStringExtra(ADDRESSID);
        addressList.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new MyAddressAdapter();
        addressList.setAdapter(addressAdapter);

        // Outside pick mode a row tap does nothing. Only child-view clicks react then.
        addressAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isChoice) {
                // Must be set before `finish()` below, because the overridden `finish` reads it.
                isClick = true;
                Intent intent = new Intent();
                AddressEntity addressEntity = addressAdapter.getData().get(position);
                intent.putExtra("addressEntity", addressEntity);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        addressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent(MyAddressActivity.this, AddressActivity.class);
            intent.putExtra("id", addressAdapter.getData().get(position).id);
            startActivity(intent);
        });
        setEmpty();
    }

    private void setEmpty() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView img = emptyView.findViewById(R.id.img);
        TextView tip = emptyView.findViewById(R.id.tip);
        img.setBackgroundResource(R.mipmap.bg_empty_address);
        tip.setText("暂无收货地址");
        addressAdapter.setEmptyView(emptyView);

    }

    @OnClick(R.id.add)
    public void onViewClicked() {
        startActivity(new Intent(this, AddressActivity.class));
    }

    @Override
    public void onGetAddressSuccess(List<AddressEntity> addressEntityList) {
        // Replaces the whole list with each response. There is no paging here.
        addressAdapter.setNewData(addressEntityList);
    }

    @Override
    public int getResId() {
        return R.layout.activity_my_address;
    }

    /**
     * Without a pick, returns the row whose id equals `addressId`, else row 0, else null. Example:
     * with `addressId` "5" and rows with ids 3, 5, 7, it returns the row with id 5. With
     * `addressId` "9` it returns the row with id 3. With an empty list the extra holds null.
     */
    @Override
    public void finish() {
        if (!isClick) {
            AddressEntity addressEntity = null;
            // The loop does not break, so if two rows share the id, the later one is returned.
            for (int i = 0; i < addressAdapter.getData().size(); i++) {
                if (TextUtils.equals(addressAdapter.getData().get(i).id, addressId)) {
                    addressEntity = addressAdapter.getData().get(i);
                }
            }
            if (addressEntity == null && addressAdapter.getData().size() > 0) {
                addressEntity = addressAdapter.getData().get(0);
            }
            Intent intent = new Intent();
            intent.putExtra("addressEntity", addressEntity);
            // `RESULT_OK` is set even outside pick mode and even when the entity is null.
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
