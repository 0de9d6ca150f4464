/*
 * Marker interface that adds nothing to the base presenter contract.
 */
package com.chat.cutepet.presenter.base;

public interface IProgressPresenter extends IBasePresenter {
}
