/*
 * One argument-free request for the group list, answered by a single callback with GroupEntity
 * items.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupEntity;

import java.util.List;

public interface GroupChatContract {

    interface IGroupChatView {

        void onGetGroupListSuccess(List<GroupEntity> groupEntities);
    }


    interface IGroupChatPresenter {
        void getGroupList();
    }
}
