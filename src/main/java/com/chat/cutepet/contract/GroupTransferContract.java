package com.chat.cutepet.contract;

import com.chat.cutepet.entity.TransferEntity;
import com.chat.cutepet.entity.TransferSettingEntity;

public interface GroupTransferContract {

    interface ITransferView {


        void onCreateTransferSuccess(TransferEntity transferEntity);


        void onGetTransferSettingSuccess(TransferSettingEntity transferSettingEntity);
    }

    interface ITransferPresenter {


        /**
         * The amount goes as the String price, and the receiver as the long transferUserId.
         */
        void doCreateTransfer(String groupId,long transferUserId,String price);


        void doGetTransferSetting();
    }


}
