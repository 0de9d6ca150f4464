package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ChangeClassifyEntity;
import com.chat.cutepet.entity.ChangeDetailsEntity;

import java.util.List;

public interface ChangeDetailsContract {

    /**
     * page and pageSize are passed as strings. Both record queries return a ChangeDetailsEntity,
     * each through its own callback.
     */
    interface IChangeDetailsPresenter {

        void doGetTypeList();

        void doGetRecord(int type, String page, String pageSize);

        void doGetPointRecord(String date, String time, int type, String page, String pageSize);
    }

    interface IChangeDetailsView {

        void onGetTypeListSuccess(List<ChangeClassifyEntity> list);

        void onGetPointRecordSuccess(ChangeDetailsEntity details);

        void onGetRecordSuccess(ChangeDetailsEntity details);
    }
}
