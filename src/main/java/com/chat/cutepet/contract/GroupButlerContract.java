package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;

import java.util.List;

public interface GroupButlerContract {

    interface IGroupButlerView {

        void onGetManagerSuccess(List<GroupDetailsEntity.MembersBean> list);

        void onSetGroupSwitchSuccess(String key, boolean isOpen);

        void onGroupServiceSuccess(boolean isOpen);
    }


    interface IGroupButlerPresenter {
        void getManagerList(long groupId);

        /**
         * key is a String, and onSetGroupSwitchSuccess carries key with a boolean.
         */
        void setGroupSwitch(long groupId, String key, boolean isOpen);

        /**
         * uid is a long passed beside the flag.
         */
        void groupService(long groupId, boolean isOpen, long uid);
    }
}
