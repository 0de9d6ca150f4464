/*
 * The presenter cancels the account, and the view receives the resulting CancellationEntity.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.CancellationEntity;

public interface CancellationContract {

    interface ICancellationPresenter {
        void doCancellation();
    }

    interface ICancellationView {
        void onCancellationSuccess(CancellationEntity information);
    }
}
