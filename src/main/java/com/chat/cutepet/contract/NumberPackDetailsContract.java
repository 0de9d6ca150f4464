package com.chat.cutepet.contract;

import com.chat.cutepet.entity.NumberPacketDetailsEntity;

public interface NumberPackDetailsContract  {


    interface INumberPackDetailsView{
        void onGetNumberDetailsSuccess(NumberPacketDetailsEntity entity);
    }


    interface INumberPackDetailsPresenter{
        /**
         * Both the packet id and the group id are strings here.
         */
        void getNumberPacketDetails(String packet_id,String group_id);

    }
}
