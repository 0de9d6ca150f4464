/*
 * Presenter and view pair for shipping addresses: it loads, deletes, updates or saves an address
 * and looks up area info by code.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AddressEntity;

public interface AddressContract {

    interface IAddressPresenter {

        void getAddress(String addressId);

        void deleteAddress(String addressId);

        /**
         * Takes the same fields as saveAddress plus the id of the address being changed.
         */
        void updateAddress(String addressId, String provinceId, String cityId, String areaId, String address, String name, String mobile, boolean isDefault);

        void saveAddress(String provinceId, String cityId, String areaId, String address, String name, String mobile, boolean isDefault);

        void getAreaInfo(String areaCode);
    }

    interface IAddressView {

        void onGetAddressSuccess(AddressEntity address);

        /**
         * Area lookups also come back as an AddressEntity, through a callback separate from
         * onGetAddressSuccess.
         */
        void onGetAreaInfoSuccess(AddressEntity address);

        void onEditAddressSuccess();
    }
}
