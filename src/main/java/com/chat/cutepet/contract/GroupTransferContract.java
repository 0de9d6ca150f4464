package com.chat.cutepet.contract;

import com.chat.cutepet.entity.TransferEntity;
import com.chat.cutepet.entity.TransferSettingEntity;

public interface GroupTransferContract {

    interface ITransferView {


        void onCreateTransferSuccess(TransferEntity transferEntity);


        void onGetTransferSettingSuccess(TransferSettingEntity entity);
    }

    interface ITransferPresenter {


        /**
         * Amount is a long here, unlike the String and double amounts in the red packet and
         * recharge contracts.
         */
        void doCreateTransfer(String receiveUserId,long amount,String remark);


        void doGetTransferSetting();
    }


}
