/*
 * The presenter loads the blacklist and removes an entry by id; the view gets the list and a
 * removal notice.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.BlackListEntity;

import java.util.List;

public interface BlackListContract {

    interface IBlackListPresenter {

        void getBlackList();

        void removeBlackList(String id);
    }

    interface IBlackListView {

        void onGetBlackListSuccess(List<BlackListEntity> list);

        void onRemoveSuccess();
    }
}
