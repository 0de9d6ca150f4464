package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ChangeClassifyEntity;
import com.chat.cutepet.entity.ChangeDetailsEntity;

import java.util.List;

public interface ChangeDetailsContract {

    /**
     * changeKey and month are passed as strings. Both record queries return a ChangeDetailsEntity,
     * each through its own callback.
     */
    interface IChangeDetailsPresenter {

        void doGetTypeList();

        void doGetRecord(int page, String changeKey, String month);

        void doGetPointRecord(String groupId, String userId, int page, String changeKey, String month);
    }

    interface IChangeDetailsView {

        void onGetTypeListSuccess(List<ChangeClassifyEntity> list);

        void onGetPointRecordSuccess(ChangeDetailsEntity details);

        void onGetRecordSuccess(ChangeDetailsEntity details);
    }
}
