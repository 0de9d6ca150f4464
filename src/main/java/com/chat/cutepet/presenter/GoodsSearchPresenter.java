/*
 * Serves the goods search screen with two requests: a filtered, sorted page of goods and the list
 * of goods categories. Both build a GoodsSearchModel service through Retrofit, run on the IO
 * scheduler and deliver to a view callback on the main thread. A failure gets only the base
 * HttpSubscriber handling. The presenter keeps no paging or filter state, so every call must carry
 * all of its parameters.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.GoodsSearchContract;
import com.chat.cutepet.entity.GoodsClassifyEntity;
import com.chat.cutepet.entity.GoodsListEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GoodsSearchModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商品搜索P层
 */
public class GoodsSearchPresenter extends HttpPresenter<GoodsSearchContract.IGoodsSearchView> implements GoodsSearchContract.IGoodsSearchPresenter {

    public GoodsSearchPresenter(GoodsSearchContract.IGoodsSearchView view) {
        super(view);
    }

    /**
     * Requests one page with the page size fixed at 10. page is forwarded as is, so the caller
     * decides where paging starts. Example: page 3 asks for page 3, holding up to 10 goods.
     */
    @Override
    public void doGetGoodsList(int page, String searchWord, String firstCategoryId, String secondCategoryId, String asc, String desc) {
        // The search word, category ids and asc and desc strings are passed to the model unchanged,
        // null included.
        getRetrofit()
                .create(GoodsSearchModel.class)
                .getGoodsList(page, 10, searchWord, firstCategoryId, secondCategoryId, asc, desc)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GoodsListEntity, HttpDataEntity<GoodsListEntity>>(this) {

                    // The whole GoodsListEntity is passed on as received. Whether a page is
                    // appended or replaces the list is not decided here.
                    @Override
                    public void onSuccess(GoodsListEntity goodsListEntity) {
                        super.onSuccess(goodsListEntity);
                        getView().onGetGoodsListSuccess(goodsListEntity);
                    }

                    // Only delegates, so a failed page load gets no call to the view from this
                    // presenter.
                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Takes no arguments and forwards the category list unchanged to onGetClassifySuccess.
     */
    @Override
    public void getClassify() {
        getRetrofit()
                .create(GoodsSearchModel.class)
                .getClassify()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GoodsClassifyEntity>, HttpDataEntity<List<GoodsClassifyEntity>>>(this) {

                    @Override
                    public void onSuccess(List<GoodsClassifyEntity> entityList) {
                        super.onSuccess(entityList);
                        getView().onGetClassifySuccess(entityList);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
