/*
 * Pairs a presenter request for a group's members, keyed by a long groupId, with a view callback
 * that receives MembersBean entries.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;

import java.util.List;

public interface ChoiceMemberSearchContract {
    interface IChoiceMemberSearchView{
        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> list);

    }
    interface IChoiceMemberSearchPresenter{
        void getGroupMembers(long groupId);
    }
}
