package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AddressEntity;

public interface AddressContract {

    /**
     * Update takes the same fields as save plus the address id.
     */
    interface IAddressPresenter {

        void getAddress(String addressId);

        void deleteAddress(String addressId);

        void updateAddress(String addressId, String userName, String mobile, String provinceId, String cityId, String districtId, String detailInfo, boolean isDefault);

        void saveAddress(String userName, String mobile, String provinceId, String cityId, String districtId, String detailInfo, boolean isDefault);

        void getAreaInfo(String addressType);
    }

    /**
     * Delete, update and save all report through onEditAddressSuccess; getAddress and getAreaInfo
     * both return an AddressEntity through separate callbacks.
     */
    interface IAddressView {

        void onGetAddressSuccess(AddressEntity address);

        void onGetAreaInfoSuccess(AddressEntity address);

        void onEditAddressSuccess();
    }
}
