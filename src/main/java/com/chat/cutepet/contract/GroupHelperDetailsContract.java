package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupHelperDetailsEntity;

/**
 * helperId is a String throughout, while groupId is a long.
 */
public interface GroupHelperDetailsContract {

    interface IGroupHelperDetailsView {

        void onGetHelperDetailsSuccess(GroupHelperDetailsEntity groupHelperDetailsEntity);

        void onDeleteHelperSuccess();

        void onRestHelperSuccess();

        void onUpdateNameSuccess();

        void onAddHelperSuccess();
    }


    interface IGroupHelperDetailsPresenter {
        void getHelperDetails(long groupId);

        void deleteHelper(long groupId, String helperId);

        void restHelper(long groupId, String helperId);

        /**
         * Takes new then old, as updateHeader does, but updateHeaderUrl takes old then new.
         */
        void updateName(long groupId, String helperId, String name, String old);

        void updateHeader(long groupId, String helperId, String header, String oldUrl);

        void updateHeaderUrl(long groupId, String helperId, String oldHeader, String url);

        void addHelper(long groupId, String helperId);
    }
}
