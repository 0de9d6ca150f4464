/*
 * Backs the ban-explanation screen with three independent requests: whether the user has any bound
 * bank card, the user's current status, and logout. Each reports only success to the view;
 * failures go to the shared HttpSubscriber handling. The presenter keeps no state between these
 * calls, so they can be issued in any order.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.BanExplainContract;
import com.chat.cutepet.entity.BankListEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.BanExplainModel;
import com.chat.cutepet.model.BankModel;
import com.chat.cutepet.model.SettingModel;
import com.chat.cutepet.utils.config.LocalConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BanExplainPresenter extends HttpPresenter<BanExplainContract.IBanExplainView> implements BanExplainContract.IBanExplainPresenter {
    public BanExplainPresenter(BanExplainContract.IBanExplainView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void getBankList() {
        getRetrofit().create(BankModel.class)
                .getBankList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BankListEntity, HttpDataEntity<BankListEntity>>(this) {
                    @Override
                    public void onSuccess(BankListEntity bankListEntity) {
                        super.onSuccess(bankListEntity);
                        // The bank list is reduced to one flag. It is true only when the entity,
                        // its list and at least one entry all exist. For example, a null body or
                        // an empty list both give false, while one card gives true.
                        getView().onGetBankListSuccess(bankListEntity!=null && bankListEntity.list!=null && bankListEntity.list.size()>0);
                    }

                    @Override
                    public boolean onFailure(String info, int flag) {
                        return super.onFailure(info, flag);
                    }
                });
    }

    @Override
    public void getUserStatus() {
        getRetrofit().create(BanExplainModel.class)
                .userStatus()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<UserEntity, HttpDataEntity<UserEntity>>(this) {
                    @Override
                    public void onSuccess(UserEntity userEntity) {
                        super.onSuccess(userEntity);
                        // The UserEntity is forwarded as received, with no checks.
                        getView().onGetUserStatusSuccess(userEntity);
                    }

                    @Override
                    public boolean onFailure(String info, int flag) {
                        return super.onFailure(info, flag);
                    }
                });
    }

    @Override
    public void doLoginOut() {
        getRetrofit().create(SettingModel.class)
                .loginOut(LocalConfig.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onLoginOutSuccess();
                    }

                    @Override
                    public boolean onFailure(String info, int flag) {
                        return super.onFailure(info, flag);
                    }
                });
    }
}
