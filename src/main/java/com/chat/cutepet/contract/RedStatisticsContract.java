package com.chat.cutepet.contract;

import com.chat.cutepet.entity.UserRedCountEntity;
import com.chat.cutepet.entity.UserRedRecordEntity;

public interface RedStatisticsContract {


    interface IRedStatisticsView{

        void onGetUserRedsSuccess(UserRedRecordEntity userRedRecordEntity);

        void onGetUserRedCountSuccess(UserRedCountEntity userRedCountEntity);
    }

    interface IRedStatisticsPresenter{

        void getUserRedCount(String userRedType);
        /**
         * Paged by an int page, with the same userRedType string used by getUserRedCount.
         */
        void getUserReds(int page,String userRedType);
    }
}
