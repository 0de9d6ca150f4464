/*
 * Declares a view callback that receives a list of AddressEntity and a single presenter call,
 * getMyAddress, that takes no arguments.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AddressEntity;

import java.util.List;

public interface MyAddressContract {


    interface IMyAddressView{
        void onGetAddressSuccess(List<AddressEntity> addressEntityList);
    }

    interface IMyAddressPresenter{


        void getMyAddress();
    }
}
