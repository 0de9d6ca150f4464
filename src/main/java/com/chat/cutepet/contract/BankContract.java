/*
 * Presenter and view pair for the account list: it loads bank and Alipay items, unbinds Alipay
 * with an SMS code and deletes a card with the trade password.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ads.BankAdapterItem;

import java.util.List;

public interface BankContract {

    interface IBankPresenter {

        void getBankList();

        void sendSmsCode(String phone);

        void unBindAlipay(String code);

        /**
         * The list position travels with the request, so onDeleteSuccess can report which row to
         * remove.
         */
        void deleteBank(int id, int position, String tradePwd);

        void getAlipayInfo();
    }

    interface IBankView {

        void onGetDataListSuccess(List<BankAdapterItem> list);

        void onDeleteSuccess(int position);
    }
}
