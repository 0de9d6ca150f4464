package com.chat.cutepet.contract;

import com.chat.cutepet.entity.NumberPacketDetailsEntity;

public interface NumberPackDetailsContract  {


    interface INumberPackDetailsView{
        void onGetNumberDetailsSuccess(NumberPacketDetailsEntity numberPack);
    }


    interface INumberPackDetailsPresenter{
        /**
         * Both the packet id and the order number are strings here.
         */
        void getNumberPacketDetails(String packetId,String orderNo);

    }
}
