package com.chat.cutepet.contract;

import com.chat.cutepet.entity.MyReleaseEntity;

public interface MyReleaseContract {

    interface IMyReleaseView {

        void onDeleteGoodsSuccess(int position);

        void onGoodsUpDownSuccess(int position);

        void onGetGoodsListSuccess(MyReleaseEntity entity);
    }

    interface IMyReleasePresenter {


        void doDeleteGoods(int good_id, int position);

        /**
         * op_type is a string chosen by the caller; onGoodsUpDownSuccess also carries a position.
         */
        void doGoodsUpDown(int good_id, String op_type, int position);


        void doGetGoodsList(int page, String type);
    }
}
