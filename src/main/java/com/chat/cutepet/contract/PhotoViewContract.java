package com.chat.cutepet.contract;

public interface PhotoViewContract {


    interface IPhotoViewView{
        void onSaveCollectionSuccess();
    }

    interface IPhotoViewPresenter{

        /**
         * type and disType are ints while type_id and option are strings; keep this order.
         */
        void saveCollection(String path,int type,String type_id,int disType,String option);
    }
}
