package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AddGroupEntity;

public interface AddGroupContract {

    /**
     * Two steps: look up the group from a QR code, then join it by that qrCode.
     */
    interface IAddGroupPresenter {

        void doQrCodeGroupDetail(String qrCode);

        void doJoinGroup(String qrCode);
    }

    interface IAddGroupView {

        void onQrCodeGroupDetailSuccess(AddGroupEntity group);

        void onJoinGroupSuccess();
    }
}
