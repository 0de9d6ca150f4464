/*
 * One request removes collections by a list of String ids, and the view's success callback carries
 * no data back.
 */
package com.chat.cutepet.contract;

import java.util.List;

public interface CollectionDetailsContract {

    interface ICollectionDetailsView {

        void onRemoveCollectionSuccess();
    }


    interface ICollectionDetailsPresenter {
        void doRemoveCollection(List<String> collectionIds);
    }
}
