package com.chat.cutepet.contract;

public interface MarkContract {


    interface IMarkView{
        void onSetFriendRemarkSuccess();
    }

    interface IMarkPresenter{


        /**
         * Friend id is a long; the remark, phone and description go in a single call.
         */
        void doSetFriendRemark(long friendUserId, String remark,String phone,String description);

    }
}
