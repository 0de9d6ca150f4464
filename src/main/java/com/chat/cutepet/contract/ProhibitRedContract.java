/*
 * Declares a view that receives group members or a success signal, and a presenter that lists a
 * group's members by joinType or passes user ids to addGroupNotRed.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;

import java.util.List;

public interface ProhibitRedContract {

    interface IProhibitRedView {
        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> list);
        void onAddGroupNotRedSuccess();
    }

    interface IProhibitRedPresenter {

        void getGroupMembers(long groupId,String joinType);
        /**
         * userIds is a list here, while RedPacketDetailsContract's addGroupNotRed takes one String
         * userId.
         */
        void addGroupNotRed(long groupId,List<String> userIds);

    }
}
