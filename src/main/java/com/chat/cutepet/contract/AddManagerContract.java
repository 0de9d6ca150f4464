package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;

import java.util.List;

public interface AddManagerContract {

    /**
     * groupId is a long here, while userId is passed as a String.
     */
    interface IAddManagerPresenter {

        void getGroupMembers(long groupId);

        void addManager(long groupId, String userId);

    }

    interface IAddManagerView {

        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> memberList);

        void onAddManagerSuccess();

    }
}
