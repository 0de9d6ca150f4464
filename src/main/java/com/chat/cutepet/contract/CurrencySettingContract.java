package com.chat.cutepet.contract;

public interface CurrencySettingContract {

    interface ICurrencySettingView {

        void onDeleteRecordSuccess();
    }

    interface ICurrencySettingPresenter {
        /**
         * days is an int beside the String recordType; the success callback carries no data.
         */
        void deleteRecord(String recordType, int days);
    }
}
