package com.chat.cutepet.contract;

import com.chat.cutepet.entity.MyReleaseEntity;

public interface ChoiceGoodsContract {
    interface IChoiceGoodsView{
        void onGetGoodsListSuccess(MyReleaseEntity myReleaseEntity);
        void onUpdatePriceSuccess(String price ,int position);
    }

    interface IChoiceGoodsPresenter{
        void doGetGoodsList(int page);
        /**
         * position is an int in both this request and onUpdatePriceSuccess; price is a String, not a
         * number.
         */
        void doUpdatePrice(int goodsId ,String price,int position);

    }
}
