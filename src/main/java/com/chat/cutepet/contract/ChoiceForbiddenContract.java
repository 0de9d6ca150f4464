package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;

import java.util.List;

/**
 * Takes groupId as a long, while userId is a String; the int time has no unit stated in this
 * signature.
 */
public interface ChoiceForbiddenContract {
    interface IChoiceForbiddenView{
        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> list);
        void onForbiddenSuccess();

    }
    interface IChoiceForbiddenPresenter{
        void getGroupMembers(long groupId);
        /**
         * userId is a single String, so each call carries one member.
         */
        void addForbidden(long groupId , String userId,int time);
    }

}
