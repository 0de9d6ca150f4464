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
         * Both type and groupId are text; the result arrives as one AppealDetailsEntity.
         */
        void getBanAppealDetails(String type, String groupId);
    }
}
