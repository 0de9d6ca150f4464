/*
 * Presenter contract that adds an error callback to progress presenters.
 */
package com.chat.cutepet.presenter.base;

public interface IHttpPresenter extends IProgressPresenter {
    void onError();
}
