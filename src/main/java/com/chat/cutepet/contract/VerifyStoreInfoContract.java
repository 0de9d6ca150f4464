/*
 * Declares fetching the shop info under review, returned as the same VIPShopInfoEntity type that
 * StoreInfoContract saves.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.VIPShopInfoEntity;

/**
 * @Des ：审核结果
 */

public interface VerifyStoreInfoContract {

    interface IVerifyStoreInfoView {
        void onGetShopInfoSuccess(VIPShopInfoEntity vipShopInfoEntity);
    }

    interface IVerifyStoreInfoPresenter {
        void getShopInfo();
    }
}
