package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;

import java.util.List;

public interface ChoiceRemindContract {
    interface IChoiceRemindView{
        /**
         * isRemoveSelf accompanies the list, while the request itself takes only group_no.
         */
        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> list,boolean isRemoveSelf);

    }
    interface IChoiceRemindPresenter{
        void getGroupMembers(long group_no);
    }
}
