/*
 * Declares a view that receives a MyCollectionEntity page or a removal position, and presenter
 * calls that list collections by page and type or remove them.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.MyCollectionEntity;

import java.util.List;

public interface MyCollectionContract {


    interface IMyCollectionView{

        void onGetMyBuyListSuccess(MyCollectionEntity entity);

        void onRemoveCollectionSuccess(int position);
    }

    interface IMyCollectionPresenter{

        void doGetMyCollectionList(int page,String type);


        /**
         * Removal takes a list of ids but a single position, and onRemoveCollectionSuccess reports
         * one int position.
         */
        void doRemoveCollection(List<String> idList,int position);
    }
}
