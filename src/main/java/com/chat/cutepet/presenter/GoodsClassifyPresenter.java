/*
 * Fetches the goods categories for the classify screen in one request to GoodsClassifyModel, run
 * on the IO scheduler and delivered on the Android main thread through an HttpSubscriber bound to
 * this presenter. The whole category list goes to onGetClassifySuccess unchanged, and failures
 * keep HttpSubscriber's base handling.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.GoodsClassifyContract;
import com.chat.cutepet.entity.GoodsClassifyEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GoodsClassifyModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商品分类 presenter
 *
 */

public class GoodsClassifyPresenter extends HttpPresenter<GoodsClassifyContract.IGoodsClassifyView> implements GoodsClassifyContract.IGoodsClassifyPresenter {

    public GoodsClassifyPresenter(GoodsClassifyContract.IGoodsClassifyView view) {
        super(view);
    }

    @Override
    public void getClassify() {
        // getClassify takes no paging or filter argument, so every call sends the same request,
        // and nothing is cached between calls.
        getRetrofit()
                .create(GoodsClassifyModel.class)
                .getClassify()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GoodsClassifyEntity>, HttpDataEntity<List<GoodsClassifyEntity>>>(this) {
                    @Override
                    public void onSuccess(List<GoodsClassifyEntity> datas) {
                        super.onSuccess(datas);
                        getView().onGetClassifySuccess(datas);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
