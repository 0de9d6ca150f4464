/*
 * Pairs one presenter request, getCommonGroupList keyed by a String friendId, with one view
 * callback that receives the resulting GroupEntity list.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupEntity;

import java.util.List;

public interface ChoiceGroupSendRedContract {
    interface IChoiceGroupSendRedView{
        void onGetGroupListSuccess(List<GroupEntity> groupEntities);

    }
    interface IChoiceGroupSendRedPresenter{
        void getCommonGroupList(String friendId);
    }
}
