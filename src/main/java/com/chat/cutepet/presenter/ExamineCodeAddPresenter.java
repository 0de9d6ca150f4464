/*
 * Reviews requests to join a group made by scanning a code. It loads the request detail, then
 * approves or refuses it by applyId. Requests run on the IO scheduler, are delivered on the main
 * thread and reach the view only on success. It mirrors ExamineAddGroupPresenter but works with
 * ExamineCodeAddEntity and tags approvals as "qr". Refusal is built from ExamineAddGroupModel, the
 * interface the invite review also uses.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ExamineCodeAddContract;
import com.chat.cutepet.entity.ExamineCodeAddEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ExamineAddGroupModel;
import com.chat.cutepet.model.ExamineCodeAddModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 审核扫码加群
 *
 */
public class ExamineCodeAddPresenter extends HttpPresenter<ExamineCodeAddContract.IExamineCodeAddView> implements ExamineCodeAddContract.IExamineCodeAddPresenter {
    public ExamineCodeAddPresenter(ExamineCodeAddContract.IExamineCodeAddView view) {
        super(view);
    }

    /**
     * 获取加群详情
     */
    @Override
    public void getInviteDetail(int applyId) {
        // The detail arrives as ExamineCodeAddEntity, a different type from the invite review's
        // ExamineAddGroupEntity.
        getRetrofit().create(ExamineCodeAddModel.class)
                .getInviteDetail(applyId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ExamineCodeAddEntity, HttpDataEntity<ExamineCodeAddEntity>>(this) {
                    @Override
                    public void onSuccess(ExamineCodeAddEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetInviteDetailSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 同意加群
     */
    @Override
    public void auditApply(int applyId) {
        // "qr" marks this approval as a scan-code join, in contrast to the "invite" used by
        // ExamineAddGroupPresenter.
        getRetrofit().create(ExamineCodeAddModel.class)
                .auditApply(applyId,"qr")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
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
        // The call is created from ExamineAddGroupModel rather than ExamineCodeAddModel, so both
        // review screens send refusals through the same interface method.
        getRetrofit().create(ExamineAddGroupModel.class)
                .refuseApply(applyId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onRefuseApplySuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // Failures produce no view callback; HttpSubscriber's result is returned
                        // unchanged.
                        return super.onFailure(msg, code);
                    }
                });
    }
}
