package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;

import java.util.List;

public interface GroupButlerContract {

    interface IGroupButlerView {

        void onGetManagerSuccess(List<GroupDetailsEntity.MembersBean> list);

        void onSetGroupSwitchSuccess(String col, boolean bool);

        void onGroupServiceSuccess(boolean bool);
    }


    interface IGroupButlerPresenter {
        void getManagerList(long groupId);

        /**
         * col is a String, and onSetGroupSwitchSuccess carries col with a boolean.
         */
        void setGroupSwitch(long groupId, String col, boolean v);

        /**
         * mid is a long passed beside the flag.
         */
        void groupService(long groupId, boolean v, long mid);
    }
}
