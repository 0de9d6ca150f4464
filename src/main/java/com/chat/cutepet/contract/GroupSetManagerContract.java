/*
 * Lists a group's managers and removes one by String userId, both keyed by a long groupId, with
 * removal reported without data.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;

import java.util.List;

public interface GroupSetManagerContract {

    interface IGroupSetManagerView {

        void onGetManagerSuccess(List<GroupDetailsEntity.MembersBean> membersBeanList);

        void onDeleteManagerSuccess();
    }


    interface IGroupSetManagerPresenter {
        void getManagerList(long groupId);

        void deleteManager(long groupId, String userId);
    }
}
