/*
 * Declares a money transfer: doGetTransferSetting loads a TransferSettingEntity, then
 * doCreateTransfer sends the recipient's long user id and the amount as text, returning a
 * TransferEntity.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.TransferEntity;
import com.chat.cutepet.entity.TransferSettingEntity;

/**
 * @Des ：转账
 */

public interface TransferContract {

    interface ITransferView {
        void onGetTransferSettingSuccess(TransferSettingEntity transferSetting);

        void onCreateTransferSuccess(TransferEntity transferEntity);
    }

    interface ITransferPresenter {
        void doGetTransferSetting();

        void doCreateTransfer(long userId, String money);
    }
}
