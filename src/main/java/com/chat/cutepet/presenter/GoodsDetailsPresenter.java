/*
 * Serves the goods-details screen: loading the goods and its recommendations, saving or removing a
 * collection entry, adding to the shopping cart and confirming an order, each as one
 * GoodsDetailsModel request. Requests run on the IO scheduler, and their results come back on the
 * Android main thread through an HttpSubscriber tied to this presenter. Saving and deleting a
 * collection entry share the view callback onCollectionSuccess and differ only in its flag: true
 * after saving, false after removing. The presenter keeps no record of the current collection
 * state between calls.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.GoodsDetailsContract;
import com.chat.cutepet.entity.ConfirmorderEntity;
import com.chat.cutepet.entity.GoodsDetailsEntity;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GoodsDetailsModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取商品详情 presenter
 *
 */

public class GoodsDetailsPresenter extends HttpPresenter<GoodsDetailsContract.IGoodsDetailsView> implements GoodsDetailsContract.IGoodsDetailsPresenter {

    public GoodsDetailsPresenter(GoodsDetailsContract.IGoodsDetailsView view) {
        super(view);
    }

    /**
     * The goods id is an int here, while doGetGoodsRecommend takes a long id plus a page. Both are
     * passed through unchanged.
     */
    @Override
    public void doGetGoodsDetails(int goodsId) {
        getRetrofit()
                .create(GoodsDetailsModel.class)
                .getGoodsDetails(goodsId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GoodsDetailsEntity, HttpDataEntity<GoodsDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(GoodsDetailsEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetGoodsDetailsSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doGetGoodsRecommend(long id, int page) {
        // page is forwarded untouched, so the caller and the server decide the page numbering,
        // including whether it starts at 0 or 1.
        getRetrofit()
                .create(GoodsDetailsModel.class)
                .getGoodsRecommend(id, page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GoodsEntity>, HttpDataEntity<List<GoodsEntity>>>(this) {
                    @Override
                    public void onSuccess(List<GoodsEntity> entity) {
                        super.onSuccess(entity);
                        getView().onGetGoodsRecommendSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doSaveCollection(int goodsId) {
        // The goods id is sent as text twice, with the fixed values 0, "" and 0 between them; for
        // goodsId 15 the call is saveCollection("15", 0, "", 0, "15").
        getRetrofit()
                .create(GoodsDetailsModel.class)
                .saveCollection(goodsId + "", 0, "", 0, goodsId+"")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    // The save response is typed Object and ignored, and only the true flag
                    // reaches the view.
                    @Override
                    public void onSuccess(Object entity) {
                        super.onSuccess(entity);
                        getView().onCollectionSuccess(true);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doDeleteCollection(int goodsId) {
        // Removal needs only the id as text, for example removeCollection("15") for goodsId 15,
        // and its String response is likewise ignored.
        getRetrofit()
                .create(GoodsDetailsModel.class)
                .removeCollection(goodsId + "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        // false tells the shared callback that the goods is no longer collected,
                        // mirroring the true sent after saving.
                        getView().onCollectionSuccess(false);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void saveShopCar(int goodsId, int skuId, int count) {
        // goodsId, skuId and count pass through unchanged, with no check here that count is
        // positive.
        getRetrofit()
                .create(GoodsDetailsModel.class)
                .saveGoodsCar(goodsId, skuId, count)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        // Success carries no data, so the view cannot read the cart contents from
                        // this call.
                        getView().onSaveShopCarSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * The first argument is named specId here, not goodsId. The confirmation entity goes to the
     * view as received.
     */
    @Override
    public void confirmOrder(int specId, int goodsNum) {
        getRetrofit()
                .create(GoodsDetailsModel.class)
                .confirmOrder(specId, goodsNum)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ConfirmorderEntity, HttpDataEntity<ConfirmorderEntity>>(this) {
                    @Override
                    public void onSuccess(ConfirmorderEntity entity) {
                        super.onSuccess(entity);
                        getView().onConfirmOrderSuccess(entity);
                    }

                    // A failed confirmation leaves the view without onConfirmOrderSuccess, and any
                    // message handling is the base HttpSubscriber's.
                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
