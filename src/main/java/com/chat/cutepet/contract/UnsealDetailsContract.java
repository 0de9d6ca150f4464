package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AppealDetailsEntity;

/**
 * @Des ：封号解封详情
 */

public interface UnsealDetailsContract {

    interface IUnsealDetailsView {
        void onGetBanAppealDetailsSuccess(AppealDetailsEntity appealDetailsEntity);
    }

    interface IUnsealDetailsPresenter {
        /**
         * Both id and type are text; the result arrives as one AppealDetailsEntity.
         */
        void getBanAppealDetails(String id, String type);
    }
}
