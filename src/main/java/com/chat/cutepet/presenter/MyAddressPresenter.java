/*
 * Fetches the user's address list and hands it to the view. A MyAddressModel Retrofit proxy sends
 * the request on the io scheduler, and the result is observed on the Android main thread, so
 * onGetAddressSuccess runs on the UI thread. Failures produce no view callback, only the inherited
 * HttpSubscriber handling.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.MyAddressContract;
import com.chat.cutepet.entity.AddressEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.MyAddressModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyAddressPresenter extends HttpPresenter<MyAddressContract.IMyAddressView> implements MyAddressContract.IMyAddressPresenter{

    public MyAddressPresenter(MyAddressContract.IMyAddressView view) {
        super(view);
    }

    @Override
    public void getMyAddress() {
        getRetrofit().create(MyAddressModel.class)
                .getMyAddress()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<AddressEntity>, HttpDataEntity<List<AddressEntity>>>(this){
                    @Override
                    public void onSuccess(List<AddressEntity> addressEntities) {
                        super.onSuccess(addressEntities);
                        // The list is passed along exactly as returned, with no sorting or
                        // filtering.
                        getView().onGetAddressSuccess(addressEntities);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
