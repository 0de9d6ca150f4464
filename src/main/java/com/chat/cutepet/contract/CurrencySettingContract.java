package com.chat.cutepet.contract;

public interface CurrencySettingContract {

    interface ICurrencySettingView {

        void onDeleteRecordSuccess();
    }

    interface ICurrencySettingPresenter {
        /**
         * type is an int beside the String storeId; the success callback carries no data.
         */
        void deleteRecord(String storeId, int type);
    }
}
