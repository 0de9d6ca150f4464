/*
 * Fetches a page of goods and updates a goods price through the ChoiceGoodsModel Retrofit service,
 * then hands each successful result back to the choice-goods view. Both requests run on the io
 * scheduler and deliver their callbacks on the Android main thread, so the view methods are called
 * on the UI thread. Failures are passed unchanged to the HttpSubscriber base handling.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ChoiceGoodsContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.MyReleaseEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ChoiceGoodsModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoiceGoodsPresenter extends HttpPresenter<ChoiceGoodsContract.IChoiceGoodsView> implements ChoiceGoodsContract.IChoiceGoodsPresenter {

    public ChoiceGoodsPresenter(ChoiceGoodsContract.IChoiceGoodsView view) {
        super(view);
    }

    @Override
    public void doGetGoodsList(int page) {
        getRetrofit().create(ChoiceGoodsModel.class)
                .getGoodsList(page, 10, "up")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<MyReleaseEntity, HttpDataEntity<MyReleaseEntity>>(this) {
                    @Override
                    public void onSuccess(MyReleaseEntity entity) {
                        super.onSuccess(entity);
                        // The whole entity goes to the view, and no paging state is kept in this
                        // presenter.
                        getView().onGetGoodsListSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    @Override
    public void doUpdatePrice(int goodsId, String price, int position) {
        getRetrofit().create(ChoiceGoodsModel.class)
                .updatePrice(goodsId, price)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object entity) {
                        super.onSuccess(entity);
                        // The view gets the price that was sent rather than a value from the
                        // response, because the response body is typed as Object and ignored.
                        getView().onUpdatePriceSuccess(price, position);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }
}
