/*
 * Loads the details of one number packet. The packet id is first encrypted with DesUtil. If that
 * gives no result, a toast is shown and no request is made. Otherwise the encrypted id and the
 * order number go through SendNumberPacketModel, and the result reaches onGetNumberDetailsSuccess
 * on the main thread.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.NumberPackDetailsContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.NumberPacketDetailsEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.SendNumberPacketModel;
import com.chat.cutepet.utils.DesUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NumberPackDetailsPresenter extends HttpPresenter<NumberPackDetailsContract.INumberPackDetailsView> implements NumberPackDetailsContract.INumberPackDetailsPresenter {
    public NumberPackDetailsPresenter(NumberPackDetailsContract.INumberPackDetailsView baseView) {
        super(baseView);
    }

    @Override
    public void getNumberPacketDetails(String packetId, String orderNo) {
        // Starts empty, so if encrypt throws the value stays empty and the check below stops the
        // request.
        String packId = "";
        try {
            // Concatenating with "" turns a null packetId into the text "null", which is then
            // encrypted rather than rejected.
            packId = DesUtil.encrypt(packetId+"");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // TextUtils.isEmpty is true for both null and "", so a null return from encrypt is also
        // treated as failure; the view gets only the toast and no details callback.
        if (TextUtils.isEmpty(packId)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        // Only the packet id is encrypted. orderNo is sent as given.
        getRetrofit().create(SendNumberPacketModel.class).getNumberPacketDetails(packId,orderNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<NumberPacketDetailsEntity, HttpDataEntity<NumberPacketDetailsEntity>>(this,"") {
                    @Override
                    public void onSuccess(NumberPacketDetailsEntity wrapObject) {
                        super.onSuccess(wrapObject);
                        getView().onGetNumberDetailsSuccess(wrapObject);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
