/*
 * Fetches goods categories with no arguments and hands the GoodsClassifyEntity list to the view's
 * single callback.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GoodsClassifyEntity;

import java.util.List;

public interface GoodsClassifyContract {

    interface IGoodsClassifyView {
        void onGetClassifySuccess(List<GoodsClassifyEntity> goodsClassifyEntityList);
    }


    interface IGoodsClassifyPresenter {
        void getClassify();
    }
}
