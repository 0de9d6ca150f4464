package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;

import java.util.List;

public interface GroupWithdrawContract {


    interface IGroupWithdrawView{
        void onGetGroupWithdrawSuccess(List<GroupDetailsEntity.MembersBean> list);
    }

    interface IGroupWithdrawPresenter{
        /**
         * Both the group id and a keyword filter go with each request for the list.
         */
        void getGroupWithdrawList(long groupId, String keyword);
    }
}
