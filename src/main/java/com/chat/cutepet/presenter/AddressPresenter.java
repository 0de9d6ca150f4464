/*
 * Manages the user's shipping addresses: loading one address, saving a new one, updating or
 * deleting an existing one, and resolving area information from an area code. Each method creates
 * a fresh model proxy from the inherited Retrofit instance, runs the call on the IO scheduler and
 * calls back on the main thread. Save, update and delete all end in the same onEditAddressSuccess
 * callback, so the view reacts to any change the same way. Only saveAddress shows and clears a
 * loading indicator; the other calls leave the screen as it is while waiting.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.AddressContract;
import com.chat.cutepet.entity.AddressEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.AddressModel;
import com.chat.cutepet.model.GoodsReleaseModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressPresenter extends HttpPresenter<AddressContract.IAddressView> implements AddressContract.IAddressPresenter {
    public AddressPresenter(AddressContract.IAddressView baseView) {
        super(baseView);
    }

    @Override
    public void getAddress(String addressId) {
        // The addressId argument is passed straight to the model and is not checked here.
        getRetrofit().create(AddressModel.class)
                .getMyAddress(addressId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AddressEntity, HttpDataEntity<AddressEntity>>(this) {
                    @Override
                    public void onSuccess(AddressEntity entity) {
                        super.onSuccess(entity);
                        // The AddressEntity is forwarded unchanged to onGetAddressSuccess.
                        getView().onGetAddressSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void deleteAddress(String addressId) {
        // Deletion reports success through onEditAddressSuccess rather than through a
        // delete-specific callback, and the String payload is dropped.
        getRetrofit().create(AddressModel.class)
                .deleteAddress(addressId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getView().onEditAddressSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void saveAddress(String provinceId, String cityId, String areaId, String address, String name, String mobile, boolean isDefault) {
        // Loading is shown before the request, and both paths below dismiss it. On success it is
        // dismissed before the view callback; on failure it is dismissed before the base handling.
        getBaseView().showLoading();
        // All seven values go to the model as given, with no checks here. The province, city and
        // area ids are strings, and isDefault is a boolean.
        getRetrofit().create(AddressModel.class)
                .saveAddress(provinceId, cityId, areaId, address, name, mobile, isDefault)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getBaseView().dismissLoading();
                        getView().onEditAddressSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        getBaseView().dismissLoading();
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void updateAddress(String addressId, String provinceId, String cityId, String areaId, String address, String name, String mobile, boolean isDefault) {
        // Takes the same fields as saveAddress plus the id of the address to change. The isDefault
        // flag is passed as given.
        getRetrofit().create(AddressModel.class)
                .updateAddress(addressId, provinceId, cityId, areaId, address, name, mobile, isDefault)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        // Unlike saveAddress, no loading indicator is shown or cleared around this
                        // update.
                        getView().onEditAddressSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void getAreaInfo(String areaCode) {
        // The area lookup goes through GoodsReleaseModel.getAreaCode rather than AddressModel. The
        // reply is still parsed as the same AddressEntity used for a full address.
        getRetrofit().create(GoodsReleaseModel.class)
                .getAreaCode(areaCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AddressEntity, HttpDataEntity<AddressEntity>>(this) {
                    @Override
                    public void onSuccess(AddressEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetAreaInfoSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
