package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;

import java.util.List;

public interface GroupWithdrawContract {


    interface IGroupWithdrawView{
        void onGetGroupWithdrawSuccess(List<GroupDetailsEntity.MembersBean> membersBeans);
    }

    interface IGroupWithdrawPresenter{
        /**
         * Both the group id and a status filter go with each request for the list.
         */
        void getGroupWithdrawList(long groupId, String status);
    }
}
