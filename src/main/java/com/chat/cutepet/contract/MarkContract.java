package com.chat.cutepet.contract;

public interface MarkContract {


    interface IMarkView{
        void onSetFriendRemarkSuccess();
    }

    interface IMarkPresenter{


        /**
         * Friend id is a long; both remark strings and the phone go in a single call.
         */
        void doSetFriendRemark(long friendid, String uRemarks,String phone,String remarks);

    }
}
