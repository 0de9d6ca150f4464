package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GoodsClassifyEntity;
import com.chat.cutepet.entity.GoodsListEntity;

import java.util.List;

public interface GoodsSearchContract {

    interface IGoodsSearchView {

        void onGetGoodsListSuccess(GoodsListEntity goodsListEntity);

        void onGetClassifySuccess(List<GoodsClassifyEntity> goodsClassifyEntityList);
    }


    interface IGoodsSearchPresenter {

        /**
         * The last two arguments, asc and desc, are both Strings, so their order matters.
         */
        void doGetGoodsList(int page, String searchWord, String firstCategoryId, String secondCategoryId, String asc, String desc);

        void getClassify();
    }
}
