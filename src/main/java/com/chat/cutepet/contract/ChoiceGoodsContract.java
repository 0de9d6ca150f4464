package com.chat.cutepet.contract;

import com.chat.cutepet.entity.MyReleaseEntity;

public interface ChoiceGoodsContract {
    interface IChoiceGoodsView{
        void onGetGoodsListSuccess(MyReleaseEntity myReleaseEntity);
        void onUpdatePriceSuccess(String price ,int item);
    }

    interface IChoiceGoodsPresenter{
        void doGetGoodsList(int page);
        /**
         * item is an int in both this request and onUpdatePriceSuccess; price is a String, not a
         * number.
         */
        void doUpdatePrice(int goods_id ,String price,int item);

    }
}
