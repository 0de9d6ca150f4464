/*
 * Loads a seller's shop details and a page of that seller's goods. Both calls go through
 * ShopDetailsModel on an IO thread and deliver on the main thread. Each passes its parsed entity
 * to its own view callback. The presenter holds no state between the two, so either can be called
 * without the other.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ShopDetailsContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.ShopDetailsEntity;
import com.chat.cutepet.entity.ShopGoodsEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ShopDetailsModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopDetailsPresenter extends HttpPresenter<ShopDetailsContract.IShopDetailsView> implements ShopDetailsContract.IShopDetailsPresenter{


    public ShopDetailsPresenter(ShopDetailsContract.IShopDetailsView iShopDetailsView) {
        super(iShopDetailsView);
    }

    /**
     * The shop is looked up by userId, sent as given. The resulting ShopDetailsEntity goes to
     * onShopDetailsSuccess.
     */
    @Override
    public void doShopDetails(String userId) {
        getRetrofit()
                .create(ShopDetailsModel.class)
                .getShopDetails(userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ShopDetailsEntity, HttpDataEntity<ShopDetailsEntity>>(this) {

                    @Override
                    public void onSuccess(ShopDetailsEntity t) {
                        super.onSuccess(t);
                        getView().onShopDetailsSuccess(t);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    /**
     * sellerId, type and page are passed straight to getSellerGoods. The presenter keeps no page
     * counter, so the caller chooses each page. The ShopGoodsEntity result goes to
     * onGetGoodsRecommendSuccess.
     */
    @Override
    public void doGetGoodsRecommend(long sellerId, int type, int page) {
        getRetrofit()
                .create(ShopDetailsModel.class)
                .getSellerGoods(sellerId, type, page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ShopGoodsEntity, HttpDataEntity<ShopGoodsEntity>>(this) {

                    @Override
                    public void onSuccess(ShopGoodsEntity t) {
                        super.onSuccess(t);
                        getView().onGetGoodsRecommendSuccess(t);
                    }

                    // Failures use only the base HttpSubscriber handling.
                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }
}
