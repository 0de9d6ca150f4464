package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;

import java.util.List;

public interface ChoiceRemindContract {
    interface IChoiceRemindView{
        /**
         * isAll accompanies the list, while the request itself takes only groupId.
         */
        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> membersBeans,boolean isAll);

    }
    interface IChoiceRemindPresenter{
        void getGroupMembers(long groupId);
    }
}
