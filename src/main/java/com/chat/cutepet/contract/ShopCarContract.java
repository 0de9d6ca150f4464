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
         * cartId is an int here, but deleteShopCar and confirmOrderByCar take cart ids as text.
         */
        void updateGoodsNum(int cartId, int position, int type,
                            int goodsNum);

        void deleteShopCar(String cartId);

        void confirmOrderByCar(String cartId);
    }
}
