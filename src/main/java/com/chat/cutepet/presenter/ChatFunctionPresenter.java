/*
 * Fetches the chat function switches of one group and hands the entity to the view. The
 * ChatFunctionModel request runs on the IO scheduler, and its result arrives on the main thread
 * through an HttpSubscriber bound to this presenter.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ChatFunctionContract;
import com.chat.cutepet.entity.ChatSwitchEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ChatFunctionModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatFunctionPresenter extends HttpPresenter<ChatFunctionContract.IChatFunctionView>
        implements ChatFunctionContract.IChatFunctionPresenter {

    public ChatFunctionPresenter(ChatFunctionContract.IChatFunctionView view) {
        super(view);
    }

    /**
     * groupId is sent as given, with no DesUtil encryption step. Failure is left entirely to
     * HttpSubscriber's handling, and the view gets no callback.
     */
    @Override
    public void getSwitch(String groupId) {
        getRetrofit().create(ChatFunctionModel.class).getSwitch(groupId)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpSubscriber<ChatSwitchEntity, HttpDataEntity<ChatSwitchEntity>>(this) {
                    @Override
                    public void onSuccess(ChatSwitchEntity baseEntity) {
                        super.onSuccess(baseEntity);
                        getView().onGetSwitchSuccess(baseEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
