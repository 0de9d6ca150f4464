package com.chat.cutepet.contract;

public interface PhotoViewContract {


    interface IPhotoViewView{
        void onSaveCollectionSuccess();
    }

    interface IPhotoViewPresenter{

        /**
         * type and sourceType are ints while content and sourceId are strings; keep this order.
         */
        void saveCollection(String targetId,int type,String content,int sourceType,String sourceId);
    }
}
