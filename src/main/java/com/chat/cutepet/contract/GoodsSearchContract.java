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
         * The last two arguments are both trade_goods_scope Strings, so their order matters.
         */
        void doGetGoodsList(int page, String keyword, String sale_type, String sort_type, String trade_goods_scope, String trade_goods_scope1);

        void getClassify();
    }
}
