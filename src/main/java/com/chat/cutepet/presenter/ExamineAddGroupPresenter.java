/*
 * Drives the review of a request to join a group. It fetches the request's details, then approves
 * or refuses it by its applyId. Each method builds a call from ExamineAddGroupModel, runs it on
 * the IO scheduler, observes it on the main thread and forwards success to a view callback,
 * leaving failures to HttpSubscriber. Approval is tagged with the type "invite", while
 * ExamineCodeAddPresenter passes "qr" to its own auditApply.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ExamineAddGroupContract;
import com.chat.cutepet.entity.ExamineAddGroupEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ExamineAddGroupModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 审核加群
 *
 */
public class ExamineAddGroupPresenter extends HttpPresenter<ExamineAddGroupContract.IExamineAddGroupView> implements ExamineAddGroupContract.IExamineAddGroupPresenter {
    public ExamineAddGroupPresenter(ExamineAddGroupContract.IExamineAddGroupView view) {
        super(view);
    }

    /**
     * 获取加群详情
     */
    @Override
    public void getInviteDetail(int applyId) {
        // applyId identifies the pending request; auditApply and refuseApply expect the same id
        // afterwards.
        getRetrofit().create(ExamineAddGroupModel.class)
                .getInviteDetail(applyId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ExamineAddGroupEntity, HttpDataEntity<ExamineAddGroupEntity>>(this) {
                    @Override
                    public void onSuccess(ExamineAddGroupEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetInviteDetailSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // Returning the base result unchanged keeps HttpSubscriber's failure
                        // handling, and the view gets no failure callback.
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 同意加群
     */
    @Override
    public void auditApply(int applyId) {
        // The fixed "invite" argument sets this approval apart from the scan-code review, which
        // passes "qr".
        getRetrofit().create(ExamineAddGroupModel.class)
                .auditApply(applyId,"invite")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getView().onAuditApplySuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 拒绝加群
     */
    @Override
    public void refuseApply(int applyId) {
        // Refusal takes only the applyId, with no type tag.
        getRetrofit().create(ExamineAddGroupModel.class)
                .refuseApply(applyId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        // The reply body is ignored; the view is only told that the refusal
                        // succeeded.
                        getView().onRefuseApplySuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
