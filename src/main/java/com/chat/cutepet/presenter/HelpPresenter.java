/*
 * Loads the help entries with one parameterless request through HelpModel, running it on the io
 * scheduler and giving the list of HelpEntity items to the view on the Android main thread.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.HelpContract;
import com.chat.cutepet.entity.HelpEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.HelpModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HelpPresenter extends HttpPresenter<HelpContract.IHelpView> implements HelpContract.IHelpPresenter {
    public HelpPresenter(HelpContract.IHelpView view) {
        super(view);
    }

    @Override
    public void doGetHelpList() {
        getRetrofit().create(HelpModel.class).getHelp()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<HelpEntity>, HttpDataEntity<List<HelpEntity>>>(this) {
                    @Override
                    public void onSuccess(List<HelpEntity> helpEntities) {
                        super.onSuccess(helpEntities);
                        // The list goes to the view as decoded, after HttpSubscriber's own
                        // onSuccess; errors are left to HttpSubscriber and the view gets no
                        // failure callback.
                        getView().onGetHelpListSuccess(helpEntities);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
