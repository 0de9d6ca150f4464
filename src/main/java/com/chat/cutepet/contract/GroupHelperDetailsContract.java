/*
 * Manages a group helper, keyed by a long groupId. It loads details, and it deletes, resets or
 * adds a helper by String helperId. It renames the helper or changes its header using gaId and
 * gauId.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupHelperDetailsEntity;

public interface GroupHelperDetailsContract {

    interface IGroupHelperDetailsView {

        void onGetHelperDetailsSuccess(GroupHelperDetailsEntity detailsEntity);

        void onDeleteHelperSuccess();

        void onRestHelperSuccess();

        void onUpdateNameSuccess();

        void onAddHelperSuccess();
    }


    interface IGroupHelperDetailsPresenter {
        /**
         * getHelperDetails takes only groupId and no helperId.
         */
        void getHelperDetails(long groupId);

        void deleteHelper(long groupId, String helperId);

        void restHelper(long groupId, String helperId);

        /**
         * Takes name, then gaId and gauId, as updateHeaderUrl takes headerUrl first; updateHeader
         * takes gaId and gauId before the path.
         */
        void updateName(long groupId, String name, String gaId, String gauId);

        /**
         * updateHeader takes a local path, while updateHeaderUrl takes a ready URL; the view
         * declares no callback for either.
         */
        void updateHeader(long groupId, String gaId, String gauId, String path);

        void updateHeaderUrl(long groupId, String headerUrl, String gaId, String gauId);

        void addHelper(long groupId, String helperId);
    }
}
