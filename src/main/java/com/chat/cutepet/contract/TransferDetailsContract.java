/*
 * Declares the transfer detail actions, each keyed by one long transferId: fetch the details, give
 * the transfer back, or confirm it.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.TransferDetailsEntity;

/**
 * @Des ：转账详情
 */

public interface TransferDetailsContract {

    interface ITransferDetailsView {
        void onGetTransferDetailsSuccess(TransferDetailsEntity transferDetailsEntity);

        /**
         * The give-back and confirm callbacks carry no data, so the new state needs another
         * doGetTransferDetails call.
         */
        void onGiveBackTransferSuccess();

        void onConfirmTransferSuccess();
    }

    interface ITransferDetailsPresenter {
        void doGetTransferDetails(long transferId);

        void doGiveBackTransfer(long transferId);

        void doConfirmTransfer(long transferId);
    }
}
