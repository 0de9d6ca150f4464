package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ConfirmorderEntity;
import com.chat.cutepet.entity.ShopCarEntity;

import java.util.List;

/**
 * @Des ：购物车
 */

public interface ShopCarContract {

    interface IShopCarView {
        void onGetShopCarSuccess(List<ShopCarEntity> data);

        void onDeleteShopCarSuccess();

        void onConfirmOrderByCarSuccess(ConfirmorderEntity confirmorderEntity);
    }

    interface IShopCarPresenter {
        void getShopCar();

        /**
         * cartId is an int here, but deleteShopCar takes cartIds and confirmOrderByCar specIds as
         * text.
         */
        void updateGoodsNum(int cartId, int goodsId, int specId,
                            int goodsNum);

        void deleteShopCar(String cartIds);

        void confirmOrderByCar(String specIds);
    }
}
