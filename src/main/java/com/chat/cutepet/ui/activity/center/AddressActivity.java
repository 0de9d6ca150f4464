/*
 * Lets the user create or edit one shipping address. With no id extra the form starts blank; with
 * an id, it is filled from the presenter's onGetAddressSuccess callback. The area picker and the
 * presenter callbacks write the province, city and area codes kept in fields, and the visible
 * address text is rebuilt from the matching names. Save checks four inputs, then calls saveAddress
 * or updateAddress depending on whether an id exists. On success the screen closes, setting
 * RESULT_OK only when it was opened with isChoice.
 */
package com.chat.cutepet.ui.activity.center;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.AddressContract;
import com.chat.cutepet.entity.AddressEntity;
import com.chat.cutepet.presenter.AddressPresenter;
import com.chat.cutepet.ui.widget.AreasPickerDialog;
import com.chat.cutepet.ui.widget.TipDialog;

public class AddressActivity extends BaseActivity<AddressPresenter> implements AddressContract.IAddressView {
    /**
     * Intent extra key for the address id; an absent or empty value puts the screen in add mode.
     */
    public static final String ID = "id";

    @Override
    public int getResId() {
        return R.layout.activity_address;
    }

    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.details)
    EditText details;
    @BindView(R.id.isDefault)
    SwitchCompat isDefault;
    /**
     * Null or empty in add mode; it decides both the title and whether save creates or updates.
     */
    private String addressId;
    /**
     * Region codes sent on save; set by the picker or by either load callback, and passed back
     * into the picker so it opens on the current choice.
     */
    private String provinceId, cityId, areaId;
    /**
     * Read from the isChoice extra with false as default; it only decides whether a result is set
     * before finishing.
     */
    private boolean isChoice;

    @Override
    public AddressPresenter initPresenter() {
        return new AddressPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        addressId = getIntent().getStringExtra(ID);
        isChoice = getIntent().getBooleanExtra("isChoice", false);
        // TextUtils.isEmpty covers both a missing extra and an empty string, so either one means a
        // new address with the delete button hidden.
        if (TextUtils.isEmpty(addressId)) {
            delete.setVisibility(View.GONE);
            setTitle("新增地址");
        } else {
            delete.setVisibility(View.VISIBLE);
            // The form stays blank until the presenter answers through onGetAddressSuccess.
            getPresenter().getAddress(addressId);
            setTitle("修改地址");
        }
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the phone field has text; tapping it empties the
                // field, which runs this again and hides the icon.
                clear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick({R.id.clear, R.id.delete, R.id.lay_address, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear:
                phone.setText("");
                break;
            case R.id.delete:
                TipDialog dialog = new TipDialog(this);
                // Deletion runs only after the user confirms in the dialog.
                dialog.setOnDialogClickListener(() -> getPresenter().deleteAddress(addressId));
                dialog.show("提示", "是否要删除地址", "取消", "确定");
                break;
            case R.id.lay_address:
                // The picker gets the current codes, which are null for a new address until one is
                // chosen; the callback replaces all three codes together and shows the names
                // joined with no separator, e.g. P, C and A become PCA.
                new AreasPickerDialog(this).show(provinceId, cityId, areaId, (provinceForm, cityForm, areaForm) -> {
                    provinceId = provinceForm.code;
                    cityId = cityForm.code;
                    areaId = areaForm.code;
                    address.setText(provinceForm.name + cityForm.name + areaForm.name);
                });
                break;
            case R.id.save:
                // Checks run in order and stop at the first empty field: name, phone, chosen
                // address text, then the detail line; only emptiness is tested, not format.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    toast("请输入收货人名字");
                    return;
                }
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    toast("请输入收货人电话");
                    return;
                }
                if (TextUtils.isEmpty(address.getText().toString())) {
                    toast("请选择收件人地址");
                    return;
                }
                if (TextUtils.isEmpty(details.getText().toString())) {
                    toast("请输入详细地址");
                    return;
                }
                // The same id test as in initWidget picks create or update; the switch state is
                // sent in both cases.
                if (TextUtils.isEmpty(addressId)) {
                    getPresenter().saveAddress(provinceId, cityId, areaId,
                            details.getText().toString(), name.getText().toString(), phone.getText().toString(), isDefault.isChecked());
                } else {
                    getPresenter().updateAddress(addressId, provinceId, cityId, areaId,
                            details.getText().toString(), name.getText().toString(), phone.getText().toString(), isDefault.isChecked());
                }

                break;
        }
    }

    @Override
    public void onGetAddressSuccess(AddressEntity entity) {
        name.setText(entity.name);
        phone.setText(entity.mobile);
        provinceId = entity.provinceId;
        cityId = entity.cityId;
        areaId = entity.areaId;
        // Each missing region name becomes an empty string so no "null" text appears; e.g. names
        // P, null and A give PA.
        address.setText((TextUtils.isEmpty(entity.provinceName) ? "" : entity.provinceName) +
                (TextUtils.isEmpty(entity.cityName) ? "" : entity.cityName) +
                (TextUtils.isEmpty(entity.areaName) ? "" : entity.areaName));
        details.setText(entity.address);
        isDefault.setChecked(entity.isDefault);
    }

    @Override
    public void onEditAddressSuccess() {
        // Only a caller that opened this screen with isChoice gets RESULT_OK; otherwise the screen
        // just closes.
        if (isChoice) {
            setResult(RESULT_OK);
        }

        finish();
    }

    @Override
    public void onGetAreaInfoSuccess(AddressEntity entity) {
        // Unlike onGetAddressSuccess, this fills only the region codes and text, leaving name,
        // phone, details and the switch as they are.
        provinceId = entity.provinceId;
        cityId = entity.cityId;
        areaId = entity.areaId;
        address.setText((TextUtils.isEmpty(entity.provinceName) ? "" : entity.provinceName) +
                (TextUtils.isEmpty(entity.cityName) ? "" : entity.cityName) +
                (TextUtils.isEmpty(entity.areaName) ? "" : entity.areaName));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
