package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ExamineAddGroupEntity;

public interface ExamineAddGroupContract {

    interface IExamineAddGroupView {

        void onAuditApplySuccess();

        void onRefuseApplySuccess();

        void onGetInviteDetailSuccess(ExamineAddGroupEntity examineAddGroupEntity);
    }


    /**
     * All three requests key on the same int applyId, not a long group id.
     */
    interface IExamineAddGroupPresenter {
        void auditApply(int applyId);

        void refuseApply(int applyId);

        void getInviteDetail(int applyId);
    }
}
