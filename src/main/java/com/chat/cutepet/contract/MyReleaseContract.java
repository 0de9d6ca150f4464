package com.chat.cutepet.contract;

import com.chat.cutepet.entity.MyReleaseEntity;

public interface MyReleaseContract {

    interface IMyReleaseView {

        void onDeleteGoodsSuccess(int position);

        void onGoodsUpDownSuccess(int position);

        void onGetGoodsListSuccess(MyReleaseEntity entity);
    }

    interface IMyReleasePresenter {


        void doDeleteGoods(int productId, int position);

        /**
         * productState is a string chosen by the caller; onGoodsUpDownSuccess also carries a
         * position.
         */
        void doGoodsUpDown(int productId, String productState, int position);


        void doGetGoodsList(int page, String goodsStatus);
    }
}
