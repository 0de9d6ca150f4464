/*
 * Backs the shopping cart: loading its items, changing a quantity, deleting entries, and turning
 * selected specs into an order confirmation. Each method makes one Retrofit call on ShopCarModel,
 * runs it on an IO thread and handles the result on the main thread. Loading, deleting and
 * confirming forward their results to the view, but updating a quantity does not.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ShopCarContract;
import com.chat.cutepet.entity.ConfirmorderEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.ShopCarEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ShopCarModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopCarPresenter extends HttpPresenter<ShopCarContract.IShopCarView> implements ShopCarContract.IShopCarPresenter{


    public ShopCarPresenter(ShopCarContract.IShopCarView iShopCarView) {
        super(iShopCarView);
    }

    /**
     * Fetches the cart as a list of ShopCarEntity and passes it unchanged to onGetShopCarSuccess.
     */
    @Override
    public void getShopCar() {
        getRetrofit()
                .create(ShopCarModel.class)
                .getShopCar()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<ShopCarEntity>, HttpDataEntity<List<ShopCarEntity>>>(this) {

                    @Override
                    public void onSuccess(List<ShopCarEntity> t) {
                        super.onSuccess(t);
                        getView().onGetShopCarSuccess(t);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    /**
     * Sends the cart line, goods, spec and new count together. All four ints reach updateGoodsNum
     * unchanged.
     */
    @Override
    public void updateGoodsNum(int cartId, int goodsId, int specId, int goodsNum) {
        getRetrofit()
                .create(ShopCarModel.class)
                .updateGoodsNum(cartId, goodsId, specId, goodsNum)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {

                    // Only the base success handling runs here, and no view method is called on
                    // success.
                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    /**
     * shopCarId is a single string passed as given. On success the view gets
     * onDeleteShopCarSuccess with no data.
     */
    @Override
    public void deleteShopCar(String shopCarId) {
        getRetrofit()
                .create(ShopCarModel.class)
                .deleteShopCar(shopCarId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {

                    @Override
                    public void onSuccess(Object t) {
                        // super.onSuccess runs before the view is told, as in every success
                        // callback of this class.
                        super.onSuccess(t);
                        getView().onDeleteShopCarSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    /**
     * specIds is one string sent unchanged. The server's ConfirmorderEntity goes to
     * onConfirmOrderByCarSuccess.
     */
    @Override
    public void confirmOrderByCar(String specIds) {
        getRetrofit()
                .create(ShopCarModel.class)
                .confirmOrderByCar(specIds)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ConfirmorderEntity, HttpDataEntity<ConfirmorderEntity>>(this) {

                    @Override
                    public void onSuccess(ConfirmorderEntity t) {
                        super.onSuccess(t);
                        getView().onConfirmOrderByCarSuccess(t);
                    }

                    // Failures in every method here use the HttpSubscriber base onFailure result.
                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

}
