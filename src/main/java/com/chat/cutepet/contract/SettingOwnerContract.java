/*
 * Declares the owner-transfer exchange: getGroupMembers fetches the members, reported through
 * onGetGroupMembersSuccess, then transferGroup takes the long group id and the chosen member's
 * String user id.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;

import java.util.List;

/**
 * @Des ：更换群主
 */

public interface SettingOwnerContract {

    interface ISettingOwnerView {
        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> membersBean);

        void onTransferGroupSuccess();
    }

    interface ISettingOwnerPresenter {
        void getGroupMembers(long groupId);

        void transferGroup(long groupId, String userId);
    }
}
