/*
 * Reviews a join application by its int applyId: load its details, then approve or refuse it, each
 * with a data-free success callback.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ExamineCodeAddEntity;

public interface ExamineCodeAddContract {

    interface IExamineCodeAddView {

        void onAuditApplySuccess();

        void onRefuseApplySuccess();

        void onGetInviteDetailSuccess(ExamineCodeAddEntity examineCodeAddEntity);
    }


    interface IExamineCodeAddPresenter {
        void auditApply(int applyId);

        void refuseApply(int applyId);

        void getInviteDetail(int applyId);
    }
}
