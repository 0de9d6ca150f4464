/*
 * Two separate requests keyed by groupId: one returns notBalance as a String, and the other
 * returns the members' point entries.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupPointEntity;

import java.util.List;

public interface GroupPointsInfoContract {

    interface IGroupPointsInfoView {

        void onGetNotBalanceSuccess(String notBalance);

        void onGetListSuccess(List<GroupPointEntity.MembersBean> membersBeanList);
    }


    interface IGroupPointsInfoPresenter {
        void getNotBalance(long groupId);

        void getPointList(long groupId);
    }
}
