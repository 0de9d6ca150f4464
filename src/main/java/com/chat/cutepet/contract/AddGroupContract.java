package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AddGroupEntity;

public interface AddGroupContract {

    /**
     * Two steps: look up the group from a QR code id, then join it by group id.
     */
    interface IAddGroupPresenter {

        void doQrCodeGroupDetail(String codeId);

        void doJoinGroup(String groupId);
    }

    interface IAddGroupView {

        void onQrCodeGroupDetailSuccess(AddGroupEntity group);

        void onJoinGroupSuccess();
    }
}
